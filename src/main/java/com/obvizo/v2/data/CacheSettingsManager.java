package com.obvizo.v2.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache of the objects built from the settings (images and the like), emptied whenever the
 * settings are loaded again so that nothing outlives the settings it came from.
 */
public class CacheSettingsManager {

	private static final CacheSettingsManager INSTANCE = new CacheSettingsManager();

	private final Map<String, Object> cache = new HashMap<>();

	public static CacheSettingsManager getInstance() {
		return INSTANCE;
	}

	public synchronized void cleanCache() {
		cache.clear();
	}
}
