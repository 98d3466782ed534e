package com.obvizo.v2.core.common.navbar;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Static readers for the navigation bar settings of a section: its "navBar" node, or the app-wide
 * gbsettings "navBar" node when the section has none.
 */
public abstract class NavbarSettings {

	private static JsonNode getGbsettingsSectionsNavbar(String sectionId) {
		JsonNode navbar = Settings.getObject(Settings.getGbsettingsSections(sectionId), "navBar");
		if (navbar == null) {
			navbar = Settings.getObject(Settings.getGbsettings(), "navBar");
		}
		return navbar;
	}

	/**
	 * The effect of the navigation bar over the content ("effect"): 0 (none) by default, 2 when the
	 * bar is transparent over the content.
	 */
	public static int getGbsettingsSectionsNavbarEffect(String sectionId) {
		return Settings.getInt(getGbsettingsSectionsNavbar(sectionId), "effect", 0);
	}

	/**
	 * Tint of the search bar in the navigation bar ("searchBar" / "tintColor"). Transparent when
	 * unset, so callers can fall back to another colour.
	 */
	public static int getGbsettingsSectionsNavbarSearchbarTintcolor(String sectionId) {
		JsonNode searchBar = Settings.getObject(getGbsettingsSectionsNavbar(sectionId), "searchBar");
		return Settings.getColor(searchBar, "tintColor", Color.TRANSPARENT);
	}

	/** Colour of the back button icon ("backButton" / "iconColor"), black when unset. */
	public static int getGbsettingsSectionsNavbarBackbuttonIconcolor(String sectionId) {
		JsonNode backButton = Settings.getObject(getGbsettingsSectionsNavbar(sectionId), "backButton");
		return Settings.getColor(backButton, "iconColor", Color.BLACK);
	}
}
