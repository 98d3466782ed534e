package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A shadow setting read from a "shadow" node: whether it is drawn ("enabled"), its colour
 * ("color", black by default), opacity ("opacity", 0 to 1) and blur radius in dp ("radius").
 */
public class GBSettingsShadow {

	private final boolean mEnabled;
	private final int mColor;
	private final float mOpacity;
	private final float mRadius;

	public GBSettingsShadow(JsonNode node) {
		mEnabled = Settings.getBool(node, "enabled", false);
		mColor = Settings.getColor(node, "color", Color.BLACK);
		mOpacity = Settings.getFloat(node, "opacity", 1f);
		mRadius = Settings.getFloat(node, "radius", 0f);
	}
}
