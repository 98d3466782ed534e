package com.obvizo.v2.core.geopush;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the push API that a push was opened. Blocking: call it off the main thread.
 */
public abstract class PushAPIUtils {

	private static final String TAG = PushAPIUtils.class.getSimpleName();
	private static final String PUSH_PING_URL = "https://api.obvizo.net/pushapi/ping/";

	public static void doPushPing(String pushId) {
		ping(pushId, "opened", false);
	}

	/**
	 * Tells the push API what the user did with the push; geopush marks a push sent for a place.
	 */
	static void ping(String pushId, String action, boolean geopush) {
		Map<String, String> params = new HashMap<>();
		params.put("webzine_id", CommonConstants.APP_ID);
		params.put("push_id", pushId);
		params.put("action", action);
		if (geopush) {
			params.put("geopush", "1");
		}
		HttpResult result = GBNetworkManager.instance().post(PUSH_PING_URL, params);
		if (!result.is2XX()) {
			GBLog.w(TAG, "Push ping failed: " + result.getStatusCode());
		}
	}
}
