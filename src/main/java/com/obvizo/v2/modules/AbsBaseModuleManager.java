package com.obvizo.v2.modules;

import com.obvizo.v2.core.common.utils.GBLog;

/**
 * An optional module of the app: its bridge class is built into the app or not. The module is
 * activated when its bridge class is there; the manager hands out one instance of it.
 */
public abstract class AbsBaseModuleManager {

	private Object bridgeImplementation;
	private boolean loaded;

	protected abstract String getBridgeClassName();

	protected abstract String getModuleName();

	/**
	 * The module's bridge, or null when the module is not in the app.
	 */
	public synchronized Object getBridgeImplementation() {
		if (!loaded) {
			loaded = true;
			try {
				bridgeImplementation = Class.forName(getBridgeClassName()).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | LinkageError e) {
				GBLog.i(getModuleName(), "Module not in the app");
			}
		}
		return bridgeImplementation;
	}

	public boolean isModuleActivated() {
		return getBridgeImplementation() != null;
	}
}
