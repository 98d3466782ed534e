package com.obvizo.v2.core.users.v1.list.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.ItemListFragment;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.v1.detail.activities.UserDetailActivity;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A users section's screen (GBUserslistTemplateTypeClassic / Grid): the list of its members, a tap
 * opening the member's detail. When the section has its map ("mapEnabled"), a button switches
 * between the list and the map of the members (UsersListMapFragment), which is shown first unless
 * the section shows its list first ("displayListFirst").
 */
public class UsersListFragment extends ItemListFragment<GBUser> {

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
	protected Class<GBUser> getItemClass() {
		return GBUser.class;
	}

	@Override
	protected Class<? extends Activity> getDetailActivity() {
		return UserDetailActivity.class;
	}

	@Override
	protected int getCellLayout() {
		return R.layout.users_list_cell;
	}

	/**
	 * A member's cell: the name shown and the description.
	 */
	@Override
	protected void fillCell(View cell, GBUser user) {
		((TextView) cell.findViewById(R.id.users_list_name)).setText(user.getDisplayName());
		((TextView) cell.findViewById(R.id.users_list_description)).setText(user.getDescription());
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
}
