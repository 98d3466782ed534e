package com.obvizo.v2.core.data.stats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the UTM campaign parameters (utm_source, utm_medium, utm_campaign, utm_term, utm_content)
 * the app was launched with, for the session. They are read from the query of the launch intent's
 * data URI, or else from the intent's extras.
 */
public class UTMParamsManager {

	private static UTMParamsManager instance;

	private String source;
	private String medium;
	private String campaign;
	private String term;
	private String content;

	private UTMParamsManager() {
	}

	public static synchronized UTMParamsManager getInstance() {
		if (instance == null)
			instance = new UTMParamsManager();
		return instance;
	}

	/**
	 * Starts a session with the launch intent's parameters; the ones it lacks are cleared.
	 */
	public void startSession(Intent intent, Context context) {
		source = readParam(intent, "utm_source");
		medium = readParam(intent, "utm_medium");
		campaign = readParam(intent, "utm_campaign");
		term = readParam(intent, "utm_term");
		content = readParam(intent, "utm_content");
	}

	private static String readParam(Intent intent, String name) {
		if (intent == null)
			return null;
		Uri data = intent.getData();
		if (data != null && data.isHierarchical()) {
			String value = data.getQueryParameter(name);
			if (value != null)
				return value;
		}
		return intent.getStringExtra(name);
	}
}
