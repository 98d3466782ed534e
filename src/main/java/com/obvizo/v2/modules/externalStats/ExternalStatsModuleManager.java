package com.obvizo.v2.modules.externalStats;

import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The module of the optional external-analytics plug-in, whose bridge implements
 * {@link com.obvizo.v2.modules.externalStats.interfaces.IExternalStatsModuleInterface}. The
 * plug-in is not part of this app, so the module is never activated here.
 */
public final class ExternalStatsModuleManager extends AbsBaseModuleManager {

	public static final ExternalStatsModuleManager INSTANCE = new ExternalStatsModuleManager();

	private ExternalStatsModuleManager() {
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.externalstats.module.ExternalStatsModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "ExternalStatsModule";
	}
}
