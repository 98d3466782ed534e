package com.obvizo.v2.core.common.utils;

import android.util.Log;

/**
 * The app's log: each level writes to android.util.Log with the given tag. A null message is
 * logged as the text "null" rather than making Log throw.
 */
public final class GBLog {

	/**
	 * Logcat cuts a single entry at about 4000 characters, so longer texts are logged in pieces of
	 * this length.
	 */
	private static final int MAX_LOG_LENGTH = 4000;

	private GBLog() {
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	/**
	 * A message that must be seen even when verbose and debug logs are filtered out: logged at warn
	 * level.
	 */
	public static void important(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	/**
	 * Same level as important, for texts longer than one logcat entry: the text is written in
	 * consecutive pieces so nothing is cut.
	 */
	public static void bigStringImportant(String tag, CharSequence msg) {
		String text = String.valueOf(msg);
		if (text.length() <= MAX_LOG_LENGTH) {
			important(tag, text);
			return;
		}
		for (int start = 0; start < text.length(); start += MAX_LOG_LENGTH) {
			important(tag, text.substring(start, Math.min(text.length(), start + MAX_LOG_LENGTH)));
		}
	}
}
