package com.obvizo.v2.core.roots;

import com.obvizo.v2.data.Settings;

/**
 * How the root screen presents the top-level sections (gbsettings.root).
 */
public abstract class BrowsingSettings {

	public enum GBBrowsingModeType {
		BROWSING_MODE_TABBAR, BROWSING_MODE_FLOATINGTABBAR;

		/**
		 * Never null: anything but the floating tab bar is shown as the plain tab bar.
		 */
		public static GBBrowsingModeType getGBBrowsingModeType(String type) {
			if ("GBBrowsingModeFloatingTabbar".equalsIgnoreCase(type)) {
				return BROWSING_MODE_FLOATINGTABBAR;
			}
			return BROWSING_MODE_TABBAR;
		}
	}

	/**
	 * The section the root screen opens on: the first of the root's targets, or null without any.
	 */
	public static String getRootFirstSectionSectionId() {
		String[] targets = Settings.getGbsettingsRootTargets();
		return targets.length > 0 ? targets[0] : null;
	}
}
