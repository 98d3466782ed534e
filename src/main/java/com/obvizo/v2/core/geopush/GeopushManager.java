package com.obvizo.v2.core.geopush;

/**
 * The pushes sent on entering or leaving a place (types 101 and 102): tells the push API what the
 * user did with one, off the main thread.
 */
public class GeopushManager {

	private static final GeopushManager INSTANCE = new GeopushManager();

	public static GeopushManager getInstance() {
		return INSTANCE;
	}

	public void doGeopushPing(final String pushId, final String action) {
		new Thread(() -> PushAPIUtils.ping(pushId, action, true)).start();
	}
}
