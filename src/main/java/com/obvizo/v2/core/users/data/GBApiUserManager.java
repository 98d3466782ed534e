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
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app user's login state. It is kept in the app's general preferences
 * (<sandbox prefix>GB_app_general_preferences): the last valid login under
 * CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES and its secret under
 * CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, written by login (the login screen calls it); the
 * same file holds the user that GBAppUser reads.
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
	 * Logs the user in with the user API (POST {app base URL}/apiv3/user/login with email and
	 * password, answered by {"id", "token"}). Blocking: call it off the main thread. On success the
	 * email, the token and the user (GBAppUser) are stored; a refused or failed login stores nothing.
	 *
	 * @return true when the user is logged in
	 */
	public boolean login(String email, String password) {
		Map<String, String> params = new HashMap<>();
		params.put("email", email);
		params.put("password", password);
		HttpResult result = GBNetworkManager.instance().post(GBLinksManager.getAppBaseURL() + "/apiv3/user/login", params);
		if (!result.is2XX()) {
			return false;
		}
		try {
			JSONObject user = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
			getPreferences().edit()
				.putString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, email)
				.putString(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, user.getString("token"))
				.commit();
			GBAppUser.instance().setUser(user.getString("id"));
		} catch (JSONException e) {
			return false;
		}
		GBApiUserHelper.setUserEvent(GBApiUserHelper.UserEventType.LOGGEDIN);
		return true;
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
