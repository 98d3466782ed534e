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
	private final JsonNode mNode;
	private String mLeftIconKey = "";
	private String mRightIconKey = "";
	private GBSettingsField mFocus;
	private GBSettingsField mComplete;

	public GBSettingsField(JsonNode node) {
		mHeaderTitleFont = new GBSettingsFont(Settings.getObject(node, "titleFont"));
		mHeaderHelperFont = new GBSettingsFont(Settings.getObject(node, "helperFont"));
		mTextFont = new GBSettingsFont(Settings.getObject(node, "textFont"));
		mBackgroundColor = Settings.getColor(node, "backgroundColor", Color.TRANSPARENT);
		mBorderColor = Settings.getColor(node, "borderColor", Color.TRANSPARENT);
		mErrorColor = Settings.getColor(node, "errorColor", Color.RED);
		mNode = node;
	}

	public GBSettingsFont getHeaderTitleFont() {
		return mHeaderTitleFont;
	}

	public GBSettingsFont getHeaderHelperFont() {
		return mHeaderHelperFont;
	}

	public int getErrorColor() {
		return mErrorColor;
	}

	/**
	 * Names the icons shown at the start and end of the field ("" for none; "location" is the
	 * locate icon).
	 */
	public void setIconsKey(String leftIconKey, String rightIconKey) {
		mLeftIconKey = leftIconKey;
		mRightIconKey = rightIconKey;
	}

	public String getLeftIconKey() {
		return mLeftIconKey;
	}

	public String getRightIconKey() {
		return mRightIconKey;
	}

	/**
	 * The setting of the field while it has the focus (node "focus").
	 */
	public GBSettingsField getFocus() {
		if (mFocus == null) {
			mFocus = new GBSettingsField(Settings.getObject(mNode, "focus"));
		}
		return mFocus;
	}

	/**
	 * The setting of the field once it is filled (node "complete").
	 */
	public GBSettingsField getComplete() {
		if (mComplete == null) {
			mComplete = new GBSettingsField(Settings.getObject(mNode, "complete"));
		}
		return mComplete;
	}
}
