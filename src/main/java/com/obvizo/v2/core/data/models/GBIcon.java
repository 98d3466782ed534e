package com.obvizo.v2.core.data.models;

/**
 * One of the settings' icons (by its name in the "icons" settings) in a colour.
 */
public class GBIcon {

	private final String mName;
	private final int mColor;

	public GBIcon(String name, int color) {
		mName = name;
		mColor = color;
	}

	public String getName() {
		return mName;
	}

	public int getColor() {
		return mColor;
	}
}
