/*
 * Shows tweets in a swipeable pager, one TweetDetailFragment per tweet from the inherited item
 * list, over a section-specific background with a navbar and an optional ad banner. onCreate reads
 * the section id and starting index from the intent extras, builds the pager, records stats for
 * the first page by hand and then for each newly selected page. The ad callbacks keep the pager's
 * top padding equal to the navbar height, plus the banner height while an ad is shown.
 */
package com.obvizo.v2.core.twitter.detail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.twitter.detail.fragments.TweetDetailFragment;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.util.List;

public class TweetDetailActivity extends DetailSwipeActivity implements AdsManagerListener {

	/**
	 * Points at the inherited mItems list; every element is cast to GBTwitter in the pager and
	 * stats code, so each must be one.
	 */
	protected List mTweets;
	private GBAdBannerContainerView mAdView;

	@Override
	protected Fragment newFragment(int position) {
		// position comes from the adapter and must lie in 0..nbFragments()-1, since it indexes
		// mTweets directly.
		return TweetDetailFragment.newInstance(mSectionId, (GBTwitter) mTweets.get(position));
	}

	@Override
	protected int nbFragments() {
		return mTweets.size();
	}

	@Override
	protected void refreshContent() {
		// Nothing to refresh
	}

	@Override
	protected boolean observeSubscriptionUpdates() {
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so the reverse lateral animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle intentExtras = intent.getExtras();
		// The extras bundle must be present; both keys are read without a null check on the
		// bundle.
		mSectionId = intentExtras.getString("sectionIndex");
		int selectedItem = intentExtras.getInt("selectedItem");
		// Must be assigned before the adapter is attached below, because newFragment and
		// nbFragments read mTweets.
		mTweets = mItems;

		getLayoutInflater().inflate(R.layout.twitter_detail_classic_activity, mRootContainer, true);
		mNavbar = NavbarUtils.generateNavbar(this, mSectionId, -1, true, false, (ViewGroup) findViewById(R.id.navbar_container));
		addBackButtonToNavbar();

		final ImageView background = (ImageView) findViewById(R.id.main_background);
		background.setImageDrawable(DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsBackgroundimageImageurl(mSectionId)));
		background.setBackground(UiUtils.getGradientOrColorDrawable(Settings.getGbsettingsSectionsBackgroundcolorgradient(mSectionId), Settings.getGbsettingsSectionsBackgroundcolor(mSectionId)));

		mPager = (ViewPager) findViewById(R.id.viewpager);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(selectedItem);
		// The page listener is attached after setCurrentItem, so the first page's stats (its page
		// view too) are recorded here by hand, when there is a page.
		if (!mTweets.isEmpty()) {
			StatsManager.getInstance().trackPageView("TweetDetail", ((GBTwitter) mTweets.get(mPager.getCurrentItem())).getTitle());
			StatsManager.getInstance().checkListAndAddItemForStats((GBItem) mTweets.get(mPager.getCurrentItem()), ((GBTwitter) mTweets.get(mPager.getCurrentItem())).getThumbnail(), mSectionId);
		}

		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				StatsManager.getInstance().trackPageView("TweetDetail", ((GBTwitter) mTweets.get(mPager.getCurrentItem())).getTitle());

				StatsManager.getInstance().checkListAndAddItemForStats((GBItem) mTweets.get(mPager.getCurrentItem()), ((GBTwitter) mTweets.get(mPager.getCurrentItem())).getThumbnail(), mSectionId);

				// mAdView is only assigned near the end of onCreate, so the null check covers a
				// page change before then; the banner reloads on each page change unless ads are
				// disabled for the user.
				if (mAdView != null && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
					mAdView.refreshAdBanner();
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Refreshes the adapter once mTweets and the listener are in place.
		mPagerAdapter.notifyDataSetChanged();
		mPager.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);

		mAdView = findViewById(R.id.ad_view);

        // With ads disabled the banner is never initialized, but its margin is still set below.
        if (!GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
            mAdView.initializeAdBanner(mSectionId, this);
        }

		RelativeLayout.LayoutParams adViewLayoutParam = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
		// A top margin equal to the navbar height places the banner directly under the navbar,
		// matching the pager's padding.
		adViewLayoutParam.topMargin = mNavbar.getNavBarHeight();
		mAdView.setLayoutParams(adViewLayoutParam);
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onAdFailed() {
		// With no ad, only the navbar height is reserved above the pager.
		mPager.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);
	}

	@Override
	public void onCloseAd() {
	}

	@Override
	public void onAdExists(View adView) {
		// Reserves space for both navbar and banner; for example a 56 px navbar and a 50 px
		// ad_view_height give a top padding of 106 px.
		mPager.setPadding(0, mNavbar.getNavBarHeight() + getResources().getDimensionPixelOffset(R.dimen.ad_view_height), 0, 0);
	}
	@Override
	public void onAdExists(GBNativeAd ad) {
	}
}
