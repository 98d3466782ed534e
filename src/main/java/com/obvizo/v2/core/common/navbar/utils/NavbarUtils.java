package com.obvizo.v2.core.common.navbar.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

/**
 * Sizes of a section's navigation bar (CommonNavbar), and the bar of the detail screens.
 */
public abstract class NavbarUtils {

	/**
	 * Height in px of the section's navigation bar when collapsed: the bar has one height.
	 */
	public static int getCollapsedNavbarHeight(String sectionId) {
		return GBApplication.getAppResources().getDimensionPixelSize(R.dimen.navbar_height);
	}

	/**
	 * Puts the section's navigation bar into the container and returns it. The bar has one look,
	 * whatever the orientation and the two flags (true, false on the detail screens).
	 */
	public static CommonNavbar generateNavbar(Activity activity, String sectionId, int orientation, boolean isDetail, boolean isRoot, ViewGroup container) {
		CommonNavbar navbar = (CommonNavbar) activity.getLayoutInflater().inflate(R.layout.detail_navbar, container, false);
		container.addView(navbar);
		navbar.initUI(sectionId);
		return navbar;
	}

	/**
	 * False: CommonNavbar paints white where the settings' colour is transparent.
	 */
	public static boolean isNavbarBackgroundTransparent(String sectionId) {
		return false;
	}

	/**
	 * Whether the section's navigation bar lets the content show through: the same answer as
	 * isNavbarBackgroundTransparent.
	 */
	public static boolean isNavbarTransparent(String sectionId) {
		return isNavbarBackgroundTransparent(sectionId);
	}

	/**
	 * Height in px of the section's navigation bar: the bar has one height.
	 */
	public static int getNavbarHeight(String sectionId) {
		return GBApplication.getAppResources().getDimensionPixelSize(R.dimen.navbar_height);
	}
}
