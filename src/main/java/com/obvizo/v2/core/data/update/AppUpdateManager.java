package com.obvizo.v2.core.data.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.io.InputStream;
import java.net.URLEncoder;

/**
 * The version check at launch: asks the backend for the app's published versions and tells the
 * listener whether the launch goes on, must stop for an update, or lands on the inactive-app screen.
 */
public class AppUpdateManager {

	private static final String TAG = AppUpdateManager.class.getSimpleName();

	public interface UpdateListener {
		void onCheckUpdateDone();

		void onUpdateAvailable(GBAppVersion appVersion);
	}

	private final Activity activity;
	private final UpdateListener listener;

	public <T extends Activity & UpdateListener> AppUpdateManager(T activity) {
		this.activity = activity;
		this.listener = activity;
	}

	public void init() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final GBAppVersion version = fetchVersion();
			main.post(() -> {
				if (activity.isFinishing()) {
					return;
				}
				if (version == null) {
					listener.onCheckUpdateDone();
					return;
				}
				GBApplication.setAppActive(version.isActive());
				if (!version.isActive() || version.needsUpdate() || version.hasSuggestedUpdate()) {
					listener.onUpdateAvailable(version);
				} else {
					listener.onCheckUpdateDone();
				}
			});
		}).start();
	}

	/**
	 * The versions, or null when the backend can't be reached: the launch then goes on.
	 */
	private GBAppVersion fetchVersion() {
		try {
			String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			String url = GBLinksManager.getAppBaseURL() + "/apiv3/version?idWebzine=" + URLEncoder.encode(Settings.getWebzineid(), "UTF-8")
					+ "&platform=android&version=" + URLEncoder.encode(installed, "UTF-8");
			HttpResult result = GBNetworkManager.instance().get(url);
			if (!result.is2XX()) {
				return null;
			}
			try (InputStream in = result.getDownloadStream()) {
				JsonNode node = new ObjectMapper().readTree(in);
				return new GBAppVersion(node, installed);
			}
		} catch (Exception e) {
			GBLog.w(TAG, "Version check impossible: " + e);
			return null;
		}
	}
}
