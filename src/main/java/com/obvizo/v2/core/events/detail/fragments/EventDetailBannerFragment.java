package com.obvizo.v2.core.events.detail.fragments;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBEvent;

/**
 * The event page with the event's picture as a banner above its title, dates, place and content.
 */
public class EventDetailBannerFragment extends EventDetailBaseFragment {

	public static EventDetailBannerFragment newInstance(String sectionId, GBEvent event, boolean hasAdView, int position) {
		return withArguments(new EventDetailBannerFragment(), sectionId, event, hasAdView, position);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_detail_banner_fragment;
	}
}
