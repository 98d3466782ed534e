package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A form field setting (text field, dropdown, date picker) read from a field node: the header
 * title and helper fonts ("titleFont", "helperFont"), the input text font ("textFont"), the
 * background and border colours ("backgroundColor", "borderColor") and the colour shown on an
 * error ("errorColor", red by default).
 */
public class GBSettingsField {

	private final GBSettingsFont mHeaderTitleFont;
	private final GBSettingsFont mHeaderHelperFont;
	private final GBSettingsFont mTextFont;
	private final int mBackgroundColor;
	private final int mBorderColor;
	private final int mErrorColor;

	public GBSettingsField(JsonNode node) {
		mHeaderTitleFont = new GBSettingsFont(Settings.getObject(node, "titleFont"));
		mHeaderHelperFont = new GBSettingsFont(Settings.getObject(node, "helperFont"));
		mTextFont = new GBSettingsFont(Settings.getObject(node, "textFont"));
		mBackgroundColor = Settings.getColor(node, "backgroundColor", Color.TRANSPARENT);
		mBorderColor = Settings.getColor(node, "borderColor", Color.TRANSPARENT);
		mErrorColor = Settings.getColor(node, "errorColor", Color.RED);
	}
}
