package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

/**
 * What the app asks of the ads module.
 */
public interface IAdsModuleInterface {
	void initAdsModule();

	IAppOpenAdManager getAppOpenAdManagerInstance();

	INativeAdsIndicatorsFactory getNativeAdsIndicatorFactory();

	IAdsBannerManager buildFacebookNativeAdsManager(Activity context, AdsManagerListener listener);

	IAdsBannerManager buildAdsBannerManager(Activity context, AdsManagerListener listener, String sectionId);
}
