package com.obvizo.v2.core.html.network;

import android.os.AsyncTask;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

/**
 * The HTTP request of a plug-in page's gb.request (the bridge command obvizo://gbrequest), made
 * through GBNetworkManager: GET, or POST of the params (a JSON object's fields as a form). The
 * answer goes to the callback with the page's callback ids: the success id and the body for a 2XX
 * status, else the error id, the status code (-1 without an answer) and the body.
 */
public class PluginHttpRequestAsyncTask extends AsyncTask<Void, Void, HttpResult> {

	/**
	 * Receives the answer of the request (PluginWebView passes it to the page's callbacks).
	 */
	public interface PluginHttpRequestCallback {
		void didHttpRequestSuccess(String successCallback, String response);

		void didHttpRequestFail(String errorCallback, int errorCode, String response);
	}

	private final String url;
	private final String method;
	private final String params;
	private final String successCallback;
	private final String errorCallback;
	private final PluginHttpRequestCallback callback;

	public PluginHttpRequestAsyncTask(String url, String method, String params, String successCallback, String errorCallback,
									  PluginHttpRequestCallback callback) {
		this.url = url;
		this.method = method;
		this.params = params;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
		this.callback = callback;
	}

	@Override
	protected HttpResult doInBackground(Void... voids) {
		if ("POST".equalsIgnoreCase(method)) {
			return GBNetworkManager.instance().post(url, HttpRequestAsyncTask.jsonToMap(params));
		}
		return GBNetworkManager.instance().get(url);
	}

	@Override
	protected void onPostExecute(HttpResult result) {
		String response = result.getDownloadStream() != null ? Utils.getTextFromStream(result.getDownloadStream()) : null;
		if (result.is2XX()) {
			callback.didHttpRequestSuccess(successCallback, response);
		} else {
			callback.didHttpRequestFail(errorCallback, result.getStatusCode(), response);
		}
	}
}
