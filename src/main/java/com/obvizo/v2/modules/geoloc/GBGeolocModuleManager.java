package com.obvizo.v2.modules.geoloc;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The geolocation module (location permission, location alert popup, geofences): activated when it
 * is in the app and the settings have a compilation.geoloc object (gbsettings.compilation.geoloc).
 */
public final class GBGeolocModuleManager extends AbsBaseModuleManager {

	private static final GBGeolocModuleManager INSTANCE = new GBGeolocModuleManager();

	private GBGeolocModuleManager() {
	}

	public static GBGeolocModuleManager getInstance() {
		return INSTANCE;
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.geoloc.module.GBGeolocModuleBridge";
	}

	@Override
	protected String getModuleName() {
		return "GeolocModule";
	}

	@Override
	public boolean isModuleActivated() {
		return Settings.getObject(Settings.getObject(Settings.getGbsettings(), "compilation"), "geoloc") != null
				&& super.isModuleActivated();
	}
}
