package com.obvizo.v2.modules.ads.interfaces;

/**
 * What the app asks of the ads module.
 */
public interface IAdsModuleInterface {
	void initAdsModule();

	IAppOpenAdManager getAppOpenAdManagerInstance();
}
