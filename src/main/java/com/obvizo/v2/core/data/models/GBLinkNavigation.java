package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * The navigation target of a section or navigation element, read from its "link" node: the kind of
 * target ("type"), its address ("url") and, for a link to a section of the app, the section's id
 * ("sectionId").
 */
public class GBLinkNavigation {

	private final String mType;
	private final String mUrl;
	private final String mSectionId;

	public GBLinkNavigation(JsonNode node) {
		mType = Settings.getString(node, "type", null);
		mUrl = Settings.getString(node, "url", null);
		mSectionId = Settings.getString(node, "sectionId", null);
	}

	public String getUrl() {
		return mUrl;
	}

	public String getSectionId() {
		return mSectionId;
	}
}
