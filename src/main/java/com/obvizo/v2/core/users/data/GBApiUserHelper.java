package com.obvizo.v2.core.users.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Questions about the user API of the app (the settings' login type) and the current user's
 * rights.
 */
public final class GBApiUserHelper {

	public static final GBApiUserHelper INSTANCE = new GBApiUserHelper();

	private GBApiUserHelper() {
	}

	/**
	 * True when the settings' login type is the classic V3 user API.
	 */
	public boolean isClassicV3() {
		return Settings.getGbsettingsLoginType() == SettingsConstants.UserApiType.CLASSICV3;
	}

	/**
	 * The user may open the section: neither it nor a section on its path is restricted, or a user
	 * is logged in.
	 */
	public boolean hasRightsWithsPath(String sectionId) {
		return !Settings.getGbsettingsSectionsIsrestrictedWithPath(sectionId) || GBApiUserManager.instance().isLoggedIn();
	}

	/**
	 * Whether the user kept from the last session has ads removed. Ads go away with a classic V3
	 * subscription, and this build has no subscription data (no subscription manager, no stored
	 * user profile), so no cached user has them removed: the answer is false.
	 */
	public boolean isAdsDisabledForCachedUser() {
		return false;
	}

	/**
	 * Whether the current user has ads removed: a classic V3 subscription removes them, and this
	 * build has no subscription data, so false (as isAdsDisabledForCachedUser).
	 */
	public boolean isAdsDisabledForUser() {
		return false;
	}

	/**
	 * The last user event: a user logged in or out (UNKNOWN until one happens).
	 */
	public enum UserEventType {
		UNKNOWN, LOGGEDIN, LOGGEDOUT
	}

	private static final MutableLiveData<UserEventType> userEventLiveData = new MutableLiveData<>(UserEventType.UNKNOWN);

	public static UserEventType getUserEventType() {
		return userEventLiveData.getValue();
	}

	/**
	 * The user events as they happen, for the screens that follow them (plug-in pages).
	 */
	public static LiveData<UserEventType> getUserEventLiveData() {
		return userEventLiveData;
	}

	static void setUserEvent(UserEventType type) {
		userEventLiveData.postValue(type);
	}
}
