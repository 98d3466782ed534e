package com.obvizo.v2.core.common.navbar.utils;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;

/**
 * Sizes of a section's navigation bar (CommonNavbar).
 */
public abstract class NavbarUtils {

	/**
	 * Height in px of the section's navigation bar when collapsed: the bar has one height.
	 */
	public static int getCollapsedNavbarHeight(String sectionId) {
		return GBApplication.getAppResources().getDimensionPixelSize(R.dimen.navbar_height);
	}
}
