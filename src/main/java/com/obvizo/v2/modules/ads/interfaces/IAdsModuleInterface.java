package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.modules.IWidgetsFactoryModule;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * What the app asks of the ads module.
 */
public interface IAdsModuleInterface {
	void initAdsModule();

	IAppOpenAdManager getAppOpenAdManagerInstance();

	INativeAdsIndicatorsFactory getNativeAdsIndicatorFactory();

	IAdsBannerManager buildFacebookNativeAdsManager(Activity context, AdsManagerListener listener);

	/**
	 * Starts the banner of the ad item (a section id) for the screen; the ad comes to the listener.
	 */
	IAdsBannerManager buildAdsBannerManager(Activity context, AdsManagerListener listener, String adItemIdentifier);

	/**
	 * The ad item of a strategy entry, by its "type"; null for an unknown type.
	 */
	AdItem factoryAdItemsFromJson(JsonNode json);

	ITcfv2PopupManager getTcfv2PopupManager();

	/**
	 * Makes the loaders of the home ad widgets.
	 */
	IWidgetsFactoryModule getWidgetFactory();

	/**
	 * Counts a user action (a section or an item opened) in the section, for the interstitials.
	 */
	void onUserAction(String sectionId);

	/**
	 * Starts the full-screen launch ad screen.
	 */
	void startAdInterstitialActivity(Context baseContext);
}
