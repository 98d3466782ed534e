package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * One entry of the app's "icons" settings: the url of its image ("imageUrl", or its 3x variant
 * when the app uses 3x images).
 */
public class GBSettingsIcon {

	private final String mImageUrl;

	public GBSettingsIcon(JsonNode node) {
		mImageUrl = Settings.getImage3x(node);
	}

	public String getImageUrl() {
		return mImageUrl;
	}
}
