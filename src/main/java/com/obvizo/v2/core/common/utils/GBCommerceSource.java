package com.obvizo.v2.core.common.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * The shop content of a commerce section, read from its "commerceSource" node: the id of the
 * product collection it shows ("collectionId").
 */
public class GBCommerceSource {

	private final long mCollectionId;

	public GBCommerceSource(JsonNode node) {
		long collectionId;
		try {
			collectionId = Long.parseLong(Settings.getString(node, "collectionId", "0"));
		} catch (NumberFormatException e) {
			collectionId = 0;
		}
		mCollectionId = collectionId;
	}

	/** The collection id, 0 when none is set. */
	public long getCollectionId() {
		return mCollectionId;
	}
}
