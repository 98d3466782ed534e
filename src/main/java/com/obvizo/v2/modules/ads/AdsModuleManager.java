package com.obvizo.v2.modules.ads;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The ads module: activated when it is in the app and the settings give an ads strategy.
 */
public final class AdsModuleManager extends AbsBaseModuleManager {

	private static final AdsModuleManager INSTANCE = new AdsModuleManager();

	private AdsModuleManager() {
	}

	public static AdsModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ads.module.AdsModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "AdsModule";
	}

	@Override
	public boolean isModuleActivated() {
		return Settings.getGbsettingsAdsStrategyCount() > 0 && super.isModuleActivated();
	}
}
