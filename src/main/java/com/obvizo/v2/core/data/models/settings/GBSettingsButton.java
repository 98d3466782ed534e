package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A button setting read from a button node: its style ("style": "square", "squarerounded" or
 * "rounded"), background colour ("backgroundColor", black by default), background gradient
 * ("backgroundColorGradient") and text font ("textFont", white by default).
 */
public class GBSettingsButton {

	private final SettingsConstants.ButtonStyleV2 mStyle;
	private final int mBackgroundColor;
	private final GBSettingsGradient mBackgroundColorGradient;
	private final GBSettingsFont mTextFont;

	/** A button with every default. */
	public GBSettingsButton() {
		this(null);
	}

	public GBSettingsButton(JsonNode node) {
		mStyle = Settings.getButtonstyleV2(Settings.getString(node, "style", null));
		mBackgroundColor = Settings.getColor(node, "backgroundColor", Color.BLACK);
		mBackgroundColorGradient = new GBSettingsGradient(Settings.getObject(node, "backgroundColorGradient"));
		mTextFont = GBSettingsFont.Builder(Settings.getObject(node, "textFont"))
				.setDefaultColor(Color.WHITE)
				.build();
	}
}
