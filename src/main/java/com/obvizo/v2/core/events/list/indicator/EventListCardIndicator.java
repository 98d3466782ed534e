package com.obvizo.v2.core.events.list.indicator;

/**
 * Event list card. Only its group information is in this build: Utils.createEventsGroupInfo maps
 * each event id to one.
 */
public class EventListCardIndicator {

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
}
