package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * An icon set in the settings ("icon" nodes): the url of its image ("imageUrl", or its 3x variant
 * when the app uses 3x images). The icon colour is set beside the node, not in it.
 */
public class GBIconImage {

	private final String mImageUrl;

	public GBIconImage(JsonNode node) {
		mImageUrl = Settings.getImage3x(node);
	}
}
