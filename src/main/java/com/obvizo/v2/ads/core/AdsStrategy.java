package com.obvizo.v2.ads.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;

/**
 * The ads strategy of the settings ("ads.strategy"): its entries, in order, as ad items (the
 * order in which the networks are tried). An entry of an unknown type stays as a null item.
 */
public class AdsStrategy {

	private static AdsStrategy instance;

	private final ArrayList<AdItem> mStrategyAdItems = new ArrayList<>();

	private AdsStrategy() {
		JsonNode strategy = Settings.getGbsettingsAdsStrategy();
		if (strategy == null) {
			return;
		}
		IAdsModuleInterface adsModule = (IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation();
		for (JsonNode entry : strategy) {
			mStrategyAdItems.add(adsModule.factoryAdItemsFromJson(entry));
		}
	}

	public static synchronized AdsStrategy getInstance() {
		if (instance == null) {
			instance = new AdsStrategy();
		}
		return instance;
	}

	/**
	 * Drops the strategy; the next getInstance reads the settings again.
	 */
	public static synchronized void reset() {
		instance = null;
	}

	public ArrayList<AdItem> getStrategyAdItems() {
		return mStrategyAdItems;
	}

	/**
	 * The first item with this identifier (its network's type name, e.g. "ADMOB"), or null.
	 */
	public AdItem getAditemByIdentifier(String identifier) {
		for (AdItem item : mStrategyAdItems) {
			if (item != null && item.getIdentifier().equals(identifier)) {
				return item;
			}
		}
		return null;
	}
}
