package com.obvizo.v2.ads.module.ads.admob;

import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The Google Mobile Ads module (AdMob and Ad Manager/DFP): activated when its bridge is in the
 * app.
 */
public final class GBAdmobModuleManager extends AbsBaseModuleManager {

	private static final GBAdmobModuleManager INSTANCE = new GBAdmobModuleManager();

	private GBAdmobModuleManager() {
	}

	public static GBAdmobModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.admob.module.GBAdmobModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "AdmobAdModule";
	}
}
