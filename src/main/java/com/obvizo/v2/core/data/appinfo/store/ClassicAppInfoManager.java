/*
 * Fetches the app's information from the backend on a new background thread for each loadAppInfo
 * call. The answer's text is stored under "appInfo" in the app's general shared preferences;
 * nothing is returned or called back.
 */
package com.obvizo.v2.core.data.appinfo.store;

import android.content.Context;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.links.GBLinksManager;

/**
 * The app's information in the backend (its store listing), fetched at each launch and kept in
 * the app's general preferences under "appInfo".
 */
public final class ClassicAppInfoManager {

	public static final ClassicAppInfoManager INSTANCE = new ClassicAppInfoManager();
	private static final String TAG = ClassicAppInfoManager.class.getSimpleName();

	private ClassicAppInfoManager() {
	}

	public void loadAppInfo() {
		new Thread(() -> {
			HttpResult result = GBNetworkManager.instance().get(GBLinksManager.getAppBaseURL() + "/apiv3/appinfo?idWebzine=" + CommonConstants.APP_ID);
			// On a non-2XX answer only the status is logged, so any previously stored text stays.
			if (!result.is2XX()) {
				GBLog.w(TAG, "App info impossible to load: " + result.getStatusCode());
				return;
			}
			// apply writes the preferences asynchronously; the preferences name carries the
			// sandbox prefix.
			GBApplication.getAppContext()
					.getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_GENERAL_SHARED_PREFERENCES, Context.MODE_PRIVATE)
					.edit().putString("appInfo", Utils.getTextFromStream(result.getDownloadStream())).apply();
		}).start();
	}
}
