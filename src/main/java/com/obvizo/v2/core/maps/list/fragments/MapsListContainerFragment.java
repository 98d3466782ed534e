package com.obvizo.v2.core.maps.list.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;

import java.util.List;

/**
 * A maps section's screen (GBMapListTemplateTypeClassic): under its navigation bar, a map tab and
 * a list tab of its places (MapsListPagerAdapter). The places the list loads are drawn on the map.
 */
public class MapsListContainerFragment extends SimpleNavbarFragment implements MapsListPagerAdapter.MapsListListener {

	private MapListFragment mMapFragment;
	private ViewPager mPager;

	public static MapsListContainerFragment newInstance(String sectionId, int subsectionIndex) {
		MapsListContainerFragment fragment = new MapsListContainerFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered first: the tabs restored with the screen are attached during super.onCreate.
		getChildFragmentManager().addFragmentOnAttachListener((fragmentManager, child) -> {
			if (child instanceof MapListFragment) {
				mMapFragment = (MapListFragment) child;
				// The map highlights a tapped marker only when its taps are listened to; this
				// screen has nothing more to do with them.
				mMapFragment.setOnMapMarkerClickedListener(position -> {
				});
			} else if (child instanceof MapsListClassicFragment) {
				// A restored list has lost its listener, which lives in a field only.
				((MapsListClassicFragment) child).mListener = this;
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.maps_list_container_fragment, getContentView(), true);
		MapsListPagerAdapter adapter = new MapsListPagerAdapter(getChildFragmentManager(), mSectionId, this);
		mPager = root.findViewById(R.id.maps_pager);
		mPager.setAdapter(adapter);
		final TextView mapTab = root.findViewById(R.id.maps_tab_map);
		final TextView listTab = root.findViewById(R.id.maps_tab_list);
		mapTab.setText(title(adapter.getPageTitle(MapsListPagerAdapter.PAGE_MAP), R.string.maps_show_map));
		listTab.setText(title(adapter.getPageTitle(MapsListPagerAdapter.PAGE_LIST), R.string.maps_show_list));
		mapTab.setOnClickListener(v -> mPager.setCurrentItem(MapsListPagerAdapter.PAGE_MAP));
		listTab.setOnClickListener(v -> mPager.setCurrentItem(MapsListPagerAdapter.PAGE_LIST));
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mapTab.setSelected(position == MapsListPagerAdapter.PAGE_MAP);
				listTab.setSelected(position == MapsListPagerAdapter.PAGE_LIST);
			}
		});
		mapTab.setSelected(true);
		return root;
	}

	/**
	 * The language's text, else the resource's.
	 */
	private CharSequence title(CharSequence text, int fallback) {
		return TextUtils.isEmpty(text) ? getString(fallback) : text;
	}

	@Override
	public void refreshMapPlaces(List items, int subsectionIndex) {
		if (mMapFragment != null) {
			mMapFragment.refreshMapPoints(items, subsectionIndex);
		}
	}

	/**
	 * The map tab's fragment, null until the pager has made it.
	 */
	public MapListFragment getMapFragment() {
		return mMapFragment;
	}

	public ViewPager getPager() {
		return mPager;
	}
}
