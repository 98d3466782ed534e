package com.obvizo.v2.core.users.data;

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
}
