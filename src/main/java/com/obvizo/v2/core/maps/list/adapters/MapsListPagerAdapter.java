package com.obvizo.v2.core.maps.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.maps.list.fragments.MapListFragment;
import com.obvizo.v2.core.maps.list.fragments.MapsListClassicFragment;

import java.util.List;

/**
 * The two tabs of a maps section: the map of its places (page 0, MapListFragment) and their list
 * (page 1, MapsListClassicFragment), which gives each set of places it loads to the listener. Only
 * the page shown is resumed.
 */
public class MapsListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Receives the places of the list, and the subsection they belong to.
	 */
	public interface MapsListListener {
		void refreshMapPlaces(List items, int subsectionIndex);
	}

	public static final int PAGE_MAP = 0;
	public static final int PAGE_LIST = 1;

	private final String mSectionId;
	private final MapsListListener mListener;

	public MapsListPagerAdapter(FragmentManager fm, String sectionId, MapsListListener listener) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		mSectionId = sectionId;
		mListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == PAGE_MAP) {
			return new MapListFragment(mSectionId);
		}
		return MapsListClassicFragment.newInstance(mSectionId, 0, mListener);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return position == PAGE_MAP ? Languages.getMapShowMap() : Languages.getMapShowList();
	}
}
