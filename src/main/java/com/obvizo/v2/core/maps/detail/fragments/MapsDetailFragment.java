package com.obvizo.v2.core.maps.detail.fragments;

import com.obvizo.v2.core.common.fragments.ItemDetailHtmlFragment;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;

/**
 * One place of a detail pager: its title, its address under it, and its content in the section's
 * template.
 */
public class MapsDetailFragment extends ItemDetailHtmlFragment {

	/**
	 * @param autoPlay whether a media of the content would start by itself; not used by this page
	 * @param index    the position of the page in its pager
	 */
	public static MapsDetailFragment newInstance(String sectionId, GBMaps maps, boolean autoPlay, int index) {
		return withArguments(new MapsDetailFragment(), sectionId, maps, 0, 0, index);
	}

	@Override
	protected String getSubtitle(GBItem item) {
		return ((GBMaps) item).getAddress();
	}
}
