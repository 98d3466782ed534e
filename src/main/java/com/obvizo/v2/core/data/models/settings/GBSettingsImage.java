package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * An image setting: the url of an image node ("imageUrl", or its 3x variant when the app uses 3x
 * images).
 */
public class GBSettingsImage {

	private final String mImageUrl;

	public GBSettingsImage(JsonNode node) {
		mImageUrl = Settings.getImage3x(node);
	}
}
