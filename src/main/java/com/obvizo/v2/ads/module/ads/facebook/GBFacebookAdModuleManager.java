package com.obvizo.v2.ads.module.ads.facebook;

import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The Facebook Audience Network ads module: activated when its bridge is in the app.
 */
public final class GBFacebookAdModuleManager extends AbsBaseModuleManager {

	private static final GBFacebookAdModuleManager INSTANCE = new GBFacebookAdModuleManager();

	private GBFacebookAdModuleManager() {
	}

	public static GBFacebookAdModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.facebook.module.GBFacebookAdModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "FacebookAdModule";
	}
}
