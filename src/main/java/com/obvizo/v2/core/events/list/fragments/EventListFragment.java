package com.obvizo.v2.core.events.list.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An events section's list (GBAgendaListTemplateTypeExpandable): its events in feed order, one
 * EventListCardIndicator each, grouped by day. A tap opens the event detail on the tapped event;
 * the detail gives back the page it was left on, and the list scrolls to that event.
 */
public class EventListFragment extends AbsBaseListFragment {

	static final int REQUEST_EVENT_DETAIL = 1;

	public static EventListFragment newInstance(String sectionId, int subsectionIndex) {
		EventListFragment fragment = new EventListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new EventListAdapter(context, sectionId);
	}

	@Override
	protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
		Activity activity = getActivity();
		ArrayList<GBEvent> events = new ArrayList<>();
		for (Object item : getmItemsList()) {
			if (item instanceof GBEvent) {
				events.add((GBEvent) item);
			}
		}
		Intent intent = NavigationAndDetailsFactory.createEventDetailIntent(mSectionId, events, events.indexOf(indicator.getObjectData()), activity);
		intent.putExtra("pageNumberReturn", true);
		startActivityForResult(intent, REQUEST_EVENT_DETAIL);
		NavigationAnimationUtils.overrideForwardAnimation(activity, mSectionId);
	}

	/**
	 * The detail's result is the page it was left on (-555 for the first page, RESULT_CANCELED when
	 * no page was changed).
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_EVENT_DETAIL && resultCode != Activity.RESULT_CANCELED && mRecyclerView != null) {
			mRecyclerView.scrollToPosition(resultCode == -555 ? 0 : resultCode);
		}
	}

	/**
	 * The events as EventListCardIndicator cells, with their day groups.
	 */
	static class EventListAdapter extends GBBaseRecyclerAdapter {

		EventListAdapter(Context context, String sectionId) {
			super(context, sectionId);
		}

		@Override
		public void addListData(List<?> items, boolean isRefresh) {
			List<GBEvent> events = new ArrayList<>();
			for (Object item : items) {
				if (item instanceof GBEvent) {
					events.add((GBEvent) item);
				}
			}
			HashMap groupInfos = Utils.createEventsGroupInfo(mPageId, events);
			List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
			for (GBEvent event : events) {
				indicators.add(new EventListCardIndicator(event, (EventListCardIndicator.GroupInfo) groupInfos.get(event.getId())));
			}
			addGBListIndicators(indicators, isRefresh);
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}

		@Override
		public int getGBColumnsCount() {
			return 1;
		}
	}
}
