package com.obvizo.v2.core.geopush;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The pushes sent on entering or leaving a place (types 101 and 102): tells the push API what the
 * user did with one, off the main thread.
 */
public class GeopushManager {

	private static final String TAG = GeopushManager.class.getSimpleName();
	private static final GeopushManager INSTANCE = new GeopushManager();

	public static GeopushManager getInstance() {
		return INSTANCE;
	}

	public void doGeopushPing(final String pushId, final String action) {
		new Thread(() -> {
			Map<String, String> params = new HashMap<>();
			params.put("webzine_id", CommonConstants.APP_ID);
			params.put("push_id", pushId);
			params.put("action", action);
			params.put("geopush", "1");
			HttpResult result = GBNetworkManager.instance().post(PushAPIUtils.PUSH_PING_URL, params);
			if (!result.is2XX()) {
				GBLog.w(TAG, "Geopush ping failed: " + result.getStatusCode());
			}
		}).start();
	}
}
