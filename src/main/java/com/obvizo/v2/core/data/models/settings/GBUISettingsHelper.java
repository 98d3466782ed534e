package com.obvizo.v2.core.data.models.settings;

import com.obvizo.gbuikit.styles.GBUIShape;

/**
 * Turns settings models into the UI kit's style objects. Java callers reach it through INSTANCE.
 */
public final class GBUISettingsHelper {

	public static final GBUISettingsHelper INSTANCE = new GBUISettingsHelper();

	private GBUISettingsHelper() {
	}

	/** The UI kit shape with the type and radius of the settings shape. */
	public GBUIShape buildGBUIShape(GBSettingsShape shape) {
		return new GBUIShape(shape.getType(), shape.getRadius());
	}
}
