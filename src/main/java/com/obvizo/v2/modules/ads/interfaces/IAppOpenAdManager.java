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

	/**
	 * Whether the screens' banners may show along with the app-open ad.
	 */
	boolean shouldShowBannerAd();

	/**
	 * Whether the home screen's ads may show (not right after an app-open ad at launch).
	 */
	boolean shouldDisplayHomeAds();

	void setShouldDisplayHomeAds(boolean displayAdsOnLaunch);

	/**
	 * Whether the app was in the background long enough to show the app-open ad again.
	 */
	boolean shouldShowBackgroundAd();

	/**
	 * Remembers the time the app went to the background.
	 */
	void setBackgroundTimestamp();

	Boolean getOpenAdShownAtLaunch();

	/**
	 * Shows the loaded app-open ad, if any.
	 */
	void showAd();
}
