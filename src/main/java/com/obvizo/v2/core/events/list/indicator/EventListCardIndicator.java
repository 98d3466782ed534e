package com.obvizo.v2.core.events.list.indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBEvent;

/**
 * Event list card: the event's title and start day, under the day of its group when it opens the
 * group. Its group information comes from Utils.createEventsGroupInfo, which maps each event id to
 * one.
 */
public class EventListCardIndicator extends GBRecyclerViewIndicator<GBEvent, BaseUIParameters> {

	/**
	 * Where an event sits in the grouped list: the index of its group, and whether it opens the
	 * group.
	 */
	public static class GroupInfo {
		public final int groupIndex;
		public final boolean isFirstOfGroup;

		public GroupInfo(int groupIndex, boolean isFirstOfGroup) {
			this.groupIndex = groupIndex;
			this.isFirstOfGroup = isFirstOfGroup;
		}
	}

	private final GroupInfo mGroupInfo;

	/**
	 * @param groupInfo the event's group, or null when it has none (no group header)
	 */
	public EventListCardIndicator(GBEvent event, GroupInfo groupInfo) {
		super(event);
		mGroupInfo = groupInfo;
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.event_list_card_cell, parent, false);
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
		GBEvent event = getObjectData();
		TextView group = holder.getView().findViewById(R.id.event_list_group);
		group.setVisibility(mGroupInfo != null && mGroupInfo.isFirstOfGroup ? View.VISIBLE : View.GONE);
		group.setText(event.getWhenString());
		((TextView) holder.getView().findViewById(R.id.event_list_title)).setText(event.getTitle());
		((TextView) holder.getView().findViewById(R.id.event_list_place)).setText(event.getAddress());
	}

	@Override
	public BaseUIParameters getUIParameters(String sectionId) {
		return new BaseUIParameters();
	}
}
