package com.obvizo.v2.core.common.utils.network;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The answer to a request made through {@link GBNetworkManager}: its HTTP status code and its
 * body. A request that failed before any answer came has the status code -1 and no body.
 */
public class HttpResult {

	private final int statusCode;
	private final byte[] body;

	public HttpResult(int statusCode, byte[] body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	/**
	 * @return the HTTP status code, or -1 when the request got no answer
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public boolean is2XX() {
		return statusCode >= 200 && statusCode < 300;
	}

	/**
	 * Same as {@link #getStatusCode()}.
	 */
	public int getHTTPCode() {
		return statusCode;
	}

	/**
	 * True for 410 Gone, the answer of an API whose add-on is switched off.
	 */
	public boolean is410() {
		return statusCode == 410;
	}

	/**
	 * @return a new stream over the response body on every call, or null when there is no body
	 */
	public InputStream getDownloadStream() {
		if (body == null)
			return null;
		return new ByteArrayInputStream(body);
	}
}
