package com.obvizo.v2.core.data.update;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * The app's published versions as the backend reports them, seen from the installed version.
 */
public class GBAppVersion {

	private final boolean active;
	private final String minVersion;
	private final String lastVersion;
	private final String storeUrl;
	private final String installedVersion;

	public GBAppVersion(JsonNode node, String installedVersion) {
		active = Settings.getBool(node, "active", true);
		minVersion = Settings.getString(node, "minVersion", null);
		lastVersion = Settings.getString(node, "lastVersion", null);
		storeUrl = Settings.getString(node, "storeUrl", null);
		this.installedVersion = installedVersion;
	}

	/**
	 * False when the app was switched off: it then opens on the inactive-app screen only.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * The installed version is older than the oldest one still supported.
	 */
	public boolean needsUpdate() {
		return minVersion != null && compare(installedVersion, minVersion) < 0;
	}

	/**
	 * A newer version is out, and the installed one is still supported.
	 */
	public boolean hasSuggestedUpdate() {
		return !needsUpdate() && lastVersion != null && compare(installedVersion, lastVersion) < 0;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	/**
	 * Compares dotted version numbers part by part ("1.10" is newer than "1.9").
	 */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = part(x, i) - part(y, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
