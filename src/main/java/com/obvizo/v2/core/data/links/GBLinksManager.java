package com.obvizo.v2.core.data.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;

/**
 * Opens the links of the app's content, and gives the app's web address.
 */
public class GBLinksManager {

	private static final String TAG = GBLinksManager.class.getSimpleName();

	private static final GBLinksManager INSTANCE = new GBLinksManager();

	private GBLinksManager() {
	}

	public static GBLinksManager instance() {
		return INSTANCE;
	}

	/**
	 * CommonConstants.BASE_URL with a scheme (https:// when it has none) and without a trailing
	 * slash, so callers append paths starting with "/".
	 */
	public static String getAppBaseURL() {
		String url = CommonConstants.BASE_URL;
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "https://" + url;
		}
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/**
	 * Opens url with the app that handles it (ACTION_VIEW). False when url is empty or no app
	 * handles it. From a context that is not an activity, the app starts in a new task. sectionId
	 * is the section the link was tapped in.
	 */
	public boolean processLink(Context context, String url, String sectionId) {
		if (!Utils.isStringValid(url)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app to open " + url);
			return false;
		}
	}

	/**
	 * Opens a link met in a section (see contextBundle): an http(s) link in the browser, with the
	 * section's transition; any other link in the app that handles it. False when it could not be
	 * opened (no screen in the bundle, no app for the link).
	 */
	public boolean processInternalLink(String url, GBLinkContextBundle contextBundle) {
		if (!Utils.isStringValid(url) || contextBundle == null || contextBundle.getActivity() == null) {
			return false;
		}
		Activity activity = contextBundle.getActivity();
		if (url.startsWith("http://") || url.startsWith("https://")) {
			IntentUtils.startInternalBrowser(activity, url, contextBundle.getSectionId(), NavigationAnimationUtils.getAnimationType(contextBundle));
			return true;
		}
		return processLink(activity, url, contextBundle.getSectionId());
	}
}
