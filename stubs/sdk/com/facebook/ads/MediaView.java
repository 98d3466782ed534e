package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: the view that shows the ad's image. Once the ad is registered with it, it
 * shows a plain grey placeholder.
 */
public class MediaView extends FrameLayout {
	static final int PLACEHOLDER_COLOR = 0xFFBDBDBD;

	public MediaView(Context context) {
		super(context);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
