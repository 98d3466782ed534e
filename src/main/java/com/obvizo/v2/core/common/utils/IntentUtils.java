package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;

import java.net.URISyntaxException;

/**
 * Opens links and content in other apps: the browser, the app that handles a link, the share
 * sheet; and makes the file that the camera saves a picture to.
 */
public abstract class IntentUtils {

	private static final String TAG = IntentUtils.class.getSimpleName();

	/**
	 * Opens url in the browser, with the transition of a link of the section.
	 */
	public static void startInternalBrowser(Activity activity, String url, String sectionId) {
		startInternalBrowser(activity, url, sectionId, NavigationAnimationUtils.getAnimationType(GBLinkContextBundle.createSectionContext(activity, url, sectionId)));
	}

	/**
	 * Opens url in the browser (ACTION_VIEW), then plays the transition. Nothing when url is empty
	 * or no app opens it.
	 */
	public static void startInternalBrowser(Activity activity, String url, String sectionId, NavigationAnimationUtils.NavigationAnimationType animationType) {
		if (activity == null || !Utils.isStringValid(url)) {
			return;
		}
		if (startView(activity, url) && animationType == NavigationAnimationUtils.NavigationAnimationType.LATERAL) {
			NavigationAnimationUtils.overrideForwardAnimation(activity, sectionId);
		}
	}

	/**
	 * Opens url in the app that handles it (ACTION_VIEW); nothing when none does.
	 */
	public static void doActionView(Context context, String url) {
		if (context != null && Utils.isStringValid(url)) {
			startView(context, url);
		}
	}

	/**
	 * Opens url in the app that handles it (ACTION_VIEW). False, and nothing opens, when url is
	 * empty or no app handles it.
	 */
	public static boolean doActionViewAndGetCanResolveIntent(Context context, String url) {
		if (context == null || !Utils.isStringValid(url)) {
			return false;
		}
		if (!Utils.canResolveIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
			GBLog.w(TAG, "No app to open " + url);
			return false;
		}
		return startView(context, url);
	}

	/**
	 * ACTION_VIEW of url; from a context that is not an activity, the app starts in a new task.
	 * False when no app opens it.
	 */
	private static boolean startView(Context context, String url) {
		return GBLinksManager.instance().processLink(context, url, null);
	}

	/**
	 * Starts the intent that an intent:// link describes. When no app handles it, its
	 * browser_fallback_url opens in the browser instead.
	 */
	public static void processIntentUri(Activity activity, String url) {
		if (activity == null || !Utils.isStringValid(url)) {
			return;
		}
		Intent intent;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			GBLog.e(TAG, "Invalid intent link " + url, e);
			return;
		}
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);
		if (Utils.canResolveIntent(activity, intent)) {
			try {
				activity.startActivity(intent);
				return;
			} catch (ActivityNotFoundException e) {
				GBLog.w(TAG, "No app to open " + url);
			}
		}
		String fallbackUrl = intent.getStringExtra("browser_fallback_url");
		if (Utils.isStringValid(fallbackUrl)) {
			startInternalBrowser(activity, fallbackUrl, null);
		}
	}

	/**
	 * A new entry of the device's pictures, for the camera to save a picture to; null when the
	 * media store can't make one.
	 */
	public static Uri createImageUri(Activity activity) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		try {
			return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			GBLog.e(TAG, "No picture entry for the camera", e);
			return null;
		}
	}

	/**
	 * Opens the system share sheet with a text: the given text, then the url when there is one.
	 * itemId is the shared item's, sectionId its section's.
	 */
	public static void share(Activity activity, String text, String url, String itemId, String sectionId) {
		if (activity == null) {
			return;
		}
		StringBuilder shared = new StringBuilder();
		for (String part : new String[] {text, url}) {
			if (Utils.isStringValid(part)) {
				if (shared.length() > 0) {
					shared.append('\n');
				}
				shared.append(part);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shared.toString());
		try {
			activity.startActivity(Intent.createChooser(intent, null));
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app to share " + itemId + " with, in section " + sectionId);
		}
	}

	/**
	 * Opens a new mail to the address with the subject and body in the user's mail app; nothing
	 * when no app sends mail.
	 */
	public static void sendMail(Context context, String subject, String body, String mailAddress) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailAddress));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app to send mail with");
		}
	}

	/**
	 * The PendingIntent flags with FLAG_IMMUTABLE added from API 23 (it is required from API 31).
	 */
	public static int getPendingIntentFlags(int flags) {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? flags | android.app.PendingIntent.FLAG_IMMUTABLE : flags;
	}
}
