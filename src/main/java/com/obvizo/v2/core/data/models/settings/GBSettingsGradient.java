package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A colour gradient setting, read from a "...ColorGradient" node: start colour ("startColor"),
 * end colour ("endColor") and angle in degrees ("angle"). A missing node gives transparent colours.
 */
public class GBSettingsGradient {

	private final int mStartColor;
	private final int mEndColor;
	private final int mAngle;

	public GBSettingsGradient(JsonNode node) {
		mStartColor = Settings.getColor(node, "startColor", 0);
		mEndColor = Settings.getColor(node, "endColor", 0);
		mAngle = Settings.getInt(node, "angle", 0);
	}

	public int getStartColor() {
		return mStartColor;
	}

	public int getEndColor() {
		return mEndColor;
	}

	public int getAngle() {
		return mAngle;
	}
}
