package com.obvizo.v2.core.common.activities;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens that swipe through the items of a section. It reads the section id
 * ("sectionIndex") and, unless the subclass has already filled them, the items of "items_ids" from
 * the data cache. The subclass inflates its layout into mRootContainer after super.onCreate, finds
 * its ViewPager into mPager and gives it mPagerAdapter, whose pages come from newFragment.
 */
public abstract class DetailSwipeActivity extends AppCompatActivity {

	protected String mSectionId;
	/**
	 * The items of the pages, in page order.
	 */
	protected List mItems;
	protected List<String> mItemIds;
	protected ViewGroup mRootContainer;
	protected ViewPager mPager;
	protected PagerAdapter mPagerAdapter;
	/**
	 * The live page fragments by position, kept by the adapter while they are instantiated.
	 */
	protected SparseArray<WeakReference<Fragment>> mFragList = new SparseArray<>();

	/**
	 * The fragment of the page at index, made when the pager first needs it.
	 */
	protected abstract Fragment newFragment(int index);

	protected abstract int nbFragments();

	protected abstract void refreshContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// "sectionIndex" carries the section id.
			mSectionId = extras.getString("sectionIndex");
			if (mItems == null) {
				List<GBItem> items = DataManager.instance().getItemsFromCache(extras.getStringArrayList("items_ids"));
				mItems = items;
				mItemIds = new ArrayList<>();
				for (GBItem item : items) {
					mItemIds.add(item.getId());
				}
			}
		}

		mRootContainer = new FrameLayout(this);
		setContentView(mRootContainer);

		mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
	}

	/**
	 * Pages of nbFragments() fragments made by newFragment. getItem(i) gives the live fragment of
	 * page i when there is one, so callers can drive the page on screen.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public Fragment getItem(int i) {
			WeakReference<Fragment> ref = mFragList.get(i);
			Fragment fragment = ref != null ? ref.get() : null;
			return fragment != null ? fragment : newFragment(i);
		}

		@Override
		public int getCount() {
			return nbFragments();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object fragment = super.instantiateItem(container, position);
			mFragList.put(position, new WeakReference<>((Fragment) fragment));
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mFragList.remove(position);
			super.destroyItem(container, position, object);
		}
	}
}
