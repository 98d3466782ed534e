package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A font setting read from a font node such as "titleFont": colour ("color"), size ("size", 0 means
 * unset), font file ("urlFont", else "localFont") and font family name ("fontType").
 * Values the node leaves out come from a fallback font. Without one, the colour is black, the size
 * 0, and the font file and family come from the app-wide "defaultFont" node.
 */
public class GBSettingsFont {

	private final int mColor;
	private final int mSize;
	private final String mUrlFont;
	private final String mFontType;

	public GBSettingsFont(JsonNode node) {
		this(node, null);
	}

	/**
	 * @param fallback font giving each value that node does not set; null for the app defaults
	 */
	public GBSettingsFont(JsonNode node, GBSettingsFont fallback) {
		GBSettingsFont defaults = fallback != null ? fallback : appDefaultFont();
		mColor = Settings.getColor(node, "color", defaults.mColor);
		mSize = Settings.getInt(node, "size", defaults.mSize);
		mUrlFont = Settings.getString2(node, "urlFont", "localFont", defaults.mUrlFont);
		mFontType = Settings.getString(node, "fontType", defaults.mFontType);
	}

	private GBSettingsFont(int color, int size, String urlFont, String fontType) {
		mColor = color;
		mSize = size;
		mUrlFont = urlFont;
		mFontType = fontType;
	}

	/** Black, size 0, with the font file and family of the root "defaultFont" node. */
	private static GBSettingsFont appDefaultFont() {
		JsonNode defaultFont = Settings.getDefaultfontNode();
		return new GBSettingsFont(Color.BLACK, 0,
				Settings.getString2(defaultFont, "urlFont", "localFont", null),
				Settings.getString(defaultFont, "fontType", null));
	}

	public int getColor() {
		return mColor;
	}

	public int getSize() {
		return mSize;
	}

	public String getUrlFont() {
		return mUrlFont;
	}

	public String getFontType() {
		return mFontType;
	}

	/** Builder over no node: build() gives the defaults set on the builder. */
	public static Builder Builder() {
		return new Builder(null, null);
	}

	public static Builder Builder(JsonNode node) {
		return new Builder(node, null);
	}

	/**
	 * Values missing from node are read from fallbackNode, and values missing from both take the
	 * builder defaults.
	 */
	public static Builder Builder(JsonNode node, JsonNode fallbackNode) {
		return new Builder(node, fallbackNode);
	}

	/**
	 * Builds a GBSettingsFont from a node with defaults for the values it leaves out. Each setter
	 * replaces what earlier setters gave, so a size set after a default font object wins.
	 */
	public static class Builder {

		private final JsonNode mNode;
		private final JsonNode mFallbackNode;
		private int mDefaultColor;
		private int mDefaultSize;
		private String mDefaultUrlFont;
		private String mDefaultFontType;

		private Builder(JsonNode node, JsonNode fallbackNode) {
			mNode = node;
			mFallbackNode = fallbackNode;
			GBSettingsFont appDefault = appDefaultFont();
			mDefaultColor = appDefault.mColor;
			mDefaultSize = appDefault.mSize;
			mDefaultUrlFont = appDefault.mUrlFont;
			mDefaultFontType = appDefault.mFontType;
		}

		public Builder setDefaultColor(int color) {
			mDefaultColor = color;
			return this;
		}

		/** @param color a colour such as "#RRGGBB", as Color.parseColor takes it */
		public Builder setDefaultColor(String color) {
			mDefaultColor = Color.parseColor(color);
			return this;
		}

		public Builder setDefaultSize(int size) {
			mDefaultSize = size;
			return this;
		}

		/** Takes every default (colour, size, font file, family) from font. */
		public Builder setDefaultFontObject(GBSettingsFont font) {
			mDefaultColor = font.mColor;
			mDefaultSize = font.mSize;
			mDefaultUrlFont = font.mUrlFont;
			mDefaultFontType = font.mFontType;
			return this;
		}

		public GBSettingsFont build() {
			GBSettingsFont defaults = new GBSettingsFont(mDefaultColor, mDefaultSize, mDefaultUrlFont, mDefaultFontType);
			if (mFallbackNode != null) {
				defaults = new GBSettingsFont(mFallbackNode, defaults);
			}
			return new GBSettingsFont(mNode, defaults);
		}
	}
}
