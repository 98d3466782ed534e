package com.obvizo.v2.core.maps.detail.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailFragment;
import com.obvizo.v2.data.Settings;

/**
 * A place's detail screen: a top bar with the section's title and a back button over a pager of
 * the places of "items_ids", one MapsDetailFragment each, opened on "selectedItem".
 */
public class MapsDetailClassicActivity extends DetailSwipeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.maps_detail_activity, mRootContainer, true);

		Toolbar toolbar = findViewById(R.id.maps_detail_toolbar);
		toolbar.setTitle(Settings.getGbsettingsSectionsTitle(mSectionId));
		toolbar.setNavigationOnClickListener(v -> finish());

		mPager = (ViewPager) findViewById(R.id.maps_detail_pager);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(getIntent().getIntExtra("selectedItem", 0));
	}

	@Override
	protected Fragment newFragment(int index) {
		return MapsDetailFragment.newInstance(mSectionId, (GBMaps) mItems.get(index), false, index);
	}

	@Override
	protected int nbFragments() {
		return mItems.size();
	}

	@Override
	protected void refreshContent() {
		mPagerAdapter.notifyDataSetChanged();
	}
}
