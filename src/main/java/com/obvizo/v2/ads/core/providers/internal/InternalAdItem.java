package com.obvizo.v2.ads.core.providers.internal;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * A strategy entry of the app's own (internal) ads. The internal ads module is not in this
 * build, so these items always fail over to the next entry.
 */
public class InternalAdItem extends AdItem {

	public InternalAdItem(JsonNode json) {
		mType = SettingsConstants.AdType.INTERNAL;
	}
}
