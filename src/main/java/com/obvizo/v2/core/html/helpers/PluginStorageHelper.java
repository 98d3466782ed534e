package com.obvizo.v2.core.html.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeSet;

/**
 * The key-value storage of plug-in pages (gb.storage), kept in the preferences
 * "&lt;sandbox prefix&gt;GB_PLUGIN_STORAGE". Each command's params are the JSON object the page
 * posts: {"key": ..., "value": ..., "callback": id}. The get commands give the StorageResult that
 * PluginWebView sends to the page's callback; null when the params can't be read.
 */
public final class PluginStorageHelper {

	private static final String TAG = PluginStorageHelper.class.getSimpleName();
	private static final String PREFERENCES_NAME = "GB_PLUGIN_STORAGE";

	private PluginStorageHelper() {
	}

	/**
	 * The answer to a get command: the page's callback id, and either the item's value (values,
	 * null when there is no item) or the keys as a JSON array (jsonArrayCallback).
	 */
	public static class StorageResult {
		public final String callback;
		public final String values;
		public final String jsonArrayCallback;

		public StorageResult(String callback, String values, String jsonArrayCallback) {
			this.callback = callback;
			this.values = values;
			this.jsonArrayCallback = jsonArrayCallback;
		}
	}

	private static SharedPreferences getPreferences(Activity activity) {
		return activity.getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static StorageResult getStorageItem(Activity activity, String params) {
		try {
			JSONObject json = new JSONObject(params);
			String value = getPreferences(activity).getString(json.getString("key"), null);
			return new StorageResult(json.optString("callback", ""), value, null);
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid storage params: " + params, e);
			return null;
		}
	}

	public static StorageResult getAllStorageKeys(Activity activity, String params) {
		try {
			JSONObject json = new JSONObject(params);
			JSONArray keys = new JSONArray(new TreeSet<>(getPreferences(activity).getAll().keySet()));
			return new StorageResult(json.optString("callback", ""), null, keys.toString());
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid storage params: " + params, e);
			return null;
		}
	}

	public static void setStorageItem(Activity activity, String params) {
		try {
			JSONObject json = new JSONObject(params);
			getPreferences(activity).edit().putString(json.getString("key"), json.optString("value", "")).apply();
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid storage params: " + params, e);
		}
	}

	public static void removeStorageItem(Activity activity, String params) {
		try {
			JSONObject json = new JSONObject(params);
			getPreferences(activity).edit().remove(json.getString("key")).apply();
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid storage params: " + params, e);
		}
	}

	public static void clearStorage(Activity activity) {
		getPreferences(activity).edit().clear().apply();
	}
}
