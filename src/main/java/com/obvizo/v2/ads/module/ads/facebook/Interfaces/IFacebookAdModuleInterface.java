package com.obvizo.v2.ads.module.ads.facebook.Interfaces;

import android.app.Activity;

import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

/**
 * What the ads module asks of the Facebook Audience Network module: native ads for the article
 * lists and their list cells.
 */
public interface IFacebookAdModuleInterface {
	/**
	 * Starts loading a native ad for the screen; the ad comes to the listener's onAdExists.
	 */
	IAdsBannerManager buildFacebookNativeAdsManager(Activity activity, AdsManagerListener listener);

	/**
	 * Makes the handler of the item, which then reports to the listener; getAdHandler returns it.
	 */
	void createAd(FacebookItem item, AdsHandlerListener listener);

	AbstractAdHandler getAdHandler();

	INativeAdsIndicatorsFactory getFacebookNativeAdsIndicatorFactory();
}
