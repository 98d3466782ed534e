package com.obvizo.v2.core.html.helpers;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.html.network.PluginHttpRequestAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the HTTP request of a plug-in page's gb.request. The page posts a JSON object:
 * {"url": ..., "method": "GET" or "POST", "params": {...}, "successCallback": id,
 * "errorCallback": id}.
 */
public final class PluginRequestHelper {

	private static final String TAG = PluginRequestHelper.class.getSimpleName();

	private PluginRequestHelper() {
	}

	public static void startGbHttpRequest(String params, PluginHttpRequestAsyncTask.PluginHttpRequestCallback callback) {
		try {
			JSONObject json = new JSONObject(params);
			JSONObject requestParams = json.optJSONObject("params");
			new PluginHttpRequestAsyncTask(
					json.getString("url"),
					json.optString("method", "GET"),
					requestParams != null ? requestParams.toString() : null,
					json.optString("successCallback", ""),
					json.optString("errorCallback", ""),
					callback).execute();
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid request params: " + params, e);
		}
	}
}
