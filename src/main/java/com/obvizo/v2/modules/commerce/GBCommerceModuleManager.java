package com.obvizo.v2.modules.commerce;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.AbsBaseModuleManager;
import com.obvizo.v2.modules.commerce.interfaces.ICommerceModuleInterface;

/**
 * The commerce (shop) module: activated when the settings have a commerce section and the module's
 * bridge (com.obvizo.v2.commerce.module.GBCommerceModuleBridge) is in the app.
 */
public final class GBCommerceModuleManager extends AbsBaseModuleManager {

	private static final GBCommerceModuleManager INSTANCE = new GBCommerceModuleManager();

	private GBCommerceModuleManager() {
	}

	public static GBCommerceModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.commerce.module.GBCommerceModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "CommerceModule";
	}

	@Override
	public boolean isModuleActivated() {
		boolean hasCommerceSection = Settings.getSectionIdForModule(SettingsConstants.ModuleType.COMMERCE) != null
			|| Settings.getSectionIdForModule(SettingsConstants.ModuleType.PROFILE_COMMERCE) != null;
		// The superclass bridge getter is called directly: this class's getter asks
		// isModuleActivated, so going through it would loop.
		return hasCommerceSection && super.getBridgeImplementation() != null;
	}

	/**
	 * The module's bridge, or null when the module is not activated.
	 */
	@Override
	public ICommerceModuleInterface getBridgeImplementation() {
		return isModuleActivated() ? (ICommerceModuleInterface) super.getBridgeImplementation() : null;
	}
}
