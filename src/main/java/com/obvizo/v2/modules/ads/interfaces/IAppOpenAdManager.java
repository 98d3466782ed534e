package com.obvizo.v2.modules.ads.interfaces;

import androidx.lifecycle.LiveData;

/**
 * The app-open ad shown at launch. Java, so that the state's LiveData stays raw for its callers.
 */
public interface IAppOpenAdManager {
	boolean checkOpenAdAvailability();

	void fetchAd(boolean showWhenLoaded);

	LiveData getOpenAdStateLive();

	void setOpenAdShownAtLaunch(boolean shown);

	boolean shouldShowBannerAd();
}
