package com.obvizo.v2.ads.module.ads.internal;

import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The app's own (internal) ads module. Its bridge is not in this build: the module is never
 * activated, and internal strategy items fail over to the next one.
 */
public final class GBInternalAdModuleManager extends AbsBaseModuleManager {

	private static final GBInternalAdModuleManager INSTANCE = new GBInternalAdModuleManager();

	private GBInternalAdModuleManager() {
	}

	public static GBInternalAdModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.internal.module.GBInternalAdModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "InternalAdModule";
	}
}
