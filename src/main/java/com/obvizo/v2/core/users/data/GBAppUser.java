package com.obvizo.v2.core.users.data;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;

/**
 * The user signed in to the app, as stored in the app's general preferences
 * ({@link CommonConstants#APP_GENERAL_SHARED_PREFERENCES}, the file GBApiUserManager reads too): the
 * key "userId" holds the user's id and "userType" the kind of account, {@link #TYPE_CLASSIC}
 * (classic users API), {@link #TYPE_CLASSIC_V3} (classic users API v3) or {@link #TYPE_CUSTOMER}
 * (commerce customer). With nothing stored there is no user.
 */
public class GBAppUser {

	private static final String TYPE_CLASSIC = "classic";
	private static final String TYPE_CLASSIC_V3 = "classicV3";
	private static final String TYPE_CUSTOMER = "customer";

	private static GBAppUser instance;

	private GBAppUser() {
	}

	public static synchronized GBAppUser instance() {
		if (instance == null)
			instance = new GBAppUser();
		return instance;
	}

	private SharedPreferences getPreferences() {
		return GBApplication.getAppContext().getSharedPreferences(
				GBApplication.getSandboxDirPrefix() + CommonConstants.APP_GENERAL_SHARED_PREFERENCES, Activity.MODE_PRIVATE);
	}

	/**
	 * @return the stored user's id (a String), or null when no user is stored
	 */
	public Object getUserId() {
		return getPreferences().getString("userId", null);
	}

	private boolean isValidUserOfType(String type) {
		SharedPreferences preferences = getPreferences();
		return Utils.isStringValid(preferences.getString("userId", null))
				&& type.equals(preferences.getString("userType", null));
	}

	public boolean isValidClassicUser() {
		return isValidUserOfType(TYPE_CLASSIC);
	}

	public boolean isValidClassicUserV3() {
		return isValidUserOfType(TYPE_CLASSIC_V3);
	}

	public boolean isValidCustomer() {
		return isValidUserOfType(TYPE_CUSTOMER);
	}

	private final MutableLiveData<Boolean> userUpdateLiveData = new MutableLiveData<>(false);

	/**
	 * True each time the stored user's data changed; it starts with false.
	 */
	public LiveData<Boolean> onUserUpdateLiveData() {
		return userUpdateLiveData;
	}

	/**
	 * Stores the logged-in user's id, of the kind that the settings' login type gives (null removes
	 * the user), and tells onUserUpdateLiveData.
	 */
	void setUser(String userId) {
		String type = GBApiUserManager.isCommerceAPI() ? TYPE_CUSTOMER : GBApiUserHelper.INSTANCE.isClassicV3() ? TYPE_CLASSIC_V3 : TYPE_CLASSIC;
		if (userId == null) {
			getPreferences().edit().remove("userId").remove("userType").commit();
		} else {
			getPreferences().edit().putString("userId", userId).putString("userType", type).commit();
		}
		userUpdateLiveData.postValue(true);
	}
}
