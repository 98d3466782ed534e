package com.obvizo.v2.modules.ads.data;

import com.obvizo.v2.data.SettingsConstants;

/**
 * One ad network entry of the ads strategy; each network's item reads its own ids. Its
 * identifier is its network's type name ("ADMOB", "DFP", ...), so a strategy holds at most one
 * findable item per network.
 */
public abstract class AdItem {

	protected SettingsConstants.AdType mType;

	public AdItem() {
	}

	public SettingsConstants.AdType getType() {
		return mType;
	}

	public String getIdentifier() {
		return mType == null ? null : mType.toString();
	}
}
