package com.obvizo.v2.modules.externalStats;

/**
 * The module of the optional external-analytics plug-in, whose bridge implements
 * {@link com.obvizo.v2.modules.externalStats.interfaces.IExternalStatsModuleInterface}. The
 * plug-in is not part of this app, so the module is never activated and has no bridge.
 */
public class ExternalStatsModuleManager {

	public static final ExternalStatsModuleManager INSTANCE = new ExternalStatsModuleManager();

	private ExternalStatsModuleManager() {
	}

	public boolean isModuleActivated() {
		return false;
	}

	/**
	 * @return the plug-in's bridge: none in this app
	 */
	public Object getBridgeImplementation() {
		return null;
	}
}
