/*
 * Turns plug-in link URLs into intents or app navigation. Parameters are pulled out with
 * PluginUtils.findParam patterns and URL-decoded through decode. A missing handler app is dealt
 * with in several ways: a resolveActivity check, Utils.canResolveIntent, or catching
 * ActivityNotFoundException; the mail chooser and the tel and section commands each go their own
 * way. The two section commands act only in a RootActivity and only when an id is present;
 * otherwise they do nothing.
 */
package com.obvizo.v2.core.html.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.html.utils.PluginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The link commands of plug-in pages: browsers, mail, phone, SMS, maps, other apps and the app's
 * own sections.
 */
public final class PluginLinkHelper {

	private static final String TAG = PluginLinkHelper.class.getSimpleName();

	private PluginLinkHelper() {
	}

	/**
	 * URLDecoder turns "+" into a space and "%20" into a space. A malformed escape such as "%zz"
	 * throws IllegalArgumentException; the raw value is then returned, so the command still runs
	 * with the undecoded text.
	 */
	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			GBLog.e(TAG, "Impossible to decode URL", e);
			return value;
		}
	}

	/**
	 * obvizo://openExternal?url=...[&urlAndroid=...]: the (Android) url in the device's browser.
	 */
	public static void startExternalBrowser(Activity activity, String url) {
		// The url value is the fallback and urlAndroid overrides it when present. For
		// ?url=a&urlAndroid=b the target is b; for ?url=a alone it is a. When neither is present,
		// nothing happens.
		String target = PluginUtils.findParam(url, ".*[?&]urlAndroid=([^&]+)", PluginUtils.findParam(url, ".*[?&]url=([^&]+)", null));
		if (target != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decode(target)));
			// Started only when some app resolves the intent; otherwise the command silently does
			// nothing.
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * The url in the app's own browser.
	 */
	public static void startCustomBrowser(Activity activity, String url, String sectionId) {
		IntentUtils.startInternalBrowser(activity, url, sectionId);
	}

	/**
	 * mailto:...: a mail app, through the chooser.
	 */
	public static void startMail(Activity activity, String url) {
		MailTo mailTo = MailTo.parse(url);
		Uri uri;
		// When the mailto has a recipient, subject or body, the URI is rebuilt with the subject
		// and body encoded by Uri.encode and missing parts left empty. For example, subject "Hi
		// there" becomes subject=Hi%20there&body=. A bare "mailto:" is used as given.
		if (Utils.isStringValid(mailTo.getTo()) || Utils.isStringValid(mailTo.getSubject()) || Utils.isStringValid(mailTo.getBody())) {
			uri = Uri.parse(String.format("mailto:%s?subject=%s&body=%s", mailTo.getTo() == null ? "" : mailTo.getTo(),
					Uri.encode(mailTo.getSubject() == null ? "" : mailTo.getSubject()),
					Uri.encode(mailTo.getBody() == null ? "" : mailTo.getBody())));
		} else {
			uri = Uri.parse(url);
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(uri);
		// The chooser has a null title and lists the apps that take ACTION_SENDTO with this URI.
		activity.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * tel:...: the dialer with the number.
	 */
	public static void startTel(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		// The dialer opens only when Utils.canResolveIntent accepts the intent.
		if (Utils.canResolveIntent(intent)) {
			activity.startActivity(intent);
		}
	}

	/**
	 * smsto:number[?body=...]: the messaging app with the number and the text.
	 */
	public static void startSMSTo(Activity activity, String url) {
		// The number runs from "smsto:" up to the first "&" or "?". For smsto:0612?body=Hi%20you,
		// the number is "0612" and the body is "Hi you"; the body is empty when it is absent.
		String phone = PluginUtils.findParam(url, "smsto:([^&\\?]+)", "");
		String body = decode(PluginUtils.findParam(url, ".*[?&]body=([^&]+)", ""));
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", body);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app to send an SMS");
		}
	}

	/**
	 * sms:number[?body=...]: after the user confirms, the messaging app with the number and the
	 * text.
	 */
	public static void startSMS(final Activity activity, String url) {
		// Same parsing as startSMSTo, but with the "sms:" prefix.
		String phone = PluginUtils.findParam(url, "sms:([^&\\?]+)", "");
		String body = decode(PluginUtils.findParam(url, ".*[?&]body=([^&]+)", ""));

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// This intent has no data URI: the number travels in the "address" extra and the type
		// selects the messaging app.
		intent.setType("vnd.android-dir/mms-sms");
		intent.putExtra("address", phone);
		intent.putExtra("sms_body", body);

		DialogInterface.OnClickListener positive = (dialog, which) -> {
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				GBLog.w(TAG, "No app to send an SMS");
			}
		};
		// The intent starts only from the alert's "OK" button. The alert shows the localized SMS
		// title with the number as its message.
		PluginUtils.showAlert(activity, Languages.getPluginAlertSMSTitle(), phone, null, positive, "OK", null, null);
	}

	/**
	 * obvizo://maps...: the same query on Google Maps.
	 */
	public static void startMap(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("obvizo://", "https://maps.google.com/")));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app to show the map");
		}
	}

	/**
	 * obvizo://openapp?scheme=...&url=...: the app that handles scheme + url (without its http
	 * scheme), else the url in the app's browser.
	 */
	public static void startApp(Activity activity, String url, String sectionId) {
		String scheme = PluginUtils.findParam(url, ".*[?&]scheme=([^&]+)", "");
		String appUrl = decode(PluginUtils.findParam(url, ".*[?&]url=([^&]+)", ""));
		String path = appUrl.replace("https://", "").replace("http://", "");
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + path)));
		} catch (ActivityNotFoundException e) {
			// When no app handles the built URI, the full decoded url opens in the app's own
			// browser instead.
			startCustomBrowser(activity, appUrl, sectionId);
		}
	}

	/**
	 * obvizo://gotosection?id=...: the root's tab of that section.
	 */
	public static void startSection(Activity activity, String url, String sectionId) {
		String id = PluginUtils.findParam(url, ".*[?&]id=([^&]+)", null);
		// Switches the root's menu entry to the given id. Without an id, or outside a
		// RootActivity, nothing happens.
		if (id != null && activity instanceof RootActivity) {
			((RootActivity) activity).switchMenuEntry(id);
		}
	}

	/**
	 * obvizo://createsection?id=...: that section's screen pushed over the current one (back
	 * returns to the plug-in).
	 */
	public static void createSection(Activity activity, String url, String sectionId) {
		String id = PluginUtils.findParam(url, ".*[?&]id=([^&]+)", null);
		if (id == null || !(activity instanceof RootActivity)) {
			return;
		}
		// The factory may return null for an id it cannot build; then nothing is pushed. The four
		// animations are the forward enter and exit and the back enter and exit, all lateral.
		Fragment fragment = NavigationAndDetailsFactory.instance().createSectionFragment(id);
		if (fragment != null) {
			((RootActivity) activity).pushFragment(id, fragment,
					R.anim.activity_forward_enter_lateral_animation,
					R.anim.activity_forward_exit_lateral_animation,
					R.anim.activity_back_enter_lateral_animation,
					R.anim.activity_back_exit_lateral_animation);
		}
	}
}
