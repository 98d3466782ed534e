package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * JavaScript interface of a web page's HTML5 videos (exposed as "VideoHTML5"): the page hands it
 * the video it was about to play, and the video plays in the device's video app instead.
 */
public class HTML5VideoInterface {

	private static final String TAG = HTML5VideoInterface.class.getSimpleName();

	private Activity mActivity;
	private final String mSectionId;

	public HTML5VideoInterface(Activity activity, String sectionId) {
		mActivity = activity;
		mSectionId = sectionId;
	}

	/**
	 * Lets go of the screen: the videos of the page no longer open.
	 */
	public void reset() {
		mActivity = null;
	}

	/**
	 * Opens the video at url (ACTION_VIEW, type video/*). Called by the page, on the web view's
	 * JavaScript thread.
	 */
	@JavascriptInterface
	public void viewVideo(final String url) {
		final Activity activity = mActivity;
		if (activity == null || !Utils.isStringValid(url)) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "video/*");
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					GBLog.w(TAG, "No app to play the video " + url + " of section " + mSectionId);
				}
			}
		});
	}
}
