package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * The navigation target of a section or navigation element, read from its "link" node: the kind of
 * target ("type") and its address ("url").
 */
public class GBLinkNavigation {

	private final String mType;
	private final String mUrl;

	public GBLinkNavigation(JsonNode node) {
		mType = Settings.getString(node, "type", null);
		mUrl = Settings.getString(node, "url", null);
	}
}
