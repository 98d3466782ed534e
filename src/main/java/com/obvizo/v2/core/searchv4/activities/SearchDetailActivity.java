/*
 * Shows search results as a swipeable pager with one detail page per result, and routes toolbar,
 * ad and sound-player callbacks to whichever result is on screen. onCreate loads the results from
 * a SearchTransactionBundle keyed by the "keywords" extra and sets the selected index and section
 * before calling super.onCreate, so the overridden hooks nbFragments, newFragment and getInsetsId
 * already have data. From then on mSelectedIndex is the shared state: onPageSelected updates it,
 * and toolbar actions, ad refreshes and the sound playlist all read the item at that index. The
 * text size lives in mCurrentTextSize, is saved under "textSize" in a private preferences file,
 * and is pushed to live article and video pages through the weak references in mFragList.
 */
package com.obvizo.v2.core.searchv4.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerInfosFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerNoNavbarFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailClassicFragment;
import com.obvizo.v2.core.comments.disqus.DisqusCommentsActivity;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.music.GBSoundDataParser;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.SoundStatsUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.common.views.dragview.VerticalDragLayout;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.events.detail.fragments.EventDetailBannerFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailClassicFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailCoverFragment;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailFragment;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailGridFragment;
import com.obvizo.v2.core.photos.detail.fragments.PhotoDetailFragment;
import com.obvizo.v2.core.searchv4.data.SearchTransactionBundle;
import com.obvizo.v2.core.searchv4.views.SearchDetailToolbarUp;
import com.obvizo.v2.core.sounds.detail.fragments.BaseSoundDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.SoundPodcastDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.SoundPodcastDetailToolbarUpBannerFragment;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.core.videos.detail.fragments.VideoDetailBannerFragment;
import com.obvizo.v2.core.videos.detail.fragments.VideoDetailClassicFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ContentTemplateType;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pager, toolbar, ads and sound-container callback interfaces, so this one activity
 * handles every event for the result currently shown.
 */
public class SearchDetailActivity extends DetailSwipeActivity implements ViewPager.OnPageChangeListener,
AbstractToolbar.CommonToolbarListener, AdsManagerListener, BaseSoundDetailFragment.SoundContainer {
	
	private final static String TAG = SearchDetailActivity.class.getSimpleName();
	
	/**
	 * Text size shared by article and video pages. The font buttons clamp it to
	 * FONT_SIZE_MIN..FONT_SIZE_MAX, and each change is mirrored into the "textSize" preference.
	 */
	protected int mCurrentTextSize;
	/**
	 * Set by the ad callbacks and passed to event fragments only when they are created, so pages
	 * built earlier keep the value they got at creation.
	 */
	protected boolean mHasAdView;
	
	/**
	 * Index into mItemList of the page on screen. Every toolbar action, ad decision and playlist
	 * request reads the item at this index.
	 */
	private int mSelectedIndex;
	/**
	 * Copied from sectionIdToUse in onCreate and handed to sound fragments through getPlaylistID.
	 */
	private String mPlaylistId;
	/**
	 * Raw list of GBItem results from the search bundle. onCreate replaces a null with an empty
	 * list, so size checks elsewhere are enough.
	 */
	private List mItemList;

	private SearchDetailToolbarUp mTb;
	/**
	 * The last font button pressed. It is re-enabled when either font button is pressed next, so a
	 * button disabled at a limit works again once the size moves back.
	 */
	protected CommonToolbarItem mLastFontItem;

	private ImageView background;
	private RelativeLayout mFullScreenVideo;
	protected GBAdBannerContainerView mAdView;
	/**
	 * True only when the BOOKMARK module is present and downloads are not disabled for mSectionId.
	 * It only decides whether favoriting a sound offers a download.
	 */
	private boolean mIsDownloadEnabled;
	
	private Drawable backgroundDrawable;

	/**
	 * Parent section of the item selected at launch, or null when the selected index is outside
	 * the list. It drives the insets id, the default text size and the playlist id.
	 */
	private String sectionIdToUse;
	
	/**
	 * Each font press moves the size by 3. From 15, minus gives 12, which hits the minimum and
	 * disables the button. Plus gives 18, 21, 24, then 27, which is clamped to 25 and disables the
	 * button.
	 */
	protected static int FONT_SIZE_GAP = 3;
	protected static int FONT_SIZE_MAX = 25;
	protected static int FONT_SIZE_MIN = 12;
	private static int FONT_SIZE_DEFAULT = 15;
	
	private SharedPreferences mSharedPreferences;
	
	//
	// Core
	//
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Instanciate pager with correct information
		Bundle arguments = getIntent().getExtras();
		// The bundle instance is looked up by the "keywords" string. Its item list may be null,
		// and an empty list then stands in so later size checks do not fail.
		SearchTransactionBundle searchTransactionBundle = SearchTransactionBundle.instance(arguments.getString("keywords"));
		mItemList = searchTransactionBundle.getItems();
		if (mItemList == null)
			mItemList = new ArrayList<>();
		// In classic V3 mode the parent's mItems and mItemIds are also filled, with the ids taken
		// from each result in order.
		if (GBApiUserHelper.INSTANCE.isClassicV3()) {
			mItems = mItemList;
			mItemIds = new ArrayList<>();
			for (GBItem item : (List<GBItem>) mItems) {
				mItemIds.add(item.getId());
			}
		}

		// Bundle.getInt returns 0 when "selectedItem" is missing, so the pager then opens on the
		// first result.
		mSelectedIndex = arguments.getInt("selectedItem");
		mSectionId = arguments.getString("sectionIndex");
		sectionIdToUse = null;
		// Bounds guard. For example, an empty list with index 0 leaves sectionIdToUse null, and
		// getInsetsId then falls back to the parent's id.
		if (mItemList.size() > mSelectedIndex) {
			sectionIdToUse = ((GBItem) mItemList.get(mSelectedIndex)).getParentSectionId();
		}
		// Runs after the list, index and section fields are set, because the overridden hooks read
		// them.
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.bookmark_detail_activity, mRootContainer, true);
		// Setup navbar
		mNavbar = NavbarUtils.generateNavbar(this, mSectionId, -1, true, false, (ViewGroup) findViewById(R.id.navbar_container));
		// The logo click is removed and a back button added, so the navbar acts as the way back
		// out of the detail view.
		mNavbar.removeClickOnNavbarLogo();
		addBackButtonToNavbar();

		mTb = new SearchDetailToolbarUp(this);
		mTb.initUI(this, mSectionId, this);
		// The section's show-title setting is passed for both title flags.
		mNavbar.addToolbar(mTb, Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId),
				Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId));

		// Setup views
		mFullScreenVideo = (RelativeLayout) findViewById(R.id.fullscreen_video);

		background = (ImageView)findViewById(R.id.main_background);

		// The section's background image is drawn over its gradient or colour background.
		// setBackgroundColor later clears the image when a photo page is built.
		backgroundDrawable = DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsBackgroundimageImageurl(mSectionId));
		background.setImageDrawable(backgroundDrawable);
		
		background.setBackground(UiUtils.getGradientOrColorDrawable(Settings.getGbsettingsSectionsBackgroundcolorgradient(mSectionId), Settings.getGbsettingsSectionsBackgroundcolor(mSectionId)));

		// Zero extra height is registered for this activity's inset id, which onScreenStateChanged
		// uses for the ad banner's bottom margin.
		InsetsManager.INSTANCE.setAdditionalHeight(getInsetsId(), 0);
		
		// Pager instance creation, from parent class
		mPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter is attached and notified before setCurrentItem, so the pager knows how many
		// pages there are when jumping to mSelectedIndex. An offscreen limit of 2 keeps up to two
		// pages on each side alive.
		mPager.setAdapter(mPagerAdapter);
		mPager.setOffscreenPageLimit(2);
		mPager.setOnPageChangeListener(this);
		mPagerAdapter.notifyDataSetChanged();
		mPager.setCurrentItem(mSelectedIndex);

		// Initialize default font size
		mSharedPreferences = getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE);
		// -1 marks "nothing stored". In that case the section's text size is used, with 0 or a
		// missing section replaced by 15, and the result is stored. For example, no stored size
		// and a section setting of 0 give 15.
		mCurrentTextSize = mSharedPreferences.getInt("textSize", -1);
		if(mCurrentTextSize == -1){
			if(sectionIdToUse != null) mCurrentTextSize = Settings.getGbsettingsSectionDetailTextfontSize(sectionIdToUse);
			else mCurrentTextSize = 0;
				mCurrentTextSize = (mCurrentTextSize == 0) ? FONT_SIZE_DEFAULT : mCurrentTextSize; // default value in case of text font size wasn't set (0)
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				editor.putInt("textSize", mCurrentTextSize);
				editor.commit();
		}

		// Set details to be displayed
		setCurrentSelection(mSelectedIndex);

		// Check if download feature enabled
		mIsDownloadEnabled = Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK) && !Settings.getGbsettingsSectionsDownloaddisabled(mSectionId);
		
		mPlaylistId = sectionIdToUse;

		// Manage drag feature
		mDragLayout = (VerticalDragLayout) findViewById(R.id.main_content);
		// The drag-to-dismiss layout is set up only when the parent allows it. Otherwise drag is
		// switched off explicitly.
		if (isDragEnabled()) {
			manageDragLayout();
		} else {
			mDragLayout.setIsDragEnabled(false);
		}

		// Ad banner container configuration
		mAdView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
		// The banner is initialised only for a valid index whose page is not a sound page, whose
		// item is a full version, and when ads are not disabled for the user. In every other case
		// it is left uninitialised.
		mAdView.setInsetId(getInsetsId());
		if (mSelectedIndex < mItemList.size() && !(mPagerAdapter.getItem(mSelectedIndex) instanceof BaseSoundDetailFragment)
				&& ((GBItem) mItemList.get(mSelectedIndex)).isFullVersion() && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
			mAdView.initializeAdBanner(mSectionId, this);
		}
	}
	
	/**
	 * Gives per-section inset bookkeeping. For example, section "news" yields "newsdetails".
	 * Without a launch section the parent's id is used.
	 */
	@Override
	protected String getInsetsId() {
		String id;
		if (sectionIdToUse != null) {
			id = sectionIdToUse + "details";
 		} else {
 			id = super.getInsetsId();
 		}
		return id;
	}

	/**
	 * Sets the ad banner's bottom margin to the inset value recorded for this activity's inset id,
	 * so it moves when the screen state changes.
	 */
	@Override
	protected void onScreenStateChanged(InsetsManager.OnScreenState state) {
		super.onScreenStateChanged(state);

		int insets = InsetsManager.INSTANCE.getInsetValue(getInsetsId(), false, true, false, false);
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mAdView.getLayoutParams();
		marginLayoutParams.bottomMargin = insets;
		mAdView.setLayoutParams(marginLayoutParams);
	}
	
	/**
	 * Re-evaluates the same show conditions as onCreate for the current page, apart from the
	 * bounds check, and lets the banner container refresh or hide itself. It returns early before
	 * mAdView is assigned.
	 */
	public void handleAdDisplay() {
		if (mAdView == null) {
			return;
		}
		boolean isSound = mPagerAdapter.getItem(mSelectedIndex) instanceof BaseSoundDetailFragment;
		mAdView.refreshAdBanner(mSectionId,
				!isSound && ((GBItem) mItemList.get(mSelectedIndex)).isFullVersion() && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser());
	}	
	
	//
	// Fragment listener
	//
	
	@Override
	public void notifyToolbarButtonClicked(CommonToolbarItem toolbarItem) {
		// With no results there is no current item, so every button is ignored.
		if(mItemList==null || mItemList.size() == 0){
			return;
		}
		// Per-item settings use the item's own parent section, not mSectionId, because search
		// results can come from different sections.
		GBItem item = (GBItem) mItemList.get(mSelectedIndex);
		String providerId = item.getParentSectionId();
		GBItem.GBItemType type = item.getItemType();

		switch (toolbarItem.getType()) {
		// Acts only for events. It builds a calendar edit intent with begin and end times in
		// milliseconds and shows an error toast when no app can handle it.
		case ADD:
			GBItem itemPos = (GBItem) mItemList.get(mSelectedIndex);
			if (itemPos instanceof GBEvent) {
				GBEvent itemEvent = (GBEvent) itemPos;
				StatsManager.getInstance().trackEvent("event_add_calendar",
						"Clicked", itemPos.getTitle());
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("beginTime", itemPos.getDateObject(itemPos.getDate()).getTime());
				intent.putExtra("allDay", itemEvent.isAllDay());
				intent.putExtra("endTime", itemPos.getDateObject(itemEvent.getEndDate()).getTime());
				intent.putExtra("title", itemPos.getTitle());
				intent.putExtra("description", "URL \n" + itemPos.getUrl());
				intent.putExtra("eventLocation", itemEvent.getAddress());
				if (Utils.canResolveIntent(intent)) {
					startActivity(intent);
				} else {
					Toast.makeText(toolbarItem.getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
			
		// For articles, videos, maps and sounds, when Disqus is enabled for the item's section,
		// the Disqus screen opens and the method returns, falling back to the item URL when its
		// Disqus URL is not valid. Otherwise the comment URLs are collected and
		// CommentListActivity opens. Photos and events always use the standard list, and other
		// types do nothing.
		case COMMENT:
			String commentsPostUrl = null;
			String commentsUrl = null;
			switch (type) {
			case ARTICLE:
				GBArticle articlePos = (GBArticle) item;
				if (Settings.getGbsettingsSectionsDisqusenabled(providerId)) {
					String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(providerId);
					String disqusUrl = Utils.isStringValid(articlePos.getDisqusUrl()) ? articlePos.getDisqusUrl() : articlePos.getUrl();
					DisqusCommentsActivity.startActivity(SearchDetailActivity.this, providerId,
							disqusShortname, disqusUrl,
							articlePos.getTitle(), articlePos.getDisqusIdentifier());
					return;
				} else {
					commentsUrl = articlePos.getCommentsUrl();
					commentsPostUrl = articlePos.getCommentsPostUrl();
				}
				break;

			case PHOTO:
				GBPhoto photoPos = (GBPhoto) item;
				commentsUrl = photoPos.getCommentsUrl();
				commentsPostUrl = photoPos.getCommentsPostUrl();
				break;

			case VIDEO:
				GBVideo videoPos = (GBVideo) item;
				if (Settings.getGbsettingsSectionsDisqusenabled(providerId)) {
					String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(providerId);
					String disqusUrl = Utils.isStringValid(videoPos.getDisqusUrl()) ? videoPos.getDisqusUrl() : videoPos.getUrl();
					DisqusCommentsActivity.startActivity(SearchDetailActivity.this, providerId,
							disqusShortname, disqusUrl,
							videoPos.getTitle(), videoPos.getDisqusIdentifier());
					return;
				} else {
					commentsUrl = videoPos.getCommentsUrl();
					commentsPostUrl = videoPos.getCommentsPostUrl();
				}
				break;

			case EVENT:
				GBEvent eventPos = (GBEvent) item;
				commentsUrl = eventPos.getCommentsUrl();
				commentsPostUrl = eventPos.getCommentsPostUrl();
				break;

			case MAPS:
				GBMaps mapsPos = (GBMaps) item;
				if(Settings.getGbsettingsSectionsDisqusenabled(providerId)){
					String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(providerId);
					String disqusUrl = Utils.isStringValid(mapsPos.getDisqusUrl()) ? mapsPos.getDisqusUrl() : mapsPos.getUrl();
					DisqusCommentsActivity.startActivity(
							SearchDetailActivity.this, providerId,
							disqusShortname, disqusUrl,
							mapsPos.getTitle(),
							mapsPos.getDisqusIdentifier());
					return;
				} else {
					commentsUrl = mapsPos.getCommentsUrl();
					commentsPostUrl = mapsPos.getCommentsPostUrl();
				}
				break;
				case SOUND:
					GBSound soundPos = (GBSound) item;
					if(Settings.getGbsettingsSectionsDisqusenabled(providerId)){
					String disqusShortName = Settings.getGbsettingsSectionsDisqusshortname(providerId);
					String disqusUrl = Utils.isStringValid(soundPos.getDisqusUrl()) ? soundPos.getDisqusUrl() : soundPos.getUrl();
						DisqusCommentsActivity.startActivity(
								SearchDetailActivity.this, providerId,
								disqusShortName, disqusUrl,
								soundPos.getTitle(),
								soundPos.getDisqusIdentifier());
						return;
					} else {
						commentsUrl = soundPos.getCommentsUrl();
						commentsPostUrl = soundPos.getCommentsPostUrl();
					}
					break;
			// Types without comments return here, so CommentListActivity is only reached with URLs
			// from a handled type.
			default:
				return;
			}
			CommentListActivity.startActivity(
					SearchDetailActivity.this,
					providerId,
					commentsUrl, commentsPostUrl,
					item.getId(), item.getTitle());
			break;

		// A selected button means the item is already a favorite, so it gets removed. A sound that
		// is downloaded or downloading opens a dialog instead, letting the user choose what to
		// remove.
		case FAVORITE:
			if (toolbarItem.isSelected()) {
				switch (type) {
				case SOUND:
					if (GBDownloadManager.instance().isItemDownloadedOrDownloading(item)) {
						showAlertDialogToRemovePodcast(this, (View) toolbarItem);
					} else {
						DataManager.instance().deleteFavorite(item);
					}
					break;

				default:
					DataManager.instance().deleteFavorite(item);
					break;
				}
			} else {
				// Each type adds the favorite under its own section and reports a thumbnail to
				// stats. Photos send their photo URL instead.
				switch (type) {
				case ARTICLE:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBArticle) item).getThumbnail());
					break;

				case VIDEO:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBVideo) item).getThumbnail());
					break;

				case PHOTO:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBPhoto) item).getUrlPhoto());
					break;

				case SOUND:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBSound) item).getThumbnail());
					// A download is offered only when downloads are enabled and the sound has a
					// non-empty download URL.
					if (item instanceof GBSound && mIsDownloadEnabled
							&& ((GBSound)item).getDownloadUrl() != null && ((GBSound)item).getDownloadUrl().length() > 0) {
						showAlertDialogToDownloadPodcast(this);
					}
					break;

				case EVENT:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBEvent) item).getThumbnail());
					break;

				case MAPS:
					DataManager.instance().addFavorite(item, providerId);
					StatsManager.getInstance().trackItemFavorite(item, providerId,
							((GBMaps) item).getThumbnail());
					break;

				default:
					break;
				}
			}
			// Re-reads the stored state instead of flipping the flag. While the removal dialog is
			// still open the sound is still a favorite, and the dialog's own listener updates the
			// button later.
			toolbarItem.setSelected(DataManager.instance().isFavorite(item));
			break;

		// Lowers the size by the gap, clamps it at the minimum and disables this button there.
		// Then it pushes the size to live pages and saves it.
		case FONT_MINUS:
			if (mLastFontItem != null) {
				mLastFontItem.setEnabled(true);
			}
			mLastFontItem = toolbarItem;
			mCurrentTextSize -= FONT_SIZE_GAP;
			if (mCurrentTextSize <= FONT_SIZE_MIN) {
				mCurrentTextSize = FONT_SIZE_MIN;
				toolbarItem.setEnabled(false);
			} else {
				toolbarItem.setEnabled(true);
			}

			StatsManager.getInstance().trackEvent("article_font",
					"Decreased", item.getTitle());
			setFontSizeInFragments();
			GBLog.d(TAG, "New font size is " + mCurrentTextSize);
			break;

		// Mirror of FONT_MINUS. It clamps at FONT_SIZE_MAX, so from 24 one press gives 25, not 27,
		// and the button is disabled.
		case FONT_PLUS:
			if (mLastFontItem != null) {
				mLastFontItem.setEnabled(true);
			}
			mLastFontItem = toolbarItem;
			mCurrentTextSize += FONT_SIZE_GAP;
			if (mCurrentTextSize >= FONT_SIZE_MAX) {
				mCurrentTextSize = FONT_SIZE_MAX;
				toolbarItem.setEnabled(false);
			} else {
				toolbarItem.setEnabled(true);
			}

			StatsManager.getInstance().trackEvent("article_font",
					"Increased", item.getTitle());
			setFontSizeInFragments();
			GBLog.d(TAG, "New font size is " + mCurrentTextSize);
			break;

		case SHARE:
			IntentUtils.share(this, item.getTitle(), item.getUrl(), item.getId(), providerId);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Login and logout both rebuild the overlay fragments for the current item's section, so
	 * access-dependent overlays match the new user state.
	 */
	@Override
	public void loginSuccessful() {
		manageOverlayFragments(((GBItem) mItemList.get(mSelectedIndex)).getParentSectionId());
	}

	@Override
	public void onLogoutDone() {
		manageOverlayFragments(((GBItem) mItemList.get(mSelectedIndex)).getParentSectionId());
	}

	//
	// Refresh state
	//
											
	
	private void setCurrentSelection(int selectedIndex) {
		if(mItemList==null || mItemList.size() == 0){
			return;
		}
		GBItem item = (GBItem) mItemList.get(mSelectedIndex);
		String providerId = item.getParentSectionId();

		mNavbar.refreshNavbarTitle(providerId, -1);
		mNavbar.refreshNavbarState(View.VISIBLE);

		mTb.setFavoriteSelected(DataManager.instance().isFavorite(item));
		// The third argument is true only for articles and videos.
		mTb.refreshButtonsState(item, providerId, ( item instanceof GBArticle) || (item instanceof GBVideo));

		// Sound and SoundCloud items use a differently named count getter. Types not listed leave
		// the count as it was.
		if (item instanceof GBArticle) {
			mTb.setNumberComments(((GBArticle) item).getNbComments());
		} else if (item instanceof GBVideo) {
			mTb.setNumberComments(((GBVideo) item).getNbComments());
		} else if (item instanceof GBEvent) {
			mTb.setNumberComments(((GBEvent) item).getNbComments());
		} else if (item instanceof GBMaps) {
			mTb.setNumberComments(((GBMaps) item).getNbComments());
		} else if (item instanceof GBSound) {
			mTb.setNumberComments(((GBSound) item).getNbcomments());
		} else if (item instanceof GBSoundCloud) {
			mTb.setNumberComments(((GBSoundCloud) item).getNbcomments());
		} else if (item instanceof GBPhoto) {
			mTb.setNumberComments(((GBPhoto) item).getNbComments());
		}
		
		// mAdView is null during the call from onCreate. Sound items hide the banner outright, and
		// other items go through handleAdDisplay's checks.
		if(mAdView != null) {
			if (item instanceof GBSound) {
				mAdView.setVisibility(View.GONE);
			} else {
				handleAdDisplay();
			}
		}		
	}
	//
	// Functional
	//
	
	private void setFontSizeInFragments() {
		// Walks every entry of mFragList and skips references whose page has been collected. Only
		// the four listed article and video page types get the new size; other pages pick it up
		// from mCurrentTextSize when newFragment rebuilds them.
		int mFragListSize = mFragList.size();
		for(int i = 0; i < mFragListSize; i++){
			int key = mFragList.keyAt(i);
			// get the object by the key.
			WeakReference obj = (WeakReference) mFragList.get(key);
			if(obj != null && obj.get() != null){
				if(obj.get() instanceof ArticleDetailClassicFragment){
					((ArticleDetailClassicFragment) obj.get()).updateFontSize(mCurrentTextSize);
				} else if(obj.get() instanceof ArticleDetailBannerFragment){
					((ArticleDetailBannerFragment) obj.get()).updateFontSize(mCurrentTextSize);
				} else if(obj.get() instanceof VideoDetailClassicFragment){
					((VideoDetailClassicFragment) obj.get()).updateFontSize(mCurrentTextSize);
				} else if(obj.get() instanceof VideoDetailBannerFragment){
					((VideoDetailBannerFragment) obj.get()).updateFontSize(mCurrentTextSize);
				}
				
			}
		}
		
		// commit writes synchronously, so getmArticleTextSize and the next launch read the new
		// value.
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt("textSize", mCurrentTextSize);
		editor.commit();
	}

	/**
	 * "Yes" starts the download for the current sound. When beginDownload returns false, another
	 * download is in progress and a toast asks the user to retry. On success a download stats
	 * event is sent.
	 */
	private void showAlertDialogToDownloadPodcast(final Context c) {
		GBItem item = (GBItem) mItemList.get(mSelectedIndex);
		if (item instanceof GBSound) {
			AlertDialog.Builder builder = new AlertDialog.Builder(c);
			final GBSound currentSound = (GBSound) item;
			builder.setMessage(Languages.getDoYouWantToDownloadFile());
			builder.setPositiveButton(Languages.getYes(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					if (!GBDownloadManager.instance().beginDownload(currentSound, mSectionId)) {
						Toast.makeText(c, "A content is already downloading, please try later", Toast.LENGTH_SHORT).show();							
					} else {
						StatsManager.getInstance().trackEventCustomParams(
								"file_download",
								SoundStatsUtils.INSTANCE.buildDownloadAudioLog(currentSound));
					}
				}
			});
			builder.setNegativeButton(Languages.getNo(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}
	
	/**
	 * The "favorites" choice removes both the favorite and the downloaded file, then updates the
	 * button from the stored state. The "file in cache" choice deletes only the file and keeps the
	 * favorite.
	 */
	private void showAlertDialogToRemovePodcast(Context context, final View v) {
		GBItem item = (GBItem) mItemList.get(mSelectedIndex);
		if (item instanceof GBSound) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			final GBSound currentSound = (GBSound) item;
			builder.setMessage(Languages.getRemoveFileOrFavorite());
			builder.setNegativeButton(Languages.getFavorites(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id){
					dialog.dismiss();
					DataManager.instance().deleteFavorite(currentSound);
					GBDownloadManager.instance().deleteItemFromDownloadsDirectory(currentSound);
					v.setSelected(DataManager.instance().isFavorite(currentSound));
				}
			});
			builder.setPositiveButton(Languages.getFileInCache(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id){
					dialog.dismiss();
					GBDownloadManager.instance().deleteItemFromDownloadsDirectory(currentSound);
				}
			});
			builder.show();
		}
	}

	//
	// Pager utils
	//
	
	@Override
	public void onPageSelected(final int position) {
		// At this point mSelectedIndex still points at the page being left. The check below fires
		// only when leaving a photo page for a non-photo page while the navbar is hidden.
		mViewModel.setSelectedItemIndex(position);
		// Only a photo page hides the navbar to be undone here; a scroll may have hidden it too.
		if (!getDetailPhotoNavbar().getIsVisible() && !(mPagerAdapter
				.getItem(position) instanceof PhotoDetailFragment) && mPagerAdapter.getItem(mSelectedIndex) instanceof PhotoDetailFragment) {
			((PhotoDetailFragment) mPagerAdapter.getItem(mSelectedIndex)).onClickImage();
			refreshUI();
		}
		// Updated before setCurrentSelection, which reads mSelectedIndex rather than position.
		mSelectedIndex = position;
		setCurrentSelection(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	protected int nbFragments() {
		// One page per search result, so an empty list gives an empty pager.
		return mItemList.size();
	}
	
	/**
	 * Chooses the page type from the item type and a content template. Articles and videos get
	 * mCurrentTextSize, sounds get the section's text size with 0 replaced by 15, and limit is the
	 * dot-indicator height.
	 */
	@Override
	protected  Fragment newFragment(int position) {
		GBItem item = (GBItem) mItemList.get(position);
		String providerId = item.getParentSectionId();
		GBLog.d(TAG, "Item " + item.getId() + " sera ouvert avec la section " + providerId);
		boolean autoPlay = false;

		int fontSizeFromSettings = Settings.getGbsettingsSectionDetailTextfontSize(providerId);
		int fontSize = (fontSizeFromSettings == 0) ? FONT_SIZE_DEFAULT
				: fontSizeFromSettings; // default value in case
										// of text font size wasn't
										// set (0)

		GBItem.GBItemType type = item.getItemType();
		int limit = getResources().getDimensionPixelOffset(R.dimen.pager_dot_indicator_container_height);

		switch (type) {
		case ARTICLE:
			SettingsConstants.ContentTemplateType articleContentTemplateType;
			GBArticle article = (GBArticle) item;
			// The item's own template string wins over the section setting.
			// getArticleContentTemplateType returns only BANNER, BANNER_INFOS or CLASSIC, so
			// BANNER_NO_NAVBAR can only come from the section setting or the provider default.
			if (Utils.isStringValid(article.getContentTemplate())) {
				articleContentTemplateType = getArticleContentTemplateType(article.getContentTemplate());
			} else {
				articleContentTemplateType = Settings.getGbsettingsSectionDetailContenttemplate(providerId);
			}
			if (articleContentTemplateType == SettingsConstants.ContentTemplateType.UNKNOWN) {
				articleContentTemplateType = Utils.getArticleContentTypeByDefault(providerId);
			}

			switch (articleContentTemplateType) {
				case BANNER:
					return ArticleDetailBannerFragment.newInstance(providerId, article, mCurrentTextSize, limit, null, position);
				case BANNER_INFOS:
					return ArticleDetailBannerInfosFragment.newInstance(providerId, article, mCurrentTextSize, limit, position);
				case BANNER_NO_NAVBAR:
					return ArticleDetailBannerNoNavbarFragment.newInstance(providerId, article, mCurrentTextSize, limit, position);
				default:
					GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + providerId);
					return ArticleDetailClassicFragment.newInstance(providerId, article, mCurrentTextSize, limit, position);
			}

		case VIDEO:
			SettingsConstants.ContentTemplateType videoContentTemplateType;
			GBVideo video = (GBVideo) item;
			// A non-null item template maps to BANNER or CLASSIC. Without one, the section setting
			// is used, with UNKNOWN turned into BANNER.
			if (video.getContentTemplate() != null) {
				videoContentTemplateType = getVideoContentTemplateType(video.getContentTemplate());
			}
			else {
				videoContentTemplateType = Settings.getGbsettingsSectionDetailContenttemplate(providerId);
				if (videoContentTemplateType == SettingsConstants.ContentTemplateType.UNKNOWN) {
					videoContentTemplateType = SettingsConstants.ContentTemplateType.BANNER;
				}
			}

			switch (videoContentTemplateType) {
				case BANNER:
					return VideoDetailBannerFragment.newInstance(providerId, video, mCurrentTextSize, limit, mFullScreenVideo, position);
				default:
					GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + providerId);
					return VideoDetailClassicFragment.newInstance(providerId, video, mCurrentTextSize, limit, mFullScreenVideo, position);
			}

		case PHOTO:
			// Building any photo page, offscreen neighbours included, switches the whole activity
			// background to plain black.
			setBackgroundColor();
			return PhotoDetailFragment.newInstance(providerId, (GBPhoto)item);
			
		case SOUND:
			SettingsConstants.ContentTemplateType soundContentTemplateType;
			// Sound pages ignore any per-item template. A section set to CLASSIC gets the podcast
			// page and every other value gets the toolbar-up banner page.
			soundContentTemplateType = Settings.getGbsettingsSectionDetailContenttemplate(providerId);
			switch (soundContentTemplateType) {
					case CLASSIC:
						return SoundPodcastDetailFragment.newInstance(providerId, (GBSound) item, fontSize, -1, position);
					default:
						return SoundPodcastDetailToolbarUpBannerFragment.Companion
								.newInstance(providerId, (GBSound) item, fontSize, -1, position);
				}

		case EVENT:
				SettingsConstants.ContentTemplateType contentTemplateType;
				GBEvent event = (GBEvent) item;
				// A non-null item template maps to COVER, BANNER or CLASSIC. Otherwise the
				// section's event-specific template setting decides, and anything but BANNER or
				// COVER falls to the classic page.
				if (event.getContentTemplate() != null) {
					contentTemplateType = getEventContentTemplateType(event.getContentTemplate());
				}
				else {
					contentTemplateType = Settings.getGbsettingsSectionDetailEventcontenttemplate(providerId);
				}
				switch (contentTemplateType) {
					case BANNER:
						return EventDetailBannerFragment.newInstance(providerId, event, mHasAdView, position);
					case COVER:
						return EventDetailCoverFragment.newInstance(providerId, event, mHasAdView, position);
					default:
						GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + providerId);
						return EventDetailClassicFragment.newInstance(providerId, event, mHasAdView, position);
				}
		case MAPS:
			SettingsConstants.ContentTemplateType mapsContentTemplateType;
			GBMaps maps = (GBMaps) item;
			if (maps.getContentTemplate() != null) {
				// Only the exact string "GBMapsContentTemplateTypeHTML" selects the grid page. Any
				// other value, or no template at all, opens MapsDetailFragment.
				mapsContentTemplateType = "GBMapsContentTemplateTypeHTML".equals(maps.getContentTemplate()) ? SettingsConstants.ContentTemplateType.HTML : SettingsConstants.ContentTemplateType.CLASSIC;
			} else {
				mapsContentTemplateType = SettingsConstants.ContentTemplateType.UNKNOWN;
			}
			switch (mapsContentTemplateType) {
				case HTML:
					return MapsDetailGridFragment.newInstance(providerId, maps, autoPlay);
				default:
					GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + mSectionId);
					return MapsDetailFragment.newInstance(providerId, maps, autoPlay, position);
			}
		}
		// Reached for any item type not handled above.
		return null;
	}

	//
	// Agrs treatment
	//
	
	private static SettingsConstants.ContentTemplateType getArticleContentTemplateType(String value) {
		SettingsConstants.ContentTemplateType type;
		try {
			if ("GBArticleContentTemplateTypeBanner".equals(value)) {
				type = SettingsConstants.ContentTemplateType.BANNER;
			} else if ("GBArticleContentTemplateTypeBannerInfos".equals(value)) {
				type = SettingsConstants.ContentTemplateType.BANNER_INFOS;
			} else {
				type = SettingsConstants.ContentTemplateType.CLASSIC;
			}
		} catch (Exception e) {
			type = SettingsConstants.ContentTemplateType.CLASSIC;
			GBLog.v(TAG, "ContentTemplate type impossible to get " + value);
		}
		return type;
	}

	/**
	 * Maps the cover and banner strings. Anything else, null included, becomes CLASSIC.
	 */
	private static SettingsConstants.ContentTemplateType getEventContentTemplateType(String value) {
		SettingsConstants.ContentTemplateType type;
		try {
			if ("GBEventContentTemplateTypeCover".equals(value)) {
				type = SettingsConstants.ContentTemplateType.COVER;
			} else if ("GBEventContentTemplateTypeBanner".equals(value)) {
				type = SettingsConstants.ContentTemplateType.BANNER;
			} else {
				type = SettingsConstants.ContentTemplateType.CLASSIC;
			}
		} catch (Exception e) {
			type = SettingsConstants.ContentTemplateType.CLASSIC;
			GBLog.v(TAG, "ContentTemplate type impossible to get " + value);
		}
		return type;
	}

	/**
	 * Video items are matched against the article template strings, and both of them map to
	 * BANNER. Anything else becomes CLASSIC.
	 */
	private static SettingsConstants.ContentTemplateType getVideoContentTemplateType(String value) {
		SettingsConstants.ContentTemplateType type;
		try {
			if ("GBArticleContentTemplateTypeBanner".equals(value)) {
				type = SettingsConstants.ContentTemplateType.BANNER;
			} else if ("GBArticleContentTemplateTypeBannerInfos".equals(value)) {
				type = SettingsConstants.ContentTemplateType.BANNER;
			} else {
				type = SettingsConstants.ContentTemplateType.CLASSIC;
			}
		} catch (Exception e) {
			type = SettingsConstants.ContentTemplateType.CLASSIC;
			GBLog.v(TAG, "ContentTemplate type impossible to get " + value);
		}
		return type;
	}

	//
	// Navbar
	//
	
	public CommonNavbar getDetailPhotoNavbar() {
		return mNavbar;
	}
	
	//
	// Refresh methods
	//
	
	@Override
	public void reloadItems(String providerId) {
		if(mItemList==null || mItemList.size() == 0){
			return;
		}
		super.reloadItems(
				((GBItem) mItemList.get(mSelectedIndex)).getParentSectionId());
	}

	/**
	 * Reads the stored size straight from preferences. It returns -1 when nothing has been saved
	 * yet.
	 */
	public int getmArticleTextSize() {
		return getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE).getInt("textSize", -1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The bounds check keeps an empty or short list from being indexed when the activity
		// resumes.
		if (mSelectedIndex < mItemList.size())
			manageOverlayFragments(((GBItem) mItemList.get(mSelectedIndex)).getParentSectionId());
	}
	
	/**
	 * Both ad-present callbacks and both failure or close callbacks only flip mHasAdView. The new
	 * value reaches event pages created afterwards.
	 */
	@Override
	public void onAdExists(View adView) {
		mHasAdView = true;
	}
	
	@Override
	public void onAdExists(GBNativeAd view) {
		mHasAdView = true;
	}

	

	@Override
	public void onAdFailed() {
		mHasAdView = false;
	}

	@Override
	public void onCloseAd() {
		mHasAdView = false;
	}

	@Override
	public String getPlaylistID() {
		return mPlaylistId;
	}

	/**
	 * Builds a one-item playlist from the current result and saves it into the cache first. The
	 * cast assumes the current page is a sound.
	 */
	@Override
	public List getAvailableSongs() {
		List currentItem = new ArrayList();
		currentItem.add((GBSound) mItemList.get(mSelectedIndex));
		DataManager.instance().saveItemsIntoCache(currentItem);
		return GBSoundDataParser.INSTANCE.parseListGBSoundToPlaylist(currentItem);
	}

	//
	// Scrolls
	//
	
	public void onScroll(float deltaX, float deltaY) {
		// Passes the vertical delta first and the horizontal delta second, matching the navbar's
		// argument order.
		mNavbar.notifyScrollChanged((int) deltaY, (int) deltaX, 0);
	}
	
	
	//
	// Photo detail specifics
	//
	
	@Override
	protected void refreshContent() {
		mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(mSelectedIndex);
		setCurrentSelection(mPager.getCurrentItem());
	}
	
	/**
	 * Refreshes only the photo pages directly before and after the current one. For example, on
	 * page 0 only page 1 is checked, and on the last page only the previous one.
	 */
	public void refreshUI() {
		if (mPager.getCurrentItem() != 0) {
			if (mPagerAdapter.getItem(mPager.getCurrentItem() - 1) instanceof PhotoDetailFragment) {
				((PhotoDetailFragment) mPagerAdapter.getItem(mPager.getCurrentItem() - 1)).refreshUI();
			}
		}
		if(mPager.getCurrentItem() != mPagerAdapter.getCount() - 1) {
			if (mPagerAdapter.getItem(mPager.getCurrentItem() + 1) instanceof PhotoDetailFragment) {
				((PhotoDetailFragment) mPagerAdapter.getItem(mPager.getCurrentItem() + 1)).refreshUI();
			}
		}
	}

	/**
	 * Clears the section background image and leaves solid black behind photo pages.
	 */
	public void setBackgroundColor() {
		GBLog.i(TAG, "setBackgroundColor");
		background.setImageDrawable(null);
		background.setBackgroundColor(Color.BLACK);

	}
}
