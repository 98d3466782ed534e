package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * One element of a navigation widget, read from its node under the widget's "elements": its
 * title ("title"), its image ("image", an image node) and where a tap leads ("link"). A null node
 * gives an element with no title, no image and an empty link.
 */
public class GBLinkNavigationElement {

	private final String mTitle;
	private final String mImageUrl;
	private final GBLinkNavigation mLink;

	public GBLinkNavigationElement(JsonNode node) {
		mTitle = Settings.getString(node, "title", null);
		mImageUrl = Settings.getImage3x(Settings.getObject(node, "image"));
		mLink = new GBLinkNavigation(Settings.getObject(node, "link"));
	}

	public String getTitle() {
		return mTitle;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public GBLinkNavigation getLink() {
		return mLink;
	}
}
