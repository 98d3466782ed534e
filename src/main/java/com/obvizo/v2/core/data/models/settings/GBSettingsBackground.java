package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A background setting read from a "background" node: its colour ("color", transparent by
 * default) and its colour gradient ("colorGradient").
 */
public class GBSettingsBackground {

	private final int mColor;
	private final GBSettingsGradient mColorGradient;

	public GBSettingsBackground(JsonNode node) {
		mColor = Settings.getColor(node, "color", Color.TRANSPARENT);
		mColorGradient = new GBSettingsGradient(Settings.getObject(node, "colorGradient"));
	}
}
