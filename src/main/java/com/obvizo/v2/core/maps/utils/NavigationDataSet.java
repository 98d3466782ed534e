package com.obvizo.v2.core.maps.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The shapes of one map document (a section's GeoJSON): its placemarks, and its named styles by
 * style URL (none for GeoJSON, whose placemarks carry their own style).
 */
public class NavigationDataSet {

	private final ArrayList<Placemark> placemarks = new ArrayList<>();
	private final Map<String, Object> styleMap = new HashMap<>();

	public ArrayList<Placemark> getPlacemarks() {
		return placemarks;
	}

	public Map<String, Object> getStyleMap() {
		return styleMap;
	}
}
