package com.obvizo.v2.core.data.links;

import android.app.Activity;

/**
 * Where a link was met: the screen that opens it and the section it belongs to.
 */
public class GBLinkContextBundle {

	private final Activity mActivity;
	private final String mSectionId;

	private GBLinkContextBundle(Activity activity, String sectionId) {
		mActivity = activity;
		mSectionId = sectionId;
	}

	/**
	 * A link url tapped in a web page of the section.
	 */
	public static GBLinkContextBundle createWebviewContext(Activity activity, String url, String sectionId) {
		return new GBLinkContextBundle(activity, sectionId);
	}

	/**
	 * A link url that the section opens itself.
	 */
	public static GBLinkContextBundle createSectionContext(Activity activity, String url, String sectionId) {
		return new GBLinkContextBundle(activity, sectionId);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public String getSectionId() {
		return mSectionId;
	}
}
