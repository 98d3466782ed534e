package com.obvizo.v2.modules.ads.interfaces;

import android.view.View;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * What an ads manager tells the screen that shows its ads.
 */
public interface AdsManagerListener {
	void onAdFailed();

	void onAdExists(View adView);

	void onAdExists(GBNativeAd adItem);

	void onCloseAd();
}
