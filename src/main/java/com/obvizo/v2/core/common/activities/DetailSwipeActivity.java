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

import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.views.dragview.VerticalDragLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens that swipe through the items of a section. It reads the section id
 * ("sectionIndex") and, unless the subclass has already filled them, the items of "items_ids" from
 * the data cache. The subclass inflates its layout into mRootContainer after super.onCreate, finds
 * its ViewPager into mPager and gives it mPagerAdapter, whose pages come from newFragment.
 * Subclasses with a navbar put it in mNavbar (NavbarUtils.generateNavbar), and their drag-to-close
 * content in mDragLayout; the screen state of getInsetsId() is told to onScreenStateChanged.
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
	protected CommonNavbar mNavbar;
	protected DetailSwipeViewModel mViewModel;
	protected VerticalDragLayout mDragLayout;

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
		mViewModel = new DetailSwipeViewModel();

		InsetsManager.INSTANCE.getScreenState(getInsetsId()).observe(this, state -> onScreenStateChanged(state));

		if (savedInstanceState == null && AdsModuleManager.getInstance().isModuleActivated()) {
			// An item opened: one user action for the ads module's interstitials.
			((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).onUserAction(mSectionId);
		}
	}

	/**
	 * The key of this screen's insets (ad banner, player) in InsetsManager.
	 */
	protected String getInsetsId() {
		return mSectionId + "details";
	}

	/**
	 * The insets of getInsetsId() changed: subclasses move their views (the ad banner) to them.
	 */
	protected void onScreenStateChanged(InsetsManager.OnScreenState state) {
	}

	/**
	 * Reads the items of mItemIds again from the data cache and refreshes the pages.
	 */
	public void reloadItems(String sectionId) {
		if (mItemIds != null) {
			mItems = DataManager.instance().getItemsFromCache(mItemIds);
		}
		refreshContent();
	}

	/**
	 * Shows the login or paywall overlay of the section over the pages when the user may not read
	 * them. This build has no such overlay (no subscriptions): nothing to show.
	 */
	protected void manageOverlayFragments(String sectionId) {
	}

	public void loginSuccessful() {
		reloadItems(mSectionId);
	}

	public void onLogoutDone() {
		reloadItems(mSectionId);
	}

	/**
	 * Whether the screen follows the user's subscription changes (classic V3); this build has no
	 * subscription updates to follow.
	 */
	protected boolean observeSubscriptionUpdates() {
		return true;
	}

	/**
	 * A back button at the start of mNavbar that closes the screen.
	 */
	protected void addBackButtonToNavbar() {
		mNavbar.addBackButton(v -> onBackPressed());
	}

	/**
	 * Drag-to-close is on when the section's details open vertically.
	 */
	protected boolean isDragEnabled() {
		return Settings.getGbsettingsSectionsDetailopeninganimation(mSectionId) == SettingsConstants.DetailOpeningAnimationType.VERTICAL;
	}

	/**
	 * Turns mDragLayout's drag on: dragged far enough, the screen closes.
	 */
	protected void manageDragLayout() {
		mDragLayout.setIsDragEnabled(true);
		mDragLayout.setOnDragDismissListener(() -> finish());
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
