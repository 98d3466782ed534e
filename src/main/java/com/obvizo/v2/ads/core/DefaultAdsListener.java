package com.obvizo.v2.ads.core;

import android.view.View;

import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * A handler listener that does nothing: for handlers whose ads nobody waits for (the app-open
 * ad's, which reports through its state).
 */
public class DefaultAdsListener implements AdsHandlerListener {

	@Override
	public void didClosed() {
	}

	@Override
	public void didFailGetBanner() {
	}

	@Override
	public void didFailGetSplash() {
	}

	@Override
	public void didGetBanner(View view) {
	}

	@Override
	public void didGetNativeAd(GBNativeAd nativeAd) {
	}

	@Override
	public void didGetSplash(View view, boolean showCustomCloseButton, boolean renewSplashTimer, AbstractAdHandler handler) {
	}
}
