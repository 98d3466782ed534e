/*
 * Shows a swipeable detail pager over the user's bookmarked items, with one page per item, in the
 * order of the "items_ids" extra. Each page is built by newFragment as a type-specific fragment.
 * Its template comes from the item's own content template string or from the settings of the
 * section the bookmark was saved under, which mFavoritesMap gives per item. onCreate resolves the
 * selected item's section before calling the superclass, then sets up the navbar, toolbar, pager,
 * font preference, sound events, drag layout and ad banner. The field sectionIdToUse is rewritten
 * by several methods. Toolbar clicks always act on the item at mSelectedIndex, which
 * onPageSelected keeps in step with the pager.
 */
package com.obvizo.v2.core.bookmarks.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerInfosFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailBannerNoNavbarFragment;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailClassicFragment;
import com.obvizo.v2.core.bookmarks.views.BookmarkDetailToolbarUp;
import com.obvizo.v2.core.comments.disqus.DisqusCommentsActivity;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.music.GBSoundDataParser;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.music.SoundEventData;
import com.obvizo.v2.core.common.music.SoundEventType;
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
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.events.detail.fragments.EventDetailBannerFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailClassicFragment;
import com.obvizo.v2.core.events.detail.fragments.EventDetailCoverFragment;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailFragment;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailGridFragment;
import com.obvizo.v2.core.photos.detail.fragments.PhotoDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.BaseSoundDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.SoundPodcastDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.SoundPodcastDetailToolbarUpBannerFragment;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.core.videos.detail.fragments.VideoDetailBannerFragment;
import com.obvizo.v2.core.videos.detail.fragments.VideoDetailClassicFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the pager listener to track the selected page, the toolbar listener for the favorite,
 * comment, share and font buttons, the ads listener that only flips mHasAdView, and the sound
 * container that supplies the playlist of bookmarked sounds.
 */
public class BookmarkDetailActivity extends DetailSwipeActivity implements
        ViewPager.OnPageChangeListener, AbstractToolbar.CommonToolbarListener,
        AdsManagerListener, BaseSoundDetailFragment.SoundContainer {

    private final static String TAG = "BookmarkDetailActivity";

    /**
     * Font size bounds, in the same unit as the stored "textSize" preference. Each font button tap
     * moves the size by FONT_SIZE_GAP and clamps it to this range, so 15 minus 3 gives 12, which
     * reaches the minimum and disables the minus button.
     */
    protected static int FONT_SIZE_MIN = 12;
    protected static int FONT_SIZE_MAX = 25;
    protected static int FONT_SIZE_GAP = 3;
    /**
     * Used when neither the stored preference nor the section setting gives a size; a section
     * setting of 0 is treated as unset.
     */
    private static int FONT_SIZE_DEFAULT = 15;

    /**
     * Set only by the ads listener callbacks. It is passed to event fragments when they are built,
     * so only event pages created after a change see the new value.
     */
    protected boolean mHasAdView;

    /**
     * Shared full-screen container handed to every video fragment so a playing video can leave its
     * page layout.
     */
    private RelativeLayout mFullScreenVideo;
    protected
    @Nullable
    GBAdBannerContainerView mAdView;

    /**
     * Font size shared by article and video pages. It is set from the preference in onCreate,
     * changed by the font buttons and saved back by setFontSizeInFragments.
     */
    protected int mCurrentTextSize;
    private SharedPreferences mSharedPreferences;

    private BookmarkDetailToolbarUp mTb;
    private ImageView background;

    /**
     * The font button pressed last. It is re-enabled on the next font tap, so a button disabled at
     * a bound becomes usable again once the other button is pressed.
     */
    protected CommonToolbarItem mLastFontItem;

    /**
     * Maps each bookmarked item to the section id it was saved under; every lookup here uses a
     * GBItem key and casts the value to String.
     */
    private Map mFavoritesMap;
    /**
     * Bookmarked items in the order of the ids passed in; its size is the page count and its
     * indices are page positions.
     */
    private List mItemList;

    /**
     * Page the toolbar, ad banner and selection logic act on; onPageSelected only updates it after
     * comparing it with the new page.
     */
    private int mSelectedIndex;

    private boolean mUpdateSeekbar = true;
    /**
     * Computed once in onCreate; it gates the download prompt offered after a sound is bookmarked.
     */
    private boolean mIsDownloadEnabled;

    /**
     * Section of the item most recently looked up by newFragment, setCurrentSelection or
     * reloadItems, not necessarily the selected one. getInsetsId, and through it the ad banner and
     * inset margins, depends on it.
     */
    private String sectionIdToUse;

    /**
     * Captured once in onCreate from the initially selected item's section and not changed when
     * the page changes.
     */
    private String mPlaylistId;

    /**
     * The favorites map is read here and read again in onCreate, so onCreate works with the map
     * current at that time.
     */
    public BookmarkDetailActivity() {
        mFavoritesMap = DataManager.instance().getFavorites();
        sectionIdToUse = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent is expected to carry the "items_ids" list, the "selectedItem" index
        // and the "sectionIndex" section id.
        Bundle b = getIntent().getExtras();
        final ArrayList<String> ids = b.getStringArrayList("items_ids");
        // Items come back for the given ids; a null result becomes an empty list so the size
        // checks below and nbFragments still work.
        mItemList = DataManager.instance().getFavoritesFromCacheForDetails(ids);
        if (mItemList == null) mItemList = new ArrayList<GBItem>();
        // In classic V3 mode the superclass item list and id list are filled as well, with the ids
        // read from the loaded items rather than from the extra.
        if (GBApiUserHelper.INSTANCE.isClassicV3()) {
            mItems = mItemList;
            mItemIds = new ArrayList<String>();
            for (GBItem item : (List<GBItem>) mItems)
                mItemIds.add(item.getId());
        }
        // mSectionId is the caller's section and drives the navbar, toolbar, background, download
        // setting and banner setup, while the per-item section is resolved separately below.
        mSelectedIndex = b.getInt("selectedItem");
        mSectionId = b.getString("sectionIndex");
        mFavoritesMap = DataManager.instance().getFavorites();

        // The selected index addresses the bookmark list (the items_ids order). The section id
        // stored against that item drives the insets id, the default font size and the playlist id.
        if (getFavoritesList().size() > mSelectedIndex) {
            GBItem selectedItem = (GBItem) getFavoritesList().get(mSelectedIndex);
            sectionIdToUse = (String) mFavoritesMap.get(selectedItem);
        }

        // Runs only after sectionIdToUse is resolved for the selected item.
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = getLayoutInflater();
        // Inflated into the superclass root container, so the view lookups below only work after
        // this call.
        inflater.inflate(R.layout.bookmark_detail_activity, mRootContainer, true);

        // The navbar uses the caller's section, not the per-item one, and its logo click is
        // removed right after.
        mNavbar = NavbarUtils.generateNavbar(
                this,
                mSectionId,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                true,
                false,
                (ViewGroup) findViewById(R.id.navbar_container));
        mNavbar.removeClickOnNavbarLogo();

        addBackButtonToNavbar();

        mTb = new BookmarkDetailToolbarUp(this);
        mTb.initUI(this, mSectionId, this);
        // The same "show navbar title" setting is passed for both toolbar arguments.
        mNavbar.addToolbar(mTb, Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId), Settings.getGbsettingsSectionDetailShownavbartitle(mSectionId));

        mFullScreenVideo = (RelativeLayout) findViewById(R.id.fullscreen_video);

        background = (ImageView) findViewById(R.id.main_background);
        background.setImageDrawable(DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsBackgroundimageImageurl(mSectionId)));
        background.setBackground(UiUtils.getGradientOrColorDrawable(Settings.getGbsettingsSectionsBackgroundcolorgradient(mSectionId), Settings.getGbsettingsSectionsBackgroundcolor(mSectionId)));

        // Clears any extra inset height for the current inset key, which already depends on the
        // selected item's section.
        InsetsManager.INSTANCE.setAdditionalHeight(getInsetsId(), 0);

        mPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached and notified before jumping to mSelectedIndex, so the pager
        // knows the page count when the current item is set.
        mPager.setAdapter(mPagerAdapter);
        mPager.setOnPageChangeListener(this);
        mPagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(mSelectedIndex);

        // Preference file name starts with the sandbox prefix; getmArticleTextSize reads the same
        // file and key.
        mSharedPreferences = getSharedPreferences(
                GBApplication.getSandboxDirPrefix() + "GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE);
        // A value of -1 marks a size never stored. In that case the selected item's section
        // setting is used, and 0 or no section falls back to FONT_SIZE_DEFAULT; a setting of 0
        // gives 15. The result is committed at once, so later launches skip this branch.
        mCurrentTextSize = mSharedPreferences.getInt("textSize", -1);
        if (mCurrentTextSize == -1) {
            if (sectionIdToUse != null)
                mCurrentTextSize = Settings.getGbsettingsSectionDetailTextfontSize(sectionIdToUse);
            else
                mCurrentTextSize = 0;
            mCurrentTextSize = (mCurrentTextSize == 0) ? FONT_SIZE_DEFAULT : mCurrentTextSize;
            SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
            mSharedPreferencesEditor.putInt("textSize", mCurrentTextSize);
            mSharedPreferencesEditor.commit();
        }

        // setCurrentSelection reads mSelectedIndex, not its argument. mAdView is still null at
        // this point, so its ad handling is skipped here and the banner is set up further down.
        setCurrentSelection(mSelectedIndex);
        // Downloads are offered only when the bookmark module is present and the caller's section
        // does not disable them.
        mIsDownloadEnabled =
                (Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK)
                        && !Settings.getGbsettingsSectionsDownloaddisabled(mSectionId)) ? true : false;

        mPlaylistId = sectionIdToUse;

        // The observer is tied to this activity's lifecycle; each SOUND_CHANGED event moves the
        // pager to the page of the sound with that id.
        GBSoundPlayerManager.INSTANCE.getSoundEventDispatcherLiveData().observe(this, new Observer<SoundEventData>() {
            @Override
            public void onChanged(SoundEventData soundEventData) {
                if (soundEventData != null && soundEventData.getEventType() == SoundEventType.SOUND_CHANGED) {

                    BookmarkDetailActivity.this.updateViewPagerPosition(soundEventData.getSoundId());
                }

            }
        });

        // When dragging is not enabled the layout is told so explicitly instead of being
        // configured.
        mDragLayout = (VerticalDragLayout) findViewById(R.id.main_content);
        if (isDragEnabled())
            manageDragLayout();
        else
            mDragLayout.setIsDragEnabled(false);

        // The banner takes the per-item inset key so its margins follow the selected item's
        // section.
        mAdView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
        mAdView.setInsetId(getInsetsId());
        // No ad banner for sounds, non full version items or users without ads
        if (mSelectedIndex < mItemList.size() && !(mPagerAdapter.getItem(mSelectedIndex) instanceof BaseSoundDetailFragment) && ((GBItem) getFavoritesList().get(mSelectedIndex)).isFullVersion() && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
            mAdView.initializeAdBanner(mSectionId, this);
        }
    }

    /**
     * Keeps only the sound bookmarks, in list order, and converts them to a playlist. Other item
     * types are dropped, so playlist positions can differ from pager positions.
     */
    @Override
    public List getAvailableSongs() {

        List soundsList = new ArrayList<GBSound>();
        for (Object itemAny : mItemList) {
            if (itemAny instanceof GBSound) {
                soundsList.add(itemAny);
            }
        }
        return GBSoundDataParser.INSTANCE.parseListGBSoundToPlaylist(soundsList);

    }

    /**
     * Gives access to the navbar; onPageSelected reads its visibility through this.
     */
    public CommonNavbar getDetailPhotoNavbar() {
        return mNavbar;
    }

    /**
     * Returns a fresh copy of the bookmark list, in the items_ids order that the pages and the page
     * count follow.
     */
    public List getFavoritesList() {
        return new ArrayList<GBItem>(mItemList);
    }

    /**
     * Inset key per item section: section "abc" gives "abcdetails". When no section is known, the
     * superclass key is used.
     */
    @Override
    protected String getInsetsId() {
        return sectionIdToUse != null ?
                sectionIdToUse + "details" : super.getInsetsId();
    }

    /**
     * Returns the section captured in onCreate, so the playlist id stays that of the first
     * selected item.
     */
    @Override
    public String getPlaylistID() {
        return mPlaylistId;
    }


    /**
     * Reads the stored preference, not mCurrentTextSize; it returns -1 only if nothing has been
     * stored, which onCreate prevents.
     */
    public int getmArticleTextSize() {
        SharedPreferences mSharedPreferences = getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE);
        return mSharedPreferences.getInt("textSize", -1);
    }

    /**
     * Refreshes the advert banner, displayed only for eligible items.
     */
    public void handleAdDisplay() {
        // The banner view may be absent, for example before onCreate has looked it up.
        if (mAdView == null) return;

        // Both the adapter and the list are indexed by mSelectedIndex without a bounds check here,
        // so callers must have a non-empty list.
        Fragment fragment = mPagerAdapter.getItem(mSelectedIndex);

        boolean shouldDisplay =
                !(fragment instanceof BaseSoundDetailFragment)
                        && ((GBItem) getFavoritesList().get(mSelectedIndex)).isFullVersion()
                        && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser();

        // Always refreshes with the caller's section; shouldDisplay decides whether the banner is
        // shown.
        mAdView.refreshAdBanner(mSectionId, shouldDisplay);
    }

    /**
     * One page per bookmark, so an empty list gives an empty pager.
     */
    @Override
    protected int nbFragments() {
        return mItemList.size();
    }

    /**
     * Builds the page for the bookmark at index with the section it was saved under, and leaves
     * sectionIdToUse set to that section as a side effect.
     */
    @Override
    protected Fragment newFragment(int index) {
        // Page content and page count both come from the bookmark list (mItemList).
        final GBItem item = (GBItem) getFavoritesList().get(index);
        sectionIdToUse = (String) mFavoritesMap.get(item);
        GBLog.d(TAG, "Item " + item.getId() + " sera ouvert avec la section " + sectionIdToUse);
        // This size is only used by sound pages; article and video pages take mCurrentTextSize. A
        // section setting of 0 becomes 15.
        int textSize = Settings.getGbsettingsSectionDetailTextfontSize(sectionIdToUse);
        textSize = textSize == 0 ? FONT_SIZE_DEFAULT : textSize;

        final int scrollHeight = getResources().getDimensionPixelOffset(R.dimen.pager_dot_indicator_container_height);

        switch (item.getItemType()) {
            case ARTICLE:
                final GBArticle article = (GBArticle) item;
                final SettingsConstants.ContentTemplateType contentTemplateType;
                // The article's own template string wins when valid. Only the exact banner and
                // banner-infos names map to those templates, and any other string maps to CLASSIC,
                // so BANNER_NO_NAVBAR can only come from the section setting or the default.
                // UNKNOWN falls back to the section's default article type.
                if (Utils.isStringValid(article.getContentTemplate())) {
                    contentTemplateType = getArticleContentTemplateType(article.getContentTemplate());
                } else {
                    contentTemplateType = Settings.getGbsettingsSectionDetailContenttemplate(sectionIdToUse);
                }
                final SettingsConstants.ContentTemplateType finalType = contentTemplateType == SettingsConstants.ContentTemplateType.UNKNOWN ? Utils.getArticleContentTypeByDefault(sectionIdToUse) : contentTemplateType;

                switch (finalType) {
                    case BANNER:
                        return ArticleDetailBannerFragment.newInstance(sectionIdToUse, article, mCurrentTextSize, scrollHeight, null, index);
                    case BANNER_NO_NAVBAR:
                        return ArticleDetailBannerNoNavbarFragment.newInstance(sectionIdToUse, article, mCurrentTextSize, scrollHeight, index);
                    case BANNER_INFOS:
                        return ArticleDetailBannerInfosFragment.newInstance(sectionIdToUse, article, mCurrentTextSize, scrollHeight, index);
                    // Any other template, including CLASSIC, gets the classic fragment, and a
                    // warning is logged for it.
                    default:
                        GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + sectionIdToUse);
                        return ArticleDetailClassicFragment.newInstance(sectionIdToUse, article, mCurrentTextSize, scrollHeight, index);
                }
            case VIDEO:
                final GBVideo video = (GBVideo) item;
                final SettingsConstants.ContentTemplateType videoContentTemplateType;
                // Only null sends videos to the section setting; an empty string goes through the
                // mapper and becomes CLASSIC. UNKNOWN from the settings becomes BANNER.
                if (video.getContentTemplate() != null) {
                    videoContentTemplateType = getVideoContentTemplateType(video.getContentTemplate());
                } else {
                    videoContentTemplateType = Settings.getGbsettingsSectionDetailContenttemplate(sectionIdToUse);
                }
                final SettingsConstants.ContentTemplateType contentTemplateTypeVideo = (videoContentTemplateType == SettingsConstants.ContentTemplateType.UNKNOWN) ? SettingsConstants.ContentTemplateType.BANNER : videoContentTemplateType;

                switch (contentTemplateTypeVideo) {
                    case BANNER:
                        return VideoDetailBannerFragment.newInstance(sectionIdToUse, video, mCurrentTextSize, scrollHeight, mFullScreenVideo, index);
                    default:
                        GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + sectionIdToUse);
                        return VideoDetailClassicFragment.newInstance(sectionIdToUse, video, mCurrentTextSize, scrollHeight, mFullScreenVideo, index);
                }
            // The activity background turns black whenever a photo page is built, and nothing in
            // this class restores it afterwards.
            case PHOTO:
                // Set background to black color for photos.
                setBackgroundColor();
                return PhotoDetailFragment.newInstance(sectionIdToUse, (GBPhoto) item);
            case SOUND:
                // Sound templates come only from the section setting: CLASSIC gives the podcast
                // fragment and any other value gives the toolbar-up banner fragment.
                switch (Settings.getGbsettingsSectionDetailContenttemplate(sectionIdToUse)) {
                    case CLASSIC:
                        return SoundPodcastDetailFragment.newInstance(sectionIdToUse, (GBSound) item, textSize, -1, index);
                    default:
                        return SoundPodcastDetailToolbarUpBannerFragment.Companion.newInstance(sectionIdToUse, (GBSound) item, textSize, -1, index);
                }
            case EVENT:
                final GBEvent event = (GBEvent) item;
                final SettingsConstants.ContentTemplateType eventContentTemplateType;
                // Event templates come from the item's own string or the section's event setting.
                // There is no UNKNOWN remap, so UNKNOWN reaches the classic fragment. Each event
                // page gets mHasAdView as it is at creation.
                if (event.getContentTemplate() != null) {
                    eventContentTemplateType = getEventContentTemplateType(event.getContentTemplate());
                } else {
                    eventContentTemplateType = Settings.getGbsettingsSectionDetailEventcontenttemplate(sectionIdToUse);
                }
                switch (eventContentTemplateType) {
                    case BANNER:
                        return EventDetailBannerFragment.newInstance(sectionIdToUse, event, mHasAdView, index);
                    case COVER:
                        return EventDetailCoverFragment.newInstance(sectionIdToUse, event, mHasAdView, index);
                    default:
                        GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + sectionIdToUse);
                        return EventDetailClassicFragment.newInstance(sectionIdToUse, event, mHasAdView, index);
                }
            case MAPS:
                final GBMaps maps = (GBMaps) item;
                final SettingsConstants.ContentTemplateType mapsContentTemplateType;
                // Only the exact HTML template string selects the grid fragment; a null template
                // becomes UNKNOWN and, like any other string, gets the standard maps fragment.
                if (maps.getContentTemplate() != null) {
                    mapsContentTemplateType = "GBMapsContentTemplateTypeHTML".equals(maps.getContentTemplate()) ? SettingsConstants.ContentTemplateType.HTML : SettingsConstants.ContentTemplateType.CLASSIC;
                } else {
                    mapsContentTemplateType = SettingsConstants.ContentTemplateType.UNKNOWN;
                }
                switch (mapsContentTemplateType) {
                    case HTML:
                        return MapsDetailGridFragment.newInstance(sectionIdToUse, maps, false);
                    default:
                        GBLog.w(TAG, "Cannot instanciate contentTemplate fragment for section" + mSectionId);
                        return MapsDetailFragment.newInstance(sectionIdToUse, maps, false, index);
                }
            // Item types without a case fall through to the null return.
            default:

        }
        return null;
    }

    @Override
    public void notifyToolbarButtonClicked(CommonToolbarItem item) {

        // Nothing to do without items.
        if (mItemList == null || mItemList.size() == 0) return;

        // Every button acts on the item at mSelectedIndex; the section is looked up into a local
        // that hides the field, so the field is left unchanged.
        final GBItem commonItem = (GBItem) getFavoritesList().get(mSelectedIndex);

        final String sectionIdToUse = (String) mFavoritesMap.get(commonItem);
        switch (item.getType()) {
            case FAVORITE:
                // A selected favorite button means the item is currently bookmarked, so a tap
                // removes it. Downloaded or downloading sounds get a dialog instead, because the
                // file may also need deleting.
                if (item.isSelected()) {
                    switch (commonItem.getItemType()) {
                        case SOUND:
                            if (GBDownloadManager.instance().isItemDownloadedOrDownloading(commonItem)) {
                                showAlertDialogToRemovePodcast(this, item);
                            } else {
                                DataManager.instance().deleteFavorite(commonItem);
                            }
                            break;
                        default:
                            DataManager.instance().deleteFavorite(commonItem);
                    }
                } else {
                    // Adding a bookmark stores it under the item's section and tracks it with a
                    // per-type image URL: the thumbnail, or the photo URL for photos.
                    switch (commonItem.getItemType()) {
                        case ARTICLE:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBArticle) commonItem).getThumbnail());
                            break;
                        case VIDEO:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBVideo) commonItem).getThumbnail());
                            break;
                        case PHOTO:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBPhoto) commonItem).getUrlPhoto());
                            break;
                        case SOUND:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBSound) commonItem).getThumbnail());
                            // The download prompt appears only when downloads are enabled and the
                            // sound has a non-empty download URL.
                            if (commonItem instanceof GBSound && mIsDownloadEnabled && ((GBSound) commonItem).getDownloadUrl() != null && ((GBSound) commonItem).getDownloadUrl().length() > 0) {
                                showAlertDialogToDownloadPodcast(this);
                            }
                            break;
                        case EVENT:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBEvent) commonItem).getThumbnail());
                            break;
                        case MAPS:
                            DataManager.instance().addFavorite(commonItem, sectionIdToUse);
                            StatsManager.getInstance().trackItemFavorite(commonItem, sectionIdToUse, ((GBMaps) commonItem).getThumbnail());
                            break;

                    }
                }
                // The state is re-read from DataManager rather than toggled. In the dialog path
                // this runs before the user answers, so the dialog's handler updates the button
                // again.
                item.setSelected(DataManager.instance().isFavorite(commonItem));
                break;
            case COMMENT:
                // When Disqus is enabled for the section, sounds, articles, videos and maps open
                // Disqus instead, using the item's Disqus URL or its plain URL when that is
                // invalid. Photos and events always use the standard list, and other types do
                // nothing.
                String commentUrl = "";
                String commentPostUrl = "";

                switch (commonItem.getItemType()) {
                    case SOUND:
                        commentUrl = ((GBSound) commonItem).getCommentsUrl();
                        commentPostUrl = ((GBSound) commonItem).getCommentsPostUrl();

                        if (Settings.getGbsettingsSectionsDisqusenabled(sectionIdToUse)) {
                            final String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(sectionIdToUse);
                            final String disqusUrl = Utils.isStringValid(((GBSound) commonItem).getDisqusUrl()) ? ((GBSound) commonItem).getDisqusUrl() : commonItem.getUrl();
                            final String disqusTitle = commonItem.getTitle();
                            final String disqusIdentifier = ((GBSound) commonItem).getDisqusIdentifier();
                            DisqusCommentsActivity.startActivity(this, sectionIdToUse, disqusShortname, disqusUrl, disqusTitle, disqusIdentifier);
                            return;
                        }

                        break;
                    case ARTICLE:
                        commentUrl = ((GBArticle) commonItem).getCommentsUrl();
                        commentPostUrl = ((GBArticle) commonItem).getCommentsPostUrl();

                        if (Settings.getGbsettingsSectionsDisqusenabled(sectionIdToUse)) {
                            final String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(sectionIdToUse);
                            final String disqusUrl = Utils.isStringValid(((GBArticle) commonItem).getDisqusUrl()) ? ((GBArticle) commonItem).getDisqusUrl() : commonItem.getUrl();
                            final String disqusTitle = commonItem.getTitle();
                            final String disqusIdentifier = ((GBArticle) commonItem).getDisqusIdentifier();
                            DisqusCommentsActivity.startActivity(this, sectionIdToUse, disqusShortname, disqusUrl, disqusTitle, disqusIdentifier);
                            return;
                        }

                        break;
                    case VIDEO:
                        commentUrl = ((GBVideo) commonItem).getCommentsUrl();
                        commentPostUrl = ((GBVideo) commonItem).getCommentsPostUrl();

                        if (Settings.getGbsettingsSectionsDisqusenabled(sectionIdToUse)) {
                            final String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(sectionIdToUse);
                            final String disqusUrl = Utils.isStringValid(((GBVideo) commonItem).getDisqusUrl()) ? ((GBVideo) commonItem).getDisqusUrl() : commonItem.getUrl();
                            final String disqusTitle = commonItem.getTitle();
                            final String disqusIdentifier = ((GBVideo) commonItem).getDisqusIdentifier();
                            DisqusCommentsActivity.startActivity(this, sectionIdToUse, disqusShortname, disqusUrl, disqusTitle, disqusIdentifier);
                            return;
                        }

                        break;
                    case PHOTO:
                        commentUrl = ((GBPhoto) commonItem).getCommentsUrl();
                        commentPostUrl = ((GBPhoto) commonItem).getCommentsPostUrl();
                        break;
                    case EVENT:
                        commentUrl = ((GBEvent) commonItem).getCommentsUrl();
                        commentPostUrl = ((GBEvent) commonItem).getCommentsPostUrl();
                        break;
                    case MAPS:
                        if (Settings.getGbsettingsSectionsDisqusenabled(sectionIdToUse)) {
                            final String disqusShortname = Settings.getGbsettingsSectionsDisqusshortname(sectionIdToUse);
                            final String disqusUrl = Utils.isStringValid(((GBMaps) commonItem).getDisqusUrl()) ? ((GBMaps) commonItem).getDisqusUrl() : commonItem.getUrl();
                            final String disqusTitle = commonItem.getTitle();
                            final String disqusIdentifier = ((GBMaps) commonItem).getDisqusIdentifier();
                            DisqusCommentsActivity.startActivity(this, sectionIdToUse, disqusShortname, disqusUrl, disqusTitle, disqusIdentifier);
                            return;
                        } else {
                            commentUrl = ((GBMaps) commonItem).getCommentsUrl();
                            commentPostUrl = ((GBMaps) commonItem).getCommentsPostUrl();
                        }
                        break;
                    default:
                        return;
                }
                // Standard comment list, reached with whatever URLs the chosen case read.
                CommentListActivity.startActivity(this, sectionIdToUse, commentUrl, commentPostUrl, commonItem.getId(), commonItem.getTitle());
                break;
            case SHARE:
                // Shares using the item's own section for tracking.
                IntentUtils.share(this, commonItem.getTitle(), commonItem.getUrl(), commonItem.getId(), sectionIdToUse);
                break;
            // At 15, one tap gives 12, which reaches FONT_SIZE_MIN, so the size is clamped and the
            // minus button disabled; at 13 it would give 10, which is clamped back up to 12.
            case FONT_MINUS:

                // Re-enables the button pressed before, which may have been disabled at the other
                // bound.
                if (mLastFontItem != null) {
                    mLastFontItem.setEnabled(true);
                }
                mLastFontItem = item;

                mCurrentTextSize -= FONT_SIZE_GAP;
                if (mCurrentTextSize <= FONT_SIZE_MIN) {
                    mCurrentTextSize = FONT_SIZE_MIN;
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }

                // The new size is tracked, pushed to live fragments and saved.
                StatsManager.getInstance().trackEvent("article_font", "Decreased", commonItem.getTitle());
                setFontSizeInFragments();
                GBLog.d(TAG, "New font size is " + mCurrentTextSize);
                break;
            // At 24, one tap gives 27, which is clamped to 25 and disables the plus button; at 21
            // it gives 24 and the button stays enabled.
            case FONT_PLUS:

                if (mLastFontItem != null) {
                    mLastFontItem.setEnabled(true);
                }
                mLastFontItem = item;

                mCurrentTextSize += FONT_SIZE_GAP;
                if (mCurrentTextSize >= FONT_SIZE_MAX) {
                    mCurrentTextSize = FONT_SIZE_MAX;
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }

                StatsManager.getInstance().trackEvent("article_font", "Increased", commonItem.getTitle());
                setFontSizeInFragments();
                GBLog.d(TAG, "New font size is " + mCurrentTextSize);
                break;
            default:
                break;
        }
    }

    /**
     * The ad callbacks only record whether an ad is present; event pages read this when they are
     * built.
     */
    @Override
    public void onAdExists(View adBanner) {
        mHasAdView = true;
    }

    @Override
    public void onAdExists(GBNativeAd adView) {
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

    /**
     * Scroll state and offsets are not used; only page selection matters here.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // mSelectedIndex still holds the page being left at this point and is only updated
        // afterwards. If the navbar is hidden by a photo page and the new page is not a photo, the
        // previous photo page's image click is replayed, and the neighbouring photo pages are
        // refreshed.
        mViewModel.setSelectedItemIndex(position);

        if (!getDetailPhotoNavbar().getIsVisible() && !(mPagerAdapter.getItem(position) instanceof PhotoDetailFragment) && mPagerAdapter.getItem(mSelectedIndex) instanceof PhotoDetailFragment) {
            ((PhotoDetailFragment) mPagerAdapter.getItem(mSelectedIndex)).onClickImage();
            BookmarkDetailActivity.this.refreshUI();
        }

        // The field is updated before setCurrentSelection because that method reads mSelectedIndex
        // rather than its argument.
        mSelectedIndex = position;
        setCurrentSelection(position);
    }

    /**
     * Callback when the screen insets change.
     * Keeps the ad banner above the bottom inset.
     *
     * @param screenState enum OnScreenState Navbar and StatusBar visibilities
     */
    @Override
    protected void onScreenStateChanged(InsetsManager.OnScreenState screenState) {
        super.onScreenStateChanged(screenState);
        // Bottom inset for the current per-item inset key, applied as the banner's bottom margin
        // so the banner stays above it.
        final int bottomInsetsMargin = InsetsManager.INSTANCE.getInsetValue(getInsetsId(), false, true, false, false);
        // The cast requires the banner's parent layout to give it margin layout params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mAdView.getLayoutParams();
        mlp.bottomMargin = bottomInsetsMargin;
        mAdView.setLayoutParams(mlp);
    }

    public void onScroll(float dx, float dy) {
        // Truncates the float offsets to int and passes them to the navbar with the vertical
        // offset first.
        mNavbar.notifyScrollChanged((int) dy, (int) dx, 0);
    }

    @Override
    protected void refreshContent() {
        // Replaces the adapter, then restores the page at mSelectedIndex and re-applies the
        // navbar, toolbar and ad state for it.
        mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(mSelectedIndex);
        setCurrentSelection(mPager.getCurrentItem());
    }

    public void refreshUI() {
        // Refreshes photo pages directly to the left and right of the current page. The index
        // checks skip the missing neighbour at either end, so with 3 pages and page 2 current only
        // page 1 is checked.
        if (mPager.getCurrentItem() != 0 && mPagerAdapter.getItem(mPager.getCurrentItem() - 1) instanceof PhotoDetailFragment) {
            ((PhotoDetailFragment) mPagerAdapter.getItem(mPager.getCurrentItem() - 1)).refreshUI();
        }
        if (mPager.getCurrentItem() != mPagerAdapter.getCount() - 1 && mPagerAdapter.getItem(mPager.getCurrentItem() + 1) instanceof PhotoDetailFragment) {
            ((PhotoDetailFragment) mPagerAdapter.getItem(mPager.getCurrentItem() + 1)).refreshUI();
        }
    }

    @Override
    public void reloadItems(String sectionId) {
        // The sectionId argument is ignored; the reload uses the section of the selected bookmark,
        // which is also stored in sectionIdToUse.
        final GBItem commonItem = (GBItem) getFavoritesList().get(mSelectedIndex);
        sectionIdToUse = (String) mFavoritesMap.get(commonItem);
        super.reloadItems(sectionIdToUse);
    }

    /**
     * Syncs the navbar title, the toolbar favorite and font buttons and the ad banner with the
     * bookmark at mSelectedIndex and its saved section.
     */
    private void setCurrentSelection(int selectedItem) {
        // Nothing to do without items.
        if (mItemList == null || mItemList.size() == 0) return;

        final GBItem commonItem = (GBItem) getFavoritesList().get(mSelectedIndex);
        String newSectionId = (String) mFavoritesMap.get(commonItem);
        sectionIdToUse = newSectionId;
        // Title refresh and toolbar buttons follow the item's own section, not the caller's.
        mNavbar.refreshNavbarTitle(newSectionId, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        mTb.setFavoriteSelected(DataManager.instance().isFavorite(commonItem));
        // The second argument is true only for articles and videos, the page types whose fragments
        // receive font size updates.
        mTb.refreshButtonsState(newSectionId,
                commonItem instanceof GBArticle || commonItem instanceof GBVideo);

        // The inset reset and the ad inset id below use the new section just stored in
        // sectionIdToUse.
        InsetsManager.INSTANCE.setAdditionalHeight(getInsetsId(), 0);
        if (mAdView != null) {
            // Display or not ad banner
            if (commonItem instanceof GBSound) {
                mAdView.setVisibility(View.GONE);
            } else {
                mAdView.setInsetId(getInsetsId());
                handleAdDisplay();
            }
        }
    }

    /**
     * Drops the section background image and leaves plain black behind photo pages.
     */
    public void setBackgroundColor() {
        GBLog.i(TAG, "setBackgroundColor");
        background.setImageDrawable(null);
        background.setBackgroundColor(Color.BLACK);
    }

    /**
     * Only the exact banner and banner-infos names map to their templates; anything else,
     * including null, becomes CLASSIC.
     */
    private static SettingsConstants.ContentTemplateType getArticleContentTemplateType(String contentTemplateType) {
        try {
            if ("GBArticleContentTemplateTypeBanner".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.BANNER;
            } else if ("GBArticleContentTemplateTypeBannerInfos".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.BANNER_INFOS;
            } else {
                return SettingsConstants.ContentTemplateType.CLASSIC;
            }
        } catch (Exception e) {
            GBLog.v(TAG, "ContentTemplate type impossible to get " + contentTemplateType);
        }
        return SettingsConstants.ContentTemplateType.CLASSIC;
    }

    /**
     * Both banner names map to BANNER for videos, since video pages have no infos variant;
     * anything else becomes CLASSIC.
     */
    private static SettingsConstants.ContentTemplateType getVideoContentTemplateType(String contentTemplateType) {
        try {
            if ("GBArticleContentTemplateTypeBanner".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.BANNER;
            } else if ("GBArticleContentTemplateTypeBannerInfos".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.BANNER;
            } else {
                return SettingsConstants.ContentTemplateType.CLASSIC;
            }
        } catch (Exception e) {
            GBLog.v(TAG, "ContentTemplate type impossible to get " + contentTemplateType);
        }
        return SettingsConstants.ContentTemplateType.CLASSIC;
    }

    /**
     * Cover and banner names map to their templates; anything else, including null, becomes
     * CLASSIC.
     */
    private static SettingsConstants.ContentTemplateType getEventContentTemplateType(String contentTemplateType) {
        try {
            if ("GBEventContentTemplateTypeCover".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.COVER;
            } else if ("GBEventContentTemplateTypeBanner".equals(contentTemplateType)) {
                return SettingsConstants.ContentTemplateType.BANNER;
            } else {
                return SettingsConstants.ContentTemplateType.CLASSIC;
            }
        } catch (Exception e) {
            GBLog.v(TAG, "ContentTemplate type impossible to get " + contentTemplateType);
        }
        return SettingsConstants.ContentTemplateType.CLASSIC;
    }

    /**
     * Updates all fragments with the new font size.
     */
    private void setFontSizeInFragments() {
        // Walks the superclass's position-keyed map of weak fragment references. Cleared
        // references are skipped, and fragments of any class other than the four listed keep their
        // current size.
        final int nbFragments = mFragList.size();

        for (int i = 0; i < nbFragments; i++) {
            final WeakReference<Fragment> fragRef = mFragList.get(mFragList.keyAt(i));
            if (fragRef != null && fragRef.get() != null) {
                if (fragRef.get() instanceof ArticleDetailClassicFragment) {
                    ((ArticleDetailClassicFragment) fragRef.get()).updateFontSize(mCurrentTextSize);
                } else if (fragRef.get() instanceof ArticleDetailBannerFragment) {
                    ((ArticleDetailBannerFragment) fragRef.get()).updateFontSize(mCurrentTextSize);
                } else if (fragRef.get() instanceof VideoDetailClassicFragment) {
                    ((VideoDetailClassicFragment) fragRef.get()).updateFontSize(mCurrentTextSize);
                } else if (fragRef.get() instanceof VideoDetailBannerFragment) {
                    ((VideoDetailBannerFragment) fragRef.get()).updateFontSize(mCurrentTextSize);
                }
            }
        }

        // Committed synchronously so the next onCreate or getmArticleTextSize reads the new size.
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putInt("textSize", mCurrentTextSize);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Asks whether to download the selected sound. Yes starts the download under the caller's
     * section: a false result shows a toast, and success logs a download event.
     */
    private void showAlertDialogToDownloadPodcast(final Context context) {
        final GBItem commonItem = (GBItem) getFavoritesList().get(mSelectedIndex);

        if (commonItem instanceof GBSound) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(Languages.getDoYouWantToDownloadFile());

            final GBSound currentSound = (GBSound) commonItem;

            builder.setPositiveButton(Languages.getYes(), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                    if (!GBDownloadManager.instance().beginDownload(currentSound, mSectionId)) {
                        Toast.makeText(context, "A content is already downloading, please try later", Toast.LENGTH_SHORT).show();
                    } else {
                        StatsManager.getInstance().trackEventCustomParams("file_download", SoundStatsUtils.INSTANCE.buildDownloadAudioLog(currentSound));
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
     * Offers two removals for a downloaded sound. The favorites button removes the bookmark and
     * the file and then updates the toolbar button passed as view; the file button deletes only
     * the file and keeps the bookmark.
     */
    private void showAlertDialogToRemovePodcast(final Context context, final View view) {
        final GBItem commonItem = (GBItem) getFavoritesList().get(mSelectedIndex);

        if (commonItem instanceof GBSound) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(Languages.getRemoveFileOrFavorite());

            final GBSound currentSound = (GBSound) commonItem;

            builder.setNegativeButton(Languages.getFavorites(), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    DataManager.instance().deleteFavorite(currentSound);
                    GBDownloadManager.instance().deleteItemFromDownloadsDirectory(currentSound);
                    view.setSelected(DataManager.instance().isFavorite(currentSound));
                }
            });

            builder.setPositiveButton(Languages.getFileInCache(), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    GBDownloadManager.instance().deleteItemFromDownloadsDirectory(currentSound);
                }
            });
            builder.show();
        }
    }

    /**
     * Scans the bookmark list and counts every item, not only sounds, so the counter matches the
     * pager page. Items [article, sound A, sound B] with the id of sound B give page 2. The first
     * match wins, and no match leaves the pager unchanged.
     */
    public void updateViewPagerPosition(String soundId) {
        int pagerId = 0;
        if (!mItemList.isEmpty()) {
            for (Object itemAny : mItemList) {
                if (itemAny instanceof GBSound && ((GBSound) itemAny).getId().equals(soundId)) {
                    mPager.setCurrentItem(pagerId);
                    break;
                }
                pagerId++;
            }
        }
    }
}
