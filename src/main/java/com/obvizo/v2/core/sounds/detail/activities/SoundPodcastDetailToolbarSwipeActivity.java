/*
 * Podcast sound detail screen that shows one sound per page in a swipeable pager, with the action
 * toolbar placed in a sliding menu that opens from the right. onCreate inflates its layout into
 * the inherited root container, then builds the navbar, toolbar, drag layout, background, pager,
 * sliding menu and ad banner, in that order. Each page change updates the current sound, stats,
 * ads and the view model's selected index. manageSoundChange then refreshes the toolbar's share,
 * favorite, comment and purchase state for that sound, and refreshContent rebuilds the pager
 * adapter.
 */
package com.obvizo.v2.core.sounds.detail.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.common.views.dragview.VerticalDragLayout;
import com.obvizo.v2.core.common.views.slidesmenumanager.SlidingMenu;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.sounds.detail.views.SoundPodcastDetailToolbarSwipe;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

@Deprecated
public class SoundPodcastDetailToolbarSwipeActivity extends SoundPodcastDetailActivity
{
    /**
     * Right-side menu that holds mTb; the overflow navbar button opens it.
     */
    private SlidingMenu mToolbarSwipeSliding;
	private SoundPodcastDetailToolbarSwipe mTb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This must run before any findViewById below, because every view looked up here comes
		// from this layout.
		getLayoutInflater().inflate(R.layout.sound_podcast_detail_toolbar_android_activity, mRootContainer, true);

        mNavbar = NavbarUtils.generateNavbar(this, mSectionId, -1, true, false, (ViewGroup) findViewById(R.id.navbar_container));
        mNavbar.removeClickOnNavbarLogo();

        addBackButtonToNavbar();

        // The overflow button is added only when the section enables at least one toolbar button.
        // Its click uses mToolbarSwipeSliding, which is assigned later in this method, before any
        // click can arrive.
        if(!Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(mSectionId).isEmpty()){
            CommonNavbarButton menuButton = CommonNavbarButton.createOverflowButton(SoundPodcastDetailToolbarSwipeActivity.this, mSectionId);
            mNavbar.addRightButton(menuButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToolbarSwipeSliding.showMenu();
                }
            });
        }

		// Built before the sliding menu because setMenu takes this view.
		mTb = new SoundPodcastDetailToolbarSwipe(this);
		mTb.initUI(this, mSectionId, this);

        mDragLayout = (VerticalDragLayout) findViewById(R.id.main_content);

		if(isDragEnabled())
		{
			manageDragLayout();
		}
		else
		{
			mDragLayout.setIsDragEnabled(false);
		}

        ImageView backgroundImage = (ImageView) findViewById(R.id.main_background);
        backgroundImage.setImageDrawable(DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsBackgroundimageImageurl(mSectionId)));
        // A configured color of 0 falls back to white before it is combined with the section
        // gradient.
        int backColor = Settings.getGbsettingsSectionsBackgroundcolor(mSectionId);
        if (Settings.getGbsettingsSectionsBackgroundcolor(mSectionId) == 0) {
            backColor = Color.WHITE;
        }
        Drawable backgroundDrawable = UiUtils.getGradientOrColorDrawable(Settings.getGbsettingsSectionsBackgroundcolorgradient(mSectionId), backColor);
        backgroundImage.setBackground(backgroundDrawable);

        ConstraintLayout.LayoutParams LayoutParams = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
		// With an opaque navbar, the background image and the drag layout's background start below
		// the collapsed navbar height; with a transparent one, they start at the top, under the
		// navbar.
		if (!NavbarUtils.isNavbarBackgroundTransparent(mSectionId)) {
            LayoutParams.setMargins(0, NavbarUtils.getCollapsedNavbarHeight(mSectionId), 0, 0);
			mDragLayout.setBackgroundTopMargin(NavbarUtils.getCollapsedNavbarHeight(mSectionId));
		}
        backgroundImage.setLayoutParams(LayoutParams);

		mPager = (ViewPager) findViewById(R.id.viewpager);
		mPager.setAdapter(mPagerAdapter);

		// The page is selected before the change listener is attached, so onPageSelected does not
		// fire for the first page; setCurrentSound and the stats call below cover it directly.
		mPager.setCurrentItem(mSelectedIndex);
		mPagerAdapter.notifyDataSetChanged();

		// Cleared before the first setCurrentSound so the opening sound is not auto-played.
		shouldAutoplay = false;
		setCurrentSound(mSelectedIndex);
        StatsManager.getInstance().checkListAndAddItemForStats(mSounds.get(mPager.getCurrentItem()), ((GBSound) mSounds.get(mPager.getCurrentItem())).getThumbnail(), mSectionId);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				setCurrentSound(position);
                StatsManager.getInstance().checkListAndAddItemForStats(mSounds.get(mPager.getCurrentItem()), ((GBSound) mSounds.get(mPager.getCurrentItem())).getThumbnail(), mSectionId);

				// Ad display is re-evaluated on every page change, and the view model then records
				// the new index.
				handleAdDisplay();

				mViewModel.setSelectedItemIndex(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		// Handle the toolbar swipe
        mToolbarSwipeSliding = new SlidingMenu(this);
        // The menu sits on the right, opens only from a touch at the screen edge, wraps the
        // activity content and shows mTb.
        mToolbarSwipeSliding.setMode(SlidingMenu.RIGHT);
        mToolbarSwipeSliding.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mToolbarSwipeSliding.setShadowWidthRes(R.dimen.swipe_menu_shadow_width);
        mToolbarSwipeSliding.setShadowDrawable(R.drawable.facebook_cover_gradient);
		mToolbarSwipeSliding.setBehindWidthRes(R.dimen.article_detail_toolbar_swipe_width);
        mToolbarSwipeSliding.setFadeDegree(0.35f);
        mToolbarSwipeSliding.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mToolbarSwipeSliding.setMenu(mTb);

		mAdView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
        // The listener reports banner visibility to the view model; the native-ad callback does
        // nothing.
        mAdListener = new AdsManagerListener() {
            @Override
            public void onAdExists(GBNativeAd nativeAd) {

            }

            @Override
            public void onAdExists(View adview) {
                mViewModel.setAdDisplayed(true);
            }

            @Override
            public void onAdFailed() {
                mViewModel.setAdDisplayed(false);
            }

            @Override
            public void onCloseAd() {
                mViewModel.setAdDisplayed(false);
            }
        };
		// The banner is set up only when there are sounds, the current one is a full version and
		// ads are not disabled for the user.
		if(!mSounds.isEmpty() && ((GBSound) mSounds.get(mPager.getCurrentItem())).isFullVersion() && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()){
            mAdView.initializeAdBanner(mSectionId, mAdListener);
        }
	}

	@Override
	protected void manageSoundChange(int currentSoundArg)
	{
		// Records the position, logs a page view, and keeps autoplay off for the newly shown
		// sound.
		currentPosition = currentSoundArg;
		final GBSound sound = (GBSound) mSounds.get(currentSoundArg);
		StatsManager.getInstance().trackPageView("PodcastDetail", sound.getTitle());
		shouldAutoplay = false;

		String shareUrl = ((GBSound) mSounds.get(currentPosition)).getUrl();
		// Sharing needs a non-empty URL that is not the literal text "null", so a URL of "null"
		// disables the share button.
		boolean shareEnabled = !TextUtils.isEmpty(shareUrl) && !shareUrl.equals("null");
		mTb.setShareEnabled(shareEnabled);
		mTb.setFavoriteSelected(DataManager.instance().isFavorite(sound));

		mTb.showCommentButtonUsingVisibilityGone(sound.isCommentsEnabled(), sound.getNbcomments());
		mTb.showPurchaseButtonUsingVisibilityGone(Utils.isStringValid(sound.getPurchaseUrl()));
	}

	@Override
	protected void refreshContent()
	{
		super.refreshContent();
		// After the superclass refresh, a new adapter replaces the old one, the pager returns to
		// mSelectedIndex, and setCurrentSound refreshes the toolbar for that sound.
		mPagerAdapter = new DetailSwipeActivity.PagerAdapter(super.getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(mSelectedIndex);
		setCurrentSound(mSelectedIndex);
	}

}
