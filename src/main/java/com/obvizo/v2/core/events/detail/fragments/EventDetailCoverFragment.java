package com.obvizo.v2.core.events.detail.fragments;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBEvent;

/**
 * The event page with the event's picture as a cover behind its title and dates, then its place and content.
 */
public class EventDetailCoverFragment extends EventDetailBaseFragment {

	public static EventDetailCoverFragment newInstance(String sectionId, GBEvent event, boolean hasAdView, int position) {
		return withArguments(new EventDetailCoverFragment(), sectionId, event, hasAdView, position);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_detail_cover_fragment;
	}
}
