package com.obvizo.v2.core.events.detail.fragments;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBEvent;

/**
 * The plain event page: title, dates, place and content.
 */
public class EventDetailClassicFragment extends EventDetailBaseFragment {

	public static EventDetailClassicFragment newInstance(String sectionId, GBEvent event, boolean hasAdView, int position) {
		return withArguments(new EventDetailClassicFragment(), sectionId, event, hasAdView, position);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_detail_classic_fragment;
	}

	/**
	 * The screen's ad banner came: the page leaves room for it.
	 */
	public void onAdRetrieved() {
		mHasAdView = true;
		setAdPadding(getView());
	}

	public void onAdNotRetrieved() {
		mHasAdView = false;
		setAdPadding(getView());
	}
}
