package com.obvizo.v2.core.html.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.obvizo.v2.core.common.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers of the plug-in bridge: reading a parameter of a command URL, escaping a value for
 * a JavaScript string, showing an alert.
 */
public final class PluginUtils {

	private PluginUtils() {
	}

	/**
	 * The first group of the regex's first match in the url, or defaultValue when it doesn't match.
	 */
	public static String findParam(String url, String regex, String defaultValue) {
		if (url == null) {
			return defaultValue;
		}
		Matcher matcher = Pattern.compile(regex).matcher(url);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return defaultValue;
	}

	/**
	 * The value made safe inside a JavaScript string literal: backslashes doubled, line breaks
	 * (and the JavaScript line separators U+2028, U+2029) written as escapes. Quotes are left to
	 * the caller.
	 */
	public static String refractJsonWithEscape(String value) {
		return value.replace("\\", "\\\\")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

	/**
	 * An alert with a cancel button (negative), and the confirm and middle buttons when their
	 * labels are given.
	 */
	public static void showAlert(Activity activity, String title, String message, DialogInterface.OnClickListener negative,
								 DialogInterface.OnClickListener positive, String confirmLabel,
								 DialogInterface.OnClickListener middle, String middleLabel) {
		Utils.showAlert(activity, title, message, negative, positive, confirmLabel, middle, middleLabel);
	}
}
