package com.obvizo.v2.core.html.helpers;

import android.app.Activity;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.users.data.GBAppUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as plug-in pages see it: a JSON object {"id": ..., "type": "classic",
 * "classicV3" or "customer"}.
 */
public final class PluginUserHelper {

	private static final String TAG = PluginUserHelper.class.getSimpleName();

	private PluginUserHelper() {
	}

	/**
	 * The answer to gb.user.getCurrent: the page's callback id and the user's JSON ("null" when no
	 * user is signed in).
	 */
	public static class UserResult {
		public final String callback;
		public final String jsonResponse;

		public UserResult(String callback, String jsonResponse) {
			this.callback = callback;
			this.jsonResponse = jsonResponse;
		}
	}

	/**
	 * Receives the answer of getCurrentUser.
	 */
	public interface UserResultListener {
		void onUserResult(UserResult result);
	}

	/**
	 * Answers the listener with the current user; params is the JSON the page posts,
	 * {"callback": id}. Invalid params get no answer.
	 */
	public static void getCurrentUser(Activity activity, String params, UserResultListener listener) {
		try {
			String callback = new JSONObject(params).optString("callback", "");
			GBAppUser user = GBAppUser.instance();
			boolean signedIn = user.isValidClassicUser() || user.isValidClassicUserV3() || user.isValidCustomer();
			listener.onUserResult(new UserResult(callback, signedIn ? getUserJson().toString() : "null"));
		} catch (JSONException e) {
			GBLog.e(TAG, "Invalid user params: " + params, e);
		}
	}

	public static JSONObject getUserJson() {
		GBAppUser user = GBAppUser.instance();
		JSONObject json = new JSONObject();
		try {
			json.put("id", user.getUserId());
			if (user.isValidClassicUser()) {
				json.put("type", "classic");
			} else if (user.isValidClassicUserV3()) {
				json.put("type", "classicV3");
			} else if (user.isValidCustomer()) {
				json.put("type", "customer");
			}
		} catch (JSONException e) {
			GBLog.e(TAG, "Impossible to write the user", e);
		}
		return json;
	}
}
