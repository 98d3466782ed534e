package com.obvizo.v2.core.maps.detail.fragments;

import com.obvizo.v2.core.data.models.content.GBMaps;

/**
 * The place page of the HTML template: shown as the classic place page.
 */
public class MapsDetailGridFragment extends MapsDetailFragment {

	public static MapsDetailGridFragment newInstance(String sectionId, GBMaps maps, boolean autoPlay) {
		return withArguments(new MapsDetailGridFragment(), sectionId, maps, 0, 0, 0);
	}
}
