/*
 * Builds a section's map screen. A full-size container is added under the navigation bar, and a
 * child EventMapListFragment is placed in it. The first page of the section's items is then
 * requested from DataManager, with this fragment as the listener. When the items arrive, they go
 * to the map only if this fragment is still attached and the child is found; a failed fetch leaves
 * the map unchanged.
 */
package com.obvizo.v2.core.events.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

/**
 * An events section's map screen (GBAgendaListTemplateTypeMap): under its navigation bar, the map
 * of its events (EventMapListFragment), given the first page of the section's feed.
 */
public class EventMapListHostFragment extends SimpleNavbarFragment implements IDataManager.ItemsListener {

	public static EventMapListHostFragment newInstance(String sectionId, int subsectionIndex) {
		EventMapListHostFragment fragment = new EventMapListHostFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		FrameLayout mapContainer = new FrameLayout(inflater.getContext());
		mapContainer.setId(R.id.event_map_container);
		getContentView().addView(mapContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A map already in the child manager, such as one restored after recreation, is kept
		// rather than replaced by a new instance.
		if (getMapFragment() == null) {
			getChildFragmentManager().beginTransaction().replace(R.id.event_map_container, new EventMapListFragment(mSectionId)).commit();
		}
		// Asks for items from offset 0, up to the section's configured count. The answer may come
		// after the view is gone, which is why itemsRetrieved checks isAdded first.
		DataManager.instance().getSectionItems(mSectionId, mSubsectionIndex, 0, Settings.getGbsettingsSectionsNbitems(mSectionId), this);
		return root;
	}

	/**
	 * The map's fragment, null until it is added.
	 */
	public EventMapListFragment getMapFragment() {
		return (EventMapListFragment) getChildFragmentManager().findFragmentById(R.id.event_map_container);
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
		// getChildFragmentManager throws when the fragment is not attached, so the lookup runs
		// only while isAdded is true.
		EventMapListFragment map = isAdded() ? getMapFragment() : null;
		if (itemsContainer.isSuccess() && map != null) {
			map.refreshEventPoints(itemsContainer.getItems(), mSubsectionIndex);
		}
	}
}
