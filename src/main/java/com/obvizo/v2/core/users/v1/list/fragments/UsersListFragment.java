package com.obvizo.v2.core.users.v1.list.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A users section's screen (GBUserslistTemplateTypeClassic / Grid): the list of its members, a tap
 * opening the member's detail. When the section has its map ("mapEnabled"), a button switches
 * between the list and the map of the members (UsersListMapFragment), which is shown first unless
 * the section shows its list first ("displayListFirst").
 */
public class UsersListFragment extends AbsBaseListFragment {

	private View mMapContainer;
	private TextView mToggle;

	public static UsersListFragment newInstance(String sectionId, int subsectionIndex) {
		UsersListFragment fragment = new UsersListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		if (Settings.getGbsettingsSectionsMapenabled(mSectionId, false)) {
			inflater.inflate(R.layout.users_list_map, getContentView(), true);
			mMapContainer = root.findViewById(R.id.users_map_container);
			mToggle = root.findViewById(R.id.users_map_toggle);
			mToggle.setOnClickListener(v -> showMap(mMapContainer.getVisibility() != View.VISIBLE));
			if (getChildFragmentManager().findFragmentById(R.id.users_map_container) == null) {
				getChildFragmentManager().beginTransaction().replace(R.id.users_map_container, UsersListMapFragment.newInstance(mSectionId)).commit();
			}
			showMap(!Settings.getGbsettingsSectionsDisplaylistfirst(mSectionId));
		}
		return root;
	}

	/**
	 * Shows the map over the list, or the list.
	 */
	public void showMap(boolean show) {
		mMapContainer.setVisibility(show ? View.VISIBLE : View.GONE);
		String text = show ? Languages.getMapShowList() : Languages.getMapShowMap();
		mToggle.setText(!TextUtils.isEmpty(text) ? text : getString(show ? R.string.maps_show_list : R.string.maps_show_map));
	}

	/**
	 * The map's fragment, null when the section has no map.
	 */
	public UsersListMapFragment getMapFragment() {
		return (UsersListMapFragment) getChildFragmentManager().findFragmentById(R.id.users_map_container);
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
		super.itemsRetrieved(itemsContainer);
		UsersListMapFragment map = getMapFragment();
		if (map != null) {
			map.refreshMapPoints(getUsers());
		}
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new UsersListAdapter(context, sectionId);
	}

	@Override
	protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
		List<GBUser> users = getUsers();
		startActivity(NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, users, users.indexOf(indicator.getObjectData()), getActivity()));
		NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
	}

	private List<GBUser> getUsers() {
		List<GBUser> users = new ArrayList<>();
		for (Object item : getmItemsList()) {
			if (item instanceof GBUser) {
				users.add((GBUser) item);
			}
		}
		return users;
	}

	/**
	 * The members, one cell each: the name shown and the description.
	 */
	static class UsersListAdapter extends GBBaseRecyclerAdapter {

		UsersListAdapter(Context context, String sectionId) {
			super(context, sectionId);
		}

		@Override
		public void addListData(List<?> items, boolean isRefresh) {
			List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
			for (Object item : items) {
				if (item instanceof GBUser) {
					indicators.add(new UserIndicator((GBUser) item));
				}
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

	static class UserIndicator extends GBRecyclerViewIndicator<GBUser, BaseUIParameters> {

		UserIndicator(GBUser user) {
			super(user);
		}

		@Override
		public View getViewCell(Context context, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.users_list_cell, parent, false);
		}

		@Override
		public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
		}

		@Override
		public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
			((TextView) holder.getView().findViewById(R.id.users_list_name)).setText(getObjectData().getDisplayName());
			((TextView) holder.getView().findViewById(R.id.users_list_description)).setText(getObjectData().getDescription());
		}

		@Override
		public BaseUIParameters getUIParameters(String sectionId) {
			return new BaseUIParameters();
		}
	}
}
