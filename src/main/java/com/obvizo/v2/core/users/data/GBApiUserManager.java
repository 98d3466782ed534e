package com.obvizo.v2.core.users.data;

import android.content.Context;
import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The app user's login state. It is kept in the app's general preferences
 * (<sandbox prefix>GB_app_general_preferences): the last valid login under
 * CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES and its secret under
 * CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, written by the login screen. There is no login
 * server in this build, so nothing here talks to one.
 */
public class GBApiUserManager {

	/**
	 * Set when the user chose the login screen's skip button (settings login.skipEnabled).
	 */
	public static final String LOGIN_SKIPPED_SHARED_PREFERENCES = "login_skipped";

	private static final GBApiUserManager INSTANCE = new GBApiUserManager();

	private GBApiUserManager() {
	}

	public static GBApiUserManager instance() {
		return INSTANCE;
	}

	/**
	 * True when the settings' login type is the commerce (shop customer) API.
	 */
	public static boolean isCommerceAPI() {
		return Settings.getGbsettingsLoginType() == SettingsConstants.UserApiType.COMMERCE;
	}

	private static SharedPreferences getPreferences() {
		return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_GENERAL_SHARED_PREFERENCES,
			Context.MODE_PRIVATE);
	}

	/**
	 * A user is logged in when both a last valid login and its secret are stored.
	 */
	public boolean isLoggedIn() {
		SharedPreferences preferences = getPreferences();
		return Utils.isStringValid(preferences.getString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, null))
			&& Utils.isStringValid(preferences.getString(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, null));
	}

	/**
	 * The section must show the login screen: nobody is logged in and the section, or a section on
	 * its path, is restricted.
	 */
	public boolean showLoginViewForSection(String sectionId) {
		return !isLoggedIn() && Settings.getGbsettingsSectionsIsrestrictedWithPath(sectionId);
	}

	/**
	 * The user skipped the login screen, and the settings allow skipping.
	 */
	public boolean hasSkipped() {
		return Settings.getGbsettingsLoginSkipenabled() && getPreferences().getBoolean(LOGIN_SKIPPED_SHARED_PREFERENCES, false);
	}

	/**
	 * Sends the device's last known position to the user API for the logged-in user, off the main
	 * thread; nothing is sent without a known position.
	 */
	public void doUpdateGeolocAsync() {
		final Context context = GBApplication.getAppContext();
		if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		final Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		if (location == null) {
			return;
		}
		new Thread(() -> {
			Map<String, String> params = new HashMap<>();
			params.put("user_id", String.valueOf(GBAppUser.instance().getUserId()));
			params.put("lat", String.valueOf(location.getLatitude()));
			params.put("lng", String.valueOf(location.getLongitude()));
			GBNetworkManager.instance().post(GBLinksManager.getAppBaseURL() + "/apiv3/user/geoloc", params);
		}).start();
	}
}
