package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The effect drawn over an image, read from an "effectImage" node: the effect ("type": "blur",
 * "gradient" or "opacity", none otherwise), its opacity ("opacity", 0.4 by default) and the
 * gradient it uses ("backgroundColorGradient").
 */
public class GBSettingsEffectImage {

	private final SettingsConstants.EffectImage mType;
	private final float mOpacity;
	private final GBSettingsGradient mBackgroundColorGradient;

	public GBSettingsEffectImage(JsonNode node) {
		mType = Settings.getEffectImage(node, "type");
		mOpacity = Settings.getFloat(node, "opacity", 0.4f);
		mBackgroundColorGradient = new GBSettingsGradient(Settings.getObject(node, "backgroundColorGradient"));
	}
}
