package com.obvizo.v2.modules.ads.interfaces;

import android.view.View;

import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * What an ad handler tells of its ads: a banner or native ad got or failed, a splash (full-screen)
 * ad got or failed, the full-screen ad closed.
 */
public interface AdsHandlerListener {
	void didClosed();

	void didFailGetBanner();

	void didFailGetSplash();

	void didGetBanner(View view);

	void didGetNativeAd(GBNativeAd nativeAd);

	/**
	 * A splash ad: its view (null when the network shows it itself), whether the screen shows its
	 * own close button, whether the screen's close timer starts again, and the handler.
	 */
	void didGetSplash(View view, boolean showCustomCloseButton, boolean renewSplashTimer, AbstractAdHandler handler);
}
