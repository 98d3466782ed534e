package com.obvizo.v2.core.html.network;

import android.os.AsyncTask;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.content.DataManager;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The HTTP request of a plug-in page's obvizo://request command, made through GBNetworkManager.
 * Executed with (url, tag, method, params): GET, or POST of params (a JSON object's fields as a
 * form). A successful answer is kept as the cache of the url (DataManager.savePluginDataRequest)
 * and handed to the listener as the script that answers the page:
 * {@code javascript:gbRequestDidSuccess('tag', 'answer', 'url');} with the answer URL-encoded twice
 * (loadUrl decodes it once), as the cached answer is sent; a failure as
 * {@code javascript:gbRequestDidFail('tag', 'statusCode', 'url');}. Built with doRequest false
 * (the page was already answered from the cache), it requests nothing and answers nothing.
 */
public class HttpRequestAsyncTask extends AsyncTask<String, Void, String> {

	private static final String TAG = HttpRequestAsyncTask.class.getSimpleName();

	/**
	 * Receives the script to run in the page.
	 */
	public interface HttpRequestListener {
		void onRequestDone(String javascript);
	}

	private final boolean doRequest;
	private HttpRequestListener listener;

	public HttpRequestAsyncTask(boolean doRequest) {
		this.doRequest = doRequest;
	}

	public void setListener(HttpRequestListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... args) {
		if (!doRequest || args.length < 1 || args[0] == null) {
			return null;
		}
		String url = args[0];
		String tag = args.length > 1 ? args[1] : "0";
		String method = args.length > 2 ? args[2] : "GET";
		String params = args.length > 3 ? args[3] : null;

		HttpResult result = "POST".equalsIgnoreCase(method)
				? GBNetworkManager.instance().post(url, jsonToMap(params))
				: GBNetworkManager.instance().get(url);

		String answer = result.getDownloadStream() != null ? Utils.getTextFromStream(result.getDownloadStream()) : null;
		if (!result.is2XX() || answer == null) {
			GBLog.w(TAG, "Request failed: " + url + " (" + result.getStatusCode() + ")");
			return String.format("javascript:gbRequestDidFail('%s', '%s', '%s');", tag, result.getStatusCode(), url);
		}

		DataManager.instance().savePluginDataRequest(url, answer);

		answer = answer.replace("\n", "");
		try {
			answer = URLEncoder.encode(answer, "UTF-8").replace("+", "%20");
			answer = URLEncoder.encode(answer, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			GBLog.e(TAG, "Impossible to encode the answer", e);
		}
		return String.format("javascript:gbRequestDidSuccess('%s', '%s', '%s');", tag, answer, url);
	}

	@Override
	protected void onPostExecute(String javascript) {
		if (javascript != null && listener != null) {
			listener.onRequestDone(javascript);
		}
	}

	/**
	 * The fields of a JSON object as a map (empty when params is not a JSON object).
	 */
	static Map<String, Object> jsonToMap(String params) {
		Map<String, Object> map = new HashMap<>();
		if (params == null || params.isEmpty()) {
			return map;
		}
		try {
			JSONObject json = new JSONObject(params);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.get(key));
			}
		} catch (Exception e) {
			GBLog.w(TAG, "Request params are not a JSON object: " + params);
		}
		return map;
	}
}
