package com.obvizo.v2.ads.core;

import android.view.View;

import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

/**
 * What AdsSplashManager tells the launch ad screen.
 */
public interface AdsSplashManagerListener {

	/**
	 * A splash ad: its view (null when the network shows it itself), whether the screen shows its
	 * close button, and whether its close timer starts again.
	 */
	void onSplashExists(View view, boolean showCustomCloseButton, boolean renewSplashTimer, AbstractAdHandler handler);

	/**
	 * Every strategy item failed.
	 */
	void onSplashFailed();

	void onClosedAd();
}
