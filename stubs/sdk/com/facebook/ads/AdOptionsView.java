package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: the small ad-choices mark of a native ad, drawn as a plain "i". The ad may
 * be null.
 */
public class AdOptionsView extends TextView {
	public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
		super(context);
		setText("i");
		setTextColor(Color.GRAY);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
	}
}
