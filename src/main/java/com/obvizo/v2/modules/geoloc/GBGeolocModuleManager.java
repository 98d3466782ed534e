package com.obvizo.v2.modules.geoloc;

import com.obvizo.v2.modules.AbsBaseModuleManager;

/**
 * The geolocation module (location permission, location alert popup, geofences).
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
}
