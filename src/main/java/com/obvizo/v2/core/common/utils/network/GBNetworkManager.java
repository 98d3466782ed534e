package com.obvizo.v2.core.common.utils.network;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * The network manager every request of the app goes through. Requests are blocking, so they are
 * made from background threads; a failure gives an {@link HttpResult} with the status code -1,
 * never an exception.
 * <p>
 * The Java system property {@code obvizo.backend} (for example {@code http://127.0.0.1:8380}),
 * when set, replaces the scheme, host and port of every request URL, so that all requests go to
 * that server; the path and query of the URL are kept.
 */
public class GBNetworkManager {

	private static final String TAG = GBNetworkManager.class.getSimpleName();

	private static final String BACKEND_PROPERTY = "obvizo.backend";
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	private static GBNetworkManager instance;

	private GBNetworkManager() {
	}

	public static synchronized GBNetworkManager instance() {
		if (instance == null)
			instance = new GBNetworkManager();
		return instance;
	}

	/**
	 * Form-encoded POST of the params (a null value is sent empty).
	 */
	public HttpResult post(String url, Map params) {
		HttpURLConnection connection = null;
		try {
			byte[] body = encodeParams(params).getBytes("UTF-8");
			connection = openConnection(url);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			return readResult(connection);
		} catch (Exception e) {
			GBLog.w(TAG, "POST " + url + " failed: " + e);
			return new HttpResult(-1, null);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	public HttpResult get(String url) {
		HttpURLConnection connection = null;
		try {
			connection = openConnection(url);
			connection.setRequestMethod("GET");
			return readResult(connection);
		} catch (Exception e) {
			GBLog.w(TAG, "GET " + url + " failed: " + e);
			return new HttpResult(-1, null);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	/**
	 * GET of the url with the params added to its query (a null value is sent empty).
	 */
	public HttpResult get(String url, Map params) {
		try {
			String query = encodeParams(params);
			return get(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
		} catch (IOException e) {
			GBLog.w(TAG, "GET " + url + " failed: " + e);
			return new HttpResult(-1, null);
		}
	}

	/**
	 * An open GET connection to the url (to the backend, as every request) with the request
	 * headers, for a body that is read as it comes, such as a live stream; the caller reads it and
	 * disconnects it.
	 */
	public HttpURLConnection openGetConnection(String url, Map<String, String> headers) throws IOException {
		HttpURLConnection connection = openConnection(url);
		for (Map.Entry<String, String> header : headers.entrySet())
			connection.setRequestProperty(header.getKey(), header.getValue());
		return connection;
	}

	private static HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl(url)).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
		connection.setReadTimeout(READ_TIMEOUT_MS);
		return connection;
	}

	/**
	 * The URL the request really goes to: the given one, or, when the backend property is set,
	 * the given path and query on the backend's scheme, host and port.
	 */
	private static String targetUrl(String url) {
		String backend = System.getProperty(BACKEND_PROPERTY);
		if (backend == null || backend.isEmpty())
			return url;

		URI backendUri = URI.create(backend);
		URI uri = URI.create(url);
		StringBuilder sb = new StringBuilder();
		sb.append(backendUri.getScheme()).append("://").append(backendUri.getRawAuthority());
		if (uri.getRawPath() != null)
			sb.append(uri.getRawPath());
		if (uri.getRawQuery() != null)
			sb.append('?').append(uri.getRawQuery());
		return sb.toString();
	}

	private static String encodeParams(Map params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params == null)
			return "";
		Iterator<Map.Entry> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = it.next();
			String value = entry.getValue() != null ? String.valueOf(entry.getValue()) : "";
			sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
					.append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
			if (it.hasNext())
				sb.append('&');
		}
		return sb.toString();
	}

	/**
	 * Reads the status code and the whole body (the error body for a status of 400 and more).
	 */
	private static HttpResult readResult(HttpURLConnection connection) throws IOException {
		int statusCode = connection.getResponseCode();
		InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
		byte[] body = null;
		if (in != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				body = out.toByteArray();
			} finally {
				in.close();
			}
		}
		return new HttpResult(statusCode, body);
	}
}
