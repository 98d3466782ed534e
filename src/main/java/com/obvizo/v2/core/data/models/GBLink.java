package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * A link set in the settings, such as the subscription content links: its label ("title") and its
 * address ("url").
 */
public class GBLink {

	private final String mTitle;
	private final String mUrl;

	public GBLink(JsonNode node) {
		mTitle = Settings.getString(node, "title", null);
		mUrl = Settings.getString(node, "url", null);
	}
}
