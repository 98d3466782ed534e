/*
 * Shows the events of one section as swipeable detail pages with a shared navbar, toolbar,
 * background and optional ad banner. onCreate reads the section id and start index from the intent
 * extras, builds the chrome, reads the section template and attaches the pager adapter. It then
 * starts loading an ad only when the current event qualifies. The ad callbacks record whether an
 * ad exists, which newFragment passes to every page, and either attach the adapter or tell the
 * current classic page about the ad. Every page change goes through setCurrentSelection, which
 * updates stats, the toolbar, the ad banner and the navbar. Toolbar clicks act on the event at the
 * pager's current item.
 */
package com.obvizo.v2.core.events.detail.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.AccessibilityUtils;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.common.views.dragview.VerticalDragLayout;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.events.detail.fragments.EventDetailBannerFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailClassicFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailCoverFragment;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ContentTemplateType;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.util.List;

public class EventDetailActivity extends DetailSwipeActivity implements AbstractToolbar.CommonToolbarListener, AdsManagerListener {

  private static final String TAG = EventDetailActivity.class.getSimpleName();

  private int mSelectedIndex;
  /**
   * Holds the same list as the inherited mItems; refreshContent reassigns it when the content
   * changes.
   */
  private List mEvents;
  /**
   * Passed into each page fragment as it is created, so fragments built before an ad callback see
   * the earlier value.
   */
  private boolean mHasAdView;
  private EventDetailToolbarUp mTb;
  private GBAdBannerContainerView mAdView;

  protected SettingsConstants.ContentTemplateType mContentTemplateType;

  /**
   * Any string other than the cover and banner names, including an unknown one, falls back to
   * CLASSIC.
   */
  private static SettingsConstants.ContentTemplateType getEventContentTemplateType(String contentTemplate) {
    SettingsConstants.ContentTemplateType contentTemplateType;
    try {
      if ("GBEventContentTemplateTypeCover".equals(contentTemplate)) {
        contentTemplateType = SettingsConstants.ContentTemplateType.COVER;
      } else if ("GBEventContentTemplateTypeBanner".equals(contentTemplate)) {
        contentTemplateType = SettingsConstants.ContentTemplateType.BANNER;
      } else {
        contentTemplateType = SettingsConstants.ContentTemplateType.CLASSIC;
      }
    } catch (Exception e) {
      GBLog.v(TAG, "ContentTemplate type impossible to get " + contentTemplate);
      contentTemplateType = SettingsConstants.ContentTemplateType.CLASSIC;
    }
    return contentTemplateType;
  }


  @Override
  protected Fragment newFragment(int position) {
    Fragment fragmentDetail = null;
    // Positions outside the event list produce a null fragment.
    if (position < mEvents.size() && position > -1) {
      SettingsConstants.ContentTemplateType contentTemplateType;
      // An event's own non-empty template overrides the section-wide mContentTemplateType, which
      // is why onCreate must set that field before the adapter asks for pages.
      if (Utils.isStringValid(((GBEvent) mEvents.get(position)).getContentTemplate())) {
        String contentTemplate = ((GBEvent) mEvents.get(position)).getContentTemplate();
        contentTemplateType = getEventContentTemplateType(contentTemplate);
      } else {
        contentTemplateType = mContentTemplateType;
      }

      switch (contentTemplateType) {
        case COVER:
          fragmentDetail = EventDetailCoverFragment.newInstance(mSectionId, (GBEvent) mEvents.get(position),
                                                                mHasAdView, position);
          break;
        case BANNER:
          fragmentDetail = EventDetailBannerFragment.newInstance(mSectionId, (GBEvent) mEvents.get(position),
                                                                 mHasAdView, position);
          break;
        case CLASSIC:
        // CLASSIC and every unmatched type share this branch, so the warning is logged even for an
        // explicit CLASSIC template.
        default:
          GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + mSectionId);
          fragmentDetail = EventDetailClassicFragment.newInstance(mSectionId, (GBEvent) mEvents.get(position),
                                                                  mHasAdView, position);
          break;
      }
    }
    return fragmentDetail;
  }

  @Override
  public void onAdExists(View adView) {
    mHasAdView = true;
    // If no adapter is attached yet, attaching it now builds the pages with mHasAdView already
    // true; otherwise only a classic page on the selected index is told that the ad arrived.
    if (mPager.getAdapter() == null) {
      mPager.setAdapter(mPagerAdapter);
      mPager.setCurrentItem(mSelectedIndex);
    } else {
      Fragment currentFragment = ((PagerAdapter) mPagerAdapter).getItem(mSelectedIndex);

      if (currentFragment instanceof EventDetailClassicFragment) ((EventDetailClassicFragment) currentFragment).onAdRetrieved();
    }
  }

  @Override
  public void onAdExists(GBNativeAd nativeAd) {
    // do nothing
  }

  @Override
  public void onAdFailed() {
    // Mirrors onAdExists: pages created from now on get false, and an existing classic page is
    // told that no ad came.
    mHasAdView = false;
    if (mPager.getAdapter() == null) {
      mPager.setAdapter(mPagerAdapter);
      mPager.setCurrentItem(mSelectedIndex);
    } else {
      Fragment currentFragment = ((PagerAdapter) mPagerAdapter).getItem(mSelectedIndex);
      if (currentFragment instanceof EventDetailClassicFragment) ((EventDetailClassicFragment) currentFragment).onAdNotRetrieved();
    }
  }

  @Override
  public void onCloseAd() {
    // do nothing
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle params = getIntent().getExtras();
    // Reads the intent extras without a null check, so the starting intent must carry them.
    mSectionId = params.getString("sectionIndex");
    mSelectedIndex = params.getInt("selectedItem");
    // Keeps the view model's selected index in step with this activity from the start;
    // onPageSelected updates it on every swipe.
    mViewModel.setSelectedItemIndex(mSelectedIndex);
    mEvents = mItems;

    getLayoutInflater().inflate(R.layout.event_detail_activity, mRootContainer, true);
    mNavbar = NavbarUtils.generateNavbar(this, mSectionId, -1, true, false,
                                         (ViewGroup) findViewById(R.id.navbar_container));
    mNavbar.removeClickOnNavbarLogo();
    addBackButtonToNavbar();

    mTb = new EventDetailToolbarUp(this);
    mTb.initUI(this, mSectionId, this);
    mNavbar.addToolbar(mTb, Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId),
                       Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId));

    mDragLayout = (VerticalDragLayout) findViewById(R.id.main_content);
    if (isDragEnabled()) {
      manageDragLayout();
    } else{
      mDragLayout.setIsDragEnabled(false);
    }

    ImageView background = (ImageView) findViewById(R.id.main_background);
    background.setImageDrawable(DataManager.instance()
                                           .getSettingsDrawable(Settings
                                                                    .getGbsettingsSectionsBackgroundimageImageurl(mSectionId)));

    // A stored color of 0 counts as unset and becomes white before it is used as the gradient
    // fallback.
    int color = Settings.getGbsettingsSectionsBackgroundcolor(mSectionId) == 0 ? Color.WHITE :
        Settings.getGbsettingsSectionsBackgroundcolor(mSectionId);
    Drawable backgroundColor = UiUtils.getGradientOrColorDrawable(
        Settings.getGbsettingsSectionsBackgroundcolorgradient(mSectionId), color);
    background.setBackground(backgroundColor);
    ViewGroup.MarginLayoutParams params2 = (ConstraintLayout.LayoutParams) background.getLayoutParams();
    // With an opaque navbar, the background and the drag layout start below the collapsed navbar
    // height; with a transparent navbar, the background runs under it.
    if (!NavbarUtils.isNavbarBackgroundTransparent(mSectionId)) {
      params2.setMargins(0, NavbarUtils.getCollapsedNavbarHeight(mSectionId), 0, 0);
      mDragLayout.setBackgroundTopMargin(NavbarUtils.getCollapsedNavbarHeight(mSectionId));
    }
    background.setLayoutParams(params2);

    // Must run before the adapter is attached below, because newFragment reads this value for
    // events without their own template.
    mContentTemplateType = Settings.getGbsettingsSectionDetailEventcontenttemplate(mSectionId);

    mPager = (ViewPager) findViewById(R.id.viewpager);
    if (mPager.getAdapter() == null) {
      mPager.setAdapter(mPagerAdapter);
      mPager.setCurrentItem(mSelectedIndex);
    }

    setCurrentSelection(mSelectedIndex);

    final boolean needToReturnPageNumber = getIntent().getExtras().getBoolean("pageNumberReturn", false);
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
        // Page 0 is reported as -555 rather than 0, the value of Activity.RESULT_CANCELED; page 3
        // is reported as 3.
        if (needToReturnPageNumber) setResult(position != 0 ? position : -555);
        setCurrentSelection(position);
        mViewModel.setSelectedItemIndex(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageScrollStateChanged(int state) {}
    });

    mAdView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
    mAdView.setInsetId(getInsetsId());
    // Check here if ad must be displayed
    if (!mEvents.isEmpty()
        && ((GBEvent) mEvents.get(mPager.getCurrentItem())).isFullVersion()
        && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
      mAdView.initializeAdBanner(mSectionId, this);
    }
  }

  @Override
  public void notifyToolbarButtonClicked(CommonToolbarItem view) {
    // Every toolbar action below works on the event shown by the pager at the moment of the click.
    GBEvent event = (GBEvent) mEvents.get(mPager.getCurrentItem());
    switch (view.getType()) {
    case SHARE:
      if (view.isEnabled()) {
        IntentUtils.share(this, event.getTitle(), event.getUrl(), event.getId(), mSectionId);
      }
      break;
    case COMMENT:
      CommentListActivity.startActivity(this, mSectionId, event.getCommentsUrl(),
                                        event.getCommentsPostUrl(), event.getId(), event.getTitle());
      break;
    case FAVORITE:
      // The selected state stands for the event already being a favorite; after the delete or add,
      // the button state is re-read from DataManager rather than flipped.
      if (view.isSelected()) {
        DataManager.instance().deleteFavorite(event);
      } else {
        DataManager.instance().addFavorite(event, mSectionId);
        StatsManager.getInstance().trackItemFavorite(event, mSectionId, event.getThumbnail());
      }

      view.setSelected(DataManager.instance().isFavorite(event));
      break;
    case ADD:
      StatsManager.getInstance().trackEvent("event_add_calendar", "Clicked",
                                            ((GBEvent) mEvents.get(mPager.getCurrentItem())).getTitle());
      // Builds a calendar edit intent from the event's start and end dates, all-day flag, title,
      // URL and address.
      Intent intent = new Intent(Intent.ACTION_EDIT);
      intent.setType("vnd.android.cursor.item/event");
      intent.putExtra("beginTime", event.getDateObject(event.getDate()).getTime());
      intent.putExtra("allDay", event.isAllDay());
      intent.putExtra("endTime", event.getDateObject(event.getEndDate()).getTime());
      intent.putExtra("title", event.getTitle());
      intent.putExtra("description", "URL \n" + event.getUrl());
      intent.putExtra("eventLocation", event.getAddress());
      // When no installed app can handle the intent, a short error toast is shown instead.
      if (Utils.canResolveIntent(intent)) {
        startActivity(intent);
      } else {
        Toast.makeText(view.getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
      }
      break;
    default:
      break;
    }
  }

  // Refresh the ad banner for the current event
  public void handleAdDisplay() {
    // Returns early when called before onCreate has found the banner view; otherwise it refreshes
    // with the same show condition used in onCreate.
    if (mAdView == null) return;
      mAdView.refreshAdBanner(mSectionId, !mEvents.isEmpty() &&
              ((GBEvent) mEvents.get(mPager.getCurrentItem())).isFullVersion() &&
              !GBApiUserHelper.INSTANCE.isAdsDisabledForUser());
  }

  public void onScroll(float scrollY, float deltaY) {
    mNavbar.notifyScrollChanged((int) deltaY, (int) scrollY, 0);
  }

  @Override
  protected void refreshContent() {
    mEvents = mItems;
    // A new adapter makes the pager rebuild every page from the updated list, then returns to the
    // last selected index.
    mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
    mPager.setAdapter(mPagerAdapter);
    mPager.setCurrentItem(mSelectedIndex);
    setCurrentSelection(mPager.getCurrentItem());
  }

  private void setCurrentSelection(int position) {
    // On a null or empty list it returns before changing mSelectedIndex or touching the toolbar.
    if (mEvents == null || mEvents.size() == 0) return;
    mSelectedIndex = position;
    // The stats entry uses the pager's current item, while the lines below use the position
    // argument.
    StatsManager.getInstance().checkListAndAddItemForStats((GBItem) mEvents.get(mPager.getCurrentItem()),
                                                           ((GBEvent) mEvents.get(mPager.getCurrentItem())).getThumbnail(), mSectionId);

    GBEvent event = (GBEvent) mEvents.get(position);

    StatsManager.getInstance().trackPageView("EventDetail", event.getTitle());

    // Update toolbar
    mTb.setShareEnabled(Utils.isStringNonNull(event.getUrl()));
    mTb.setFavoriteSelected(DataManager.instance().isFavorite(event));
    // The comment button needs both comments enabled and a valid comments URL, and it shows the
    // comment count.
    mTb.showCommentButton(event.isCommentsEnabled() && Utils.isStringValid(event.getCommentsUrl()),
                          event.getNbComments());
    mTb.showAddEventButton(event.isFullVersion());
    // Update ad
    handleAdDisplay();
    mNavbar.refreshNavbarState(0);
    AccessibilityUtils.Companion.announceAccessibilityEvent(this, event.getTitle());
  }

  @Override
  protected int nbFragments() {
    // Page count equals the event list size, so refreshContent must reassign mEvents before
    // building a new adapter.
    return mEvents.size();
  }

  @Override
  protected void onScreenStateChanged(InsetsManager.OnScreenState state) {
    // Keeps the ad banner above the bottom system inset each time the screen state changes.
    int margin = InsetsManager.INSTANCE.getInsetValue(getInsetsId(), false, true, false, true);
    mAdView.setAdBottomMargin(margin);
  }

}
