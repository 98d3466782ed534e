/*
 * Shows a live radio section: recent stream metadata (artist, title, cover) in a swipeable pager,
 * a volume bar tied to the music stream, buy and share buttons, an equalizer, a sleep-timer icon,
 * and an HTML "off" page shown while the stream is not live. Section configuration comes from
 * loadSettings and optionally loadProperties, and is round-tripped through the arguments Bundle by
 * saveBundle and recoverBundle. After onCreateView builds the views, the player-state LiveData
 * pushes status into updatePlayerStatus and the metadata list into itemsRetrieved, which refills
 * the pager and selects the last entry through setSelection. onStart registers a content observer
 * that keeps the volume bar in step with the system volume, and onStop removes it. onResume,
 * setSelection and updatePlayerStatus all use the adapter, views and AudioManager created in
 * onCreateView, so they depend on that method having run first.
 */
package com.obvizo.v2.core.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.music.PlayerState;
import com.obvizo.v2.core.common.music.PlayerStatus;
import com.obvizo.v2.core.common.music.sleepmode.SleepModePopupManager;
import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeState;
import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeStoreManagement;
import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeStoreSelector;
import com.obvizo.v2.core.common.music.sleepmode.store.TimerStatus;
import com.obvizo.v2.core.common.music.utils.IMetadataListener;
import com.obvizo.v2.core.common.music.utils.IceCastMetadata;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.utils.CryptoHelper;
import com.obvizo.v2.core.common.utils.CustomWebViewClient;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.CustomViewPager;
import com.obvizo.v2.core.common.views.PluginWebView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinkScheme;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBIcon;
import com.obvizo.v2.core.html.utils.PluginParams;
import com.obvizo.v2.core.live.adapters.LiveplusClassicInfosCellAdapter;
import com.obvizo.v2.core.live.views.EqualizatorLayout;
import com.obvizo.v2.core.live.views.SleepModeIconView;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The fragment is its own listener in four roles: it handles volume seek bar changes, receives
 * metadata lists, receives images for the off description, and moves the sleep icon when an ad
 * banner appears or closes.
 */
public class LivePlusRadioClassicFragment extends LiveClassicFragment implements SeekBar.OnSeekBarChangeListener, IMetadataListener, IDataManager.ImageListener, AdsManagerListener {
    private static final String TAG = LivePlusRadioClassicFragment.class.getSimpleName();

    private CustomViewPager mPager;
    protected boolean mIsLivePlus;
    private LiveplusClassicInfosCellAdapter mPagerAdapter;
    private TextView mTitle;
    private TextView mAuthor;

    private ImageView mBlurredBackground;
    private String mSubtitlefont;
    private int mSubtitleColor;
    private int mSubtitleSize;
    private String mTextfont;
    private int mTextFontColor;
    private int mTextSize;
    private String mContentUrl;
    private int mMarginTop;
    private int mMarginBottom;
    private int mMarginLeft;
    private int mMarginRight;
    protected int mTitleColor;
    protected int mTitleSize;
    protected String mTitlefont;
    protected String mTitleFontName;
    private String mLiveTitleString;
    private int mPlayerTintColor;
    private int mOverlayColor;

    private Runnable mRunnable;
    private String mLiveDefaultThumb;
    private boolean mHistoryEnabled;
    private ImageView mPurchaseButton;
    private ImageView mShareButton;

    private AudioManager mAudioManager;
    private SeekBar mVolumeBar;
    private VolumeObserver mVolumeObserver;
    private String mLiveOffDescription;
    private String mLiveOffBackgroundImage;
    private ImageView mOffImage;
    /**
     * Upper bound on pager entries: 5 until loadSettings reads the section's item count or
     * recoverBundle reads "nbItems", and it is passed to the pager adapter in onCreateView.
     */
    private int mMaxItemsAllowedInSlidePager = 5;
    /**
     * Read by setParamsFilenameOfPlayingLive, which stores it as the currently playing name for
     * plugin-launched sections; a null value makes that method clear the stored name instead.
     */
    private String mParamsFilename = "";
    /**
     * Built while the field initializers run, so the constructor receives 5, the value
     * mMaxItemsAllowedInSlidePager holds at that moment; later changes to that field do not reach
     * this list.
     */
    private MetadataList mLiveItems = new MetadataList(mMaxItemsAllowedInSlidePager);
    private float mEquilizerOpacity;
    private int mEquilizerColor;
    private Handler mHandler = new Handler();
    private EqualizatorLayout mEqualizatorLayout;
    private boolean mEquilizerEnabled;
    private boolean mBlurEffectDisabled;
    private SleepModeIconView mSleepModeIconView;
    private PluginWebView mLiveDescription;

    private RelativeLayout mLivePlusContent;

    public LivePlusRadioClassicFragment() { recoverBundle(getArguments()); }

    /**
     * Index of the pager item whose details are shown; itemsRetrieved sets it to the last entry
     * and setSelection updates it on every page change.
     */
    public int currentIndex;

    public static LivePlusRadioClassicFragment newInstance(final String options) {
        LivePlusRadioClassicFragment f = new LivePlusRadioClassicFragment();
        // createBundle runs first, loadSettings then reads every value from the section settings
        // keyed by mSectionId, and saveBundle stores the loaded values as the fragment's arguments
        // so recoverBundle can restore them.
        f.createBundle(options, -1);
        f.loadSettings();
        f.saveBundle();
        return f;
    }

    /**
     * loadProperties runs after loadSettings, so the properties decide mSchedulingEnabled and
     * mLiveOffDescriptionEnabled last, and saveBundle runs after both.
     */
    public static LivePlusRadioClassicFragment newInstance(final String options, Properties properties) {
        LivePlusRadioClassicFragment f = new LivePlusRadioClassicFragment();
        f.createBundle(options, -1);
        f.loadSettings();
        f.loadProperties(properties);
        f.saveBundle();
        return f;
    }

    /**
     * Only the two flags are touched; any other key in the Properties is ignored, and the method
     * overwrites whatever loadSettings or the fields already held for them.
     */
    public void loadProperties(Properties p) {
        String lschedulingEnabled = p.getProperty("schedulingEnabled", "false");
        String lliveOffDesc = p.getProperty("liveOffDescriptionHtmlEnabled", "false");

        // The two keys use different spellings: "schedulingEnabled" must be "true" to turn
        // scheduling on, while "liveOffDescriptionHtmlEnabled" must be "1" to show the off
        // description as HTML. Missing keys default to "false", so both are off.
        mLiveOffDescriptionEnabled = lliveOffDesc.contentEquals("1");
        if (lschedulingEnabled.contentEquals("true")) {
            mSchedulingEnabled = true;
        } else {
            mSchedulingEnabled = false;
        }
    }

    @Override
    public void loadSettings() {
        // The base class loads its own values first; every read below is keyed by mSectionId.
        super.loadSettings();
        mMaxItemsAllowedInSlidePager = Settings.getGbsettingsSectionsNbitems(mSectionId);
        mSubtitlefont = Settings.getGbsettingsSectionsSubtitlefontUrl(mSectionId);
        mSubtitleColor = Settings.getGbsettingsSectionsSubtitlefontColor(mSectionId);
        mSubtitleSize = Settings.getGbsettingsSectionsSubtitlefontSize(mSectionId);
        mTextfont = Settings.getGbsettingsSectionsTextfontUrl(mSectionId);
        mTextFontColor = Settings.getGbsettingsSectionsTextfontColor(mSectionId);
        mTextSize = Settings.getGbsettingsSectionsTextfontSize(mSectionId);
        mContentUrl = Settings.getGbsettingsSectionsContentsourceObject(mSectionId).getRequestString();
        mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
        mMarginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        mMarginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
        mPlayerTintColor = Settings.getGbsettingsSectionsPlayertintcolor(mSectionId);
        mOverlayColor = Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId);
        // The list background colour gets 60% opacity here, so the value saved under
        // "listBackgroundColor" and later restored already includes this opacity and is used as-is
        // for the overlay view.
        mOverlayColor = UiUtils.addOpacity(mOverlayColor, 0.6f);
        mLiveDefaultThumb = Settings.getGbsettingsSectionsLivedefaultthumbImageUrl(mSectionId);
        mHistoryEnabled = Settings.getGbsettingsSectionsHistoryenabled(mSectionId);
        mEquilizerOpacity = Settings.getGbsettingsSectionsEqualizeropacity(mSectionId);
        mEquilizerColor = Settings.getGbsettingsSectionsEqualizercolor(mSectionId);
        mEquilizerEnabled = Settings.getGbsettingsSectionsEqualizerenabled(mSectionId);
        mTitleColor = Settings.getGbsettingsSectionsTitlefontColor(mSectionId);
        mTitleSize = Settings.getGbsettingsSectionsTitlefontSize(mSectionId);
        mTitlefont = Settings.getGbsettingsSectionsTitlefontUrl(mSectionId);
        mTitleFontName = Settings.getGbsettingsSectionsTitlefontFonttype(mSectionId);
        mLiveTitleString = Settings.getGbsettingsSectionsLivetitle(mSectionId);
        mLiveOffDescription = Settings.getGbsettingsSectionsLiveoffdescription(mSectionId);
        mLiveOffBackgroundImage = Settings.getGbsettingsSectionsLiveoffBackgroundimageImageurl(mSectionId);
        mBlurEffectDisabled = Settings.getGbsettingsSectionsBlurEffectDisabled(mSectionId);
    }

    @Override
    protected void recoverBundle(Bundle data) {
        super.recoverBundle(data);

        // With a null Bundle every field keeps the value it already has; missing keys fall back to
        // 5 items, size 16, black for the text colours, and 0 or false for margins, tint and
        // flags.
        if (data != null) {
            mMaxItemsAllowedInSlidePager = data.getInt("nbItems", 5);
            mSubtitlefont = data.getString("subtitleFont");
            mSubtitleSize = data.getInt("subtitleSize", 16);
            mSubtitleColor = data.getInt("subtitleColor", Color.BLACK);
            mTextfont = data.getString("textFont");
            mTextSize = data.getInt("textSize", 16);
            mTextFontColor = data.getInt("textColor", Color.BLACK);
            mContentUrl = data.getString("contentUrl");
            mMarginBottom = data.getInt("margin-bottom");
            mMarginTop = data.getInt("margin-top");
            mMarginRight = data.getInt("margin-right");
            mMarginLeft = data.getInt("margin-left");
            // The key's exact spelling, "isLivePLus", must stay the same here and in saveBundle,
            // or the flag reads back as false.
            mIsLivePlus = data.getBoolean("isLivePLus");
            mTitlefont = data.getString("titleFont");
            mTitleSize = data.getInt("titleSize", 16);
            mTitleColor = data.getInt("titleColor", Color.BLACK);
            mTitleFontName = data.getString("titleFontName");
            mLiveTitleString = data.getString("liveTitle");
            mLiveOffDescription = data.getString("liveOffDescription");
            mLiveOffBackgroundImage = data.getString("liveOffBackgroundImage");
            mPlayerTintColor = data.getInt("playerTintColor");
            mOverlayColor = data.getInt("listBackgroundColor");
            mLiveDefaultThumb = data.getString("liveDefaultThumb");
            mHistoryEnabled = data.getBoolean("historyEnabled");
            mEquilizerOpacity = data.getFloat("equalizerOpacity");
            mEquilizerColor = data.getInt("equalizerColor");
            mEquilizerEnabled = data.getBoolean("equalizerEnabled");
        }
    }

    @Override
    protected void saveBundle() {
        // The base class fills the shared Bundle first; these keys are added to that same Bundle,
        // and setArguments attaches it so recoverBundle can read it back.
        super.saveBundle();

        Bundle data = createOrGetBundle();
        data.putInt("nbItems", mMaxItemsAllowedInSlidePager);
        data.putString("subtitleFont", mSubtitlefont);
        data.putInt("subtitleSize", mSubtitleSize);
        data.putInt("subtitleColor", mSubtitleColor);
        data.putString("textFont", mTextfont);
        data.putInt("textSize", mTextSize);
        data.putInt("textColor", mTextFontColor);
        data.putString("contentUrl", mContentUrl);
        data.putInt("margin-bottom", mMarginBottom);
        data.putInt("margin-top", mMarginTop);
        data.putInt("margin-left", mMarginLeft);
        data.putInt("margin-right", mMarginRight);
        data.putBoolean("isLivePLus", mIsLivePlus);
        data.putString("titleFont", mTitlefont);
        data.putInt("titleSize", mTitleSize);
        data.putInt("titleColor", mTitleColor);
        data.putString("titleFontName", mTitleFontName);
        data.putString("liveTitle", mLiveTitleString);
        data.putString("liveOffDescription", mLiveOffDescription);
        data.putString("liveOffBackgroundImage", mLiveOffBackgroundImage);
        data.putInt("playerTintColor", mPlayerTintColor);
        data.putInt("listBackgroundColor", mOverlayColor);
        data.putString("liveDefaultThumb", mLiveDefaultThumb);
        data.putBoolean("historyEnabled", mHistoryEnabled);
        data.putFloat("equalizerOpacity", mEquilizerOpacity);
        data.putInt("equalizerColor", mEquilizerColor);
        data.putBoolean("equalizerEnabled", mEquilizerEnabled);
        setArguments(data);
    }

    /**
     * Builds the HTML for the off-air page by filling the placeholders of the raw live_html
     * template with the viewport, custom CSS, title font and margin rules, and then placing the
     * off description at [CONTENT].
     */
    private String formatOffDescription() {
        String rawStringURL = mLiveOffDescription;
        // When HTML is not enabled the description is escaped, so any markup shows as text;
        // escapeHtml4 returns null for null, which the following check turns into an empty page
        // string.
        if (!mLiveOffDescriptionEnabled) {
            rawStringURL = StringEscapeUtils.escapeHtml4(rawStringURL);
        }
        if (rawStringURL == null) return "";
        String page = DataManager.instance().getStringFromResources(R.raw.live_html);

        page = page.replace("[VIEWPORT]", String.format("width=%s user-scalable=no, initial-scale=1, maximum-scale=1, minimum-scale=1", "device-width"));

        String css = Settings.getGbsettingsSectionDetailCustomcss(mSectionId);

        // String.replace swaps every "</style>" in the template, so each closing style tag gets
        // the section's custom CSS block appended after it.
        if (css != null)
            page = page.replace("</style>", "</style><style type=\"text/css\">" + css + "</style>");

        // The title font settings become a CSS rule for [TITLEFONT], and [FONT-FACE] gets a
        // font-face declaration pointing at the absolute URL of the title font.
        String sheetCss = Utils.fontCss(mTitleFontName, mTitleSize, mTitleColor);
        page = page.replace("[FONT-FACE]", String.format("%s\n", Utils.fontFaceCss(mTitleFontName, DataManager.instance().getItemsAbsoluteUrl(mTitlefont))));
        page = page.replaceAll(Pattern.quote("[TITLEFONT]"), sheetCss);

        Pattern p = Pattern.compile("(<img.*?src=\")(.+?)(\")", Pattern.DOTALL | Pattern.MULTILINE);
        Matcher matcher = p.matcher(rawStringURL);

        // The matcher keeps scanning the original description, because reassigning rawStringURL
        // below does not change the text it was created on, so each tag is found once.
        while (matcher.find()) {
            // 1. Find urls
            String matchString = matcher.group(0);
            String url = matcher.group(2);
            // The MD5 of the URL is the key for the photo request and later the id written into
            // the page, letting imageRetrieved address the element once the file arrives.
            String imageId = CryptoHelper.toMD5(url);

            // 2. Request images
            DataManager.instance().getItemPhoto(imageId, url, this, -1, -1);

            // 3. Put a placeholder
            rawStringURL = rawStringURL.replaceFirst(Pattern.quote(matchString), Matcher.quoteReplacement(matchString + " id=\"" + imageId + "\""));
            rawStringURL = rawStringURL.replaceFirst(Pattern.quote(url), imageId);
        }

        // The [GLOBAL_MARGIN] placeholder is emptied when the section disables global margins, and
        // otherwise becomes "0 !important".
        if (Settings.getGbsettingsSectionDisableGlobalMargins(mSectionId))
            page = page.replaceAll(Pattern.quote("[GLOBAL_MARGIN]"), "");
        else
            page = page.replaceAll(Pattern.quote("[GLOBAL_MARGIN]"), "0 !important");

        return page.replace("[CONTENT]", rawStringURL);
    }

    @Override
    public void onResume() {
        // The current status of this section's playlist is applied before the base resume runs; it
        // uses the adapter and AudioManager from onCreateView.
        updatePlayerStatus(GBSoundPlayerManager.INSTANCE.getSectionPlaylistStatus(mSectionId));
        super.onResume();
        mLiveDescription.onResume();
    }

    @Override
    public void onPause() {
        // The description WebView is paused before the base class pauses and resumed after it
        // resumes, the reverse order of the two calls.
        mLiveDescription.onPause();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new observer is built on every start and watches Settings.System including its
        // descendants; onStop unregisters that same instance, so each start is matched by one
        // stop.
        mVolumeObserver = new VolumeObserver(mAudioManager, new Handler());
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mVolumeObserver);
    }

    @Override
    public void onStop() {
        // The current song cell is reset to neither playing nor loading, and pending callbacks on
        // mHandler are dropped before the volume observer is removed.
        mPagerAdapter.refreshCurrentSongCellUI(false, false);
        mHandler.removeCallbacks(mRunnable);
        getContext().getContentResolver().unregisterContentObserver(mVolumeObserver);
        super.onStop();
    }


    /**
     * A null or empty list goes to itemsNotRetrieved, which keeps whatever mLiveItems held before.
     * Otherwise the list is copied into mLiveItems, the adapter refreshed, and the last entry
     * selected.
     */
    private void itemsRetrieved(MetadataList results) {
        if (results == null || results.isEmpty()) {
            itemsNotRetrieved();
            return;
        }
        mPager.setVisibility(View.VISIBLE);
        mLiveItems.clear();
        mLiveItems.addAll(results);
        mPagerAdapter.refresh(mLiveItems);
        mPagerAdapter.notifyDataSetChanged();

        // With 3 items currentIndex becomes 2; setSelection updates the title, author, buttons and
        // background for that entry, and setCurrentItem moves the pager to it.
        currentIndex = mLiveItems.size() - 1;
        setSelection(currentIndex);
        mPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onError(String message, boolean isFatalError) {
        // Only a fatal error clears the display through itemsNotRetrieved; anything else is just
        // logged, leaving the current items shown.
        if (isFatalError) {
            itemsNotRetrieved();
        } else {
            GBLog.e(TAG, message);
        }
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdExists(GBNativeAd nativeAd) {
    }

    @Override
    public void onAdExists(View adView) {
        // With a banner present, the sleep icon moves down by the banner height added to its usual
        // top margin; onCloseAd restores the usual margin.
        setSleepModeIconTopMargin(getResources().getDimensionPixelOffset(R.dimen.live_player_sleep_mode_margin_top) + getResources().getDimensionPixelOffset(R.dimen.ad_view_height));
    }

    @Override
    public void onCloseAd() {
        setSleepModeIconTopMargin(getResources().getDimensionPixelOffset(R.dimen.live_player_sleep_mode_margin_top));
    }

    /**
     * Falls back to a neutral state: the adapter is refreshed with the previous items, the title
     * shows the configured live title, the author is cleared, the default thumbnail becomes the
     * background when set and the fragment is attached, and both buttons are hidden.
     */
    public void itemsNotRetrieved() {
        mPagerAdapter.refresh(mLiveItems);
        mPagerAdapter.notifyDataSetChanged();
        mTitle.setText(Settings.getGbsettingsSectionsLivetitle(mSectionId));
        mAuthor.setText("");
        if (mLiveDefaultThumb != null && mLiveDefaultThumb.length() != 0 && getActivity() != null) {
            // The thumbnail is shown as a plain bitmap when blur is disabled, and otherwise as a
            // blurred drawable.
            if (mBlurEffectDisabled) {
                mBlurredBackground.setImageBitmap(DataManager.instance().getSettingsBitmap(mLiveDefaultThumb));
            } else {
                mBlurredBackground.setImageDrawable(DataManager.instance().getSettingsDrawableWithBlur(getActivity(), mLiveDefaultThumb, 20, 0.0, 0.0, 1.0, 1.0));
            }
        }
        mPurchaseButton.setVisibility(View.INVISIBLE);
        mShareButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onScreenStateChanged(final InsetsManager.OnScreenState state) {
        // The content's bottom margin is set to the section's inset value each time the screen
        // state changes, so the player stays clear of the bottom insets.
        int paddingBottom = InsetsManager.INSTANCE.getInsetValue(mSectionId, true, true, false, true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLivePlusContent.getLayoutParams();
        layoutParams.bottomMargin = paddingBottom;
        mLivePlusContent.setLayoutParams(layoutParams);
    }

    private void setVolumeBarProgress(int volumeProgress) {
        mVolumeBar.setProgress(volumeProgress);
    }

    public void onPlayClicked() {
        handlePlayButton(mSectionId);
    }

    @Override
    protected void manageIsLiveUI(boolean isLive) {
        // Live shows the pager and hides the off-air description and image; off-air does the
        // reverse. INVISIBLE keeps each hidden view's layout space, so the layout does not shift
        // when switching.
        if (isLive) {
            mPager.setVisibility(View.VISIBLE);
            mLiveDescription.setVisibility(View.INVISIBLE);
            mOffImage.setVisibility(View.INVISIBLE);
        } else {
            mPager.setVisibility(View.INVISIBLE);
            mLiveDescription.setVisibility(View.VISIBLE);
            mOffImage.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a parent attaches the layout to getContentView() and returns that parent,
        // so root is the content view, used later to adjust the buy and share container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.live_plus_fragment, getContentView());

        // The navbar height is added to the top margin loaded from settings.
        mMarginTop += mNavbar.getNavBarHeight();

        mLivePlusContent = v.findViewById(R.id.live_plus_content);

        mAdView = v.findViewById(R.id.ad_view_top);

        // The banner is only initialized for users who still see ads, but its top margin is set to
        // the navbar height either way so it sits below the navbar; the cast expects a
        // ConstraintLayout parent.
        if (!GBApiUserHelper.INSTANCE.isAdsDisabledForUser())
            mAdView.initializeAdBanner(mSectionId, this);

        ViewGroup.MarginLayoutParams layoutParamsTop = (ConstraintLayout.LayoutParams) mAdView.getLayoutParams();
        layoutParamsTop.topMargin = mNavbar.getNavBarHeight();
        mAdView.setLayoutParams(layoutParamsTop);

        View volumeSeparator = v.findViewById(R.id.liveplus_soundseparator);
        volumeSeparator.setBackgroundColor(mPlayerTintColor);

        ImageView volumeDown = (ImageView) v.findViewById(R.id.liveplus_soundicon_minus);
        volumeDown.setColorFilter(mPlayerTintColor, PorterDuff.Mode.SRC_IN);

        ImageView volumeUp = (ImageView) v.findViewById(R.id.liveplus_soundicon_max);
        volumeUp.setColorFilter(mPlayerTintColor, PorterDuff.Mode.SRC_IN);

        mTitle = (TextView) v.findViewById(R.id.liveplus_cell_title);
        mTitle.setTextColor(mTitleColor);
        mTitle.setTypeface(DataManager.instance().getTypeface(mTitlefont));
        mTitle.setTextSize(mTitleSize);

        mAuthor = (TextView) v.findViewById(R.id.liveplus_cell_autor);
        mAuthor.setTextColor(mTextFontColor);
        mAuthor.setTypeface(DataManager.instance().getTypeface(mTextfont));
        mAuthor.setTextSize(mTextSize);

        mBlurredBackground = (ImageView) v.findViewById(R.id.blurred_cover);

        mPurchaseButton = (ImageView) v.findViewById(R.id.liveplus_cell_buy);
        GBIcon shop = new GBIcon("shopping_cart", mPlayerTintColor);
        mPurchaseButton.setImageBitmap(DataManager.instance().getSettingsIcon(shop));
        mPurchaseButton.setContentDescription(Languages.getAccessibilityLiveplusBuyButton());

        mShareButton = (ImageView) v.findViewById(R.id.liveplus_cell_share);
        GBIcon shareicon = new GBIcon("share", mPlayerTintColor);
        mShareButton.setImageBitmap(DataManager.instance().getSettingsIcon(shareicon));
        mShareButton.setContentDescription(Languages.getAccessibilityLiveplusShareButton());

        mOffImage = (ImageView) v.findViewById(R.id.live_off_image);
        mOffImage.setImageDrawable(DataManager.instance().getSettingsDrawable(mLiveOffBackgroundImage));

        View overlay = v.findViewById(R.id.overlay_color);
        overlay.setBackgroundColor(mOverlayColor);

        mLiveDescription = (PluginWebView) v.findViewById(R.id.live_off_description);

        // The plugin WebView is set up with access to all plugin methods, under this section id
        // and -1.
        PluginParams params = new PluginParams();
        params.setAllMethodsAccess(true);

        PluginWebView.PluginSettings settings = new PluginWebView.PluginSettings(mSectionId, -1, params);
        mLiveDescription.init(settings);

        // When the activity was opened from a link scheme with query parameters, they are passed
        // to the description page as page parameters.
        if ((getActivity().getIntent().getExtras()) != null) {
            GBLinkScheme scheme = (GBLinkScheme) getActivity().getIntent().getExtras().get("EXTRA_LINK_SCHEME");
            if (scheme != null) {
                // Set page parameters
                if (!scheme.getqFullparams().isEmpty())
                    mLiveDescription.setPageParams(scheme.getqFullparams());
            }
        }

        mLiveDescription.getSettings().setJavaScriptEnabled(true);
        mLiveDescription.getSettings().setAllowFileAccess(true);
        mLiveDescription.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mLiveDescription.setBackgroundColor(Color.TRANSPARENT);

        mLiveDescription.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mLiveDescription.setWebViewClient(new CustomWebViewClient() {
            @Override
            protected String[] getJavascriptInterfaceNames() {
                return new String[]{PluginWebView.Companion.getGBPOST_JAVASCRIPT_INTERFACE_NAME(), "VideoHTML5"};
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-empty URL is handled by the plugin WebView's interpretUrl, whose result
                // decides whether the WebView still loads it; empty or null URLs use the default
                // handling.
                if (url != null && url.length() > 0) {
                    return mLiveDescription.interpretUrl(url);
                } else
                    return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // The plugin WebView is told that the page finished before the default client
                // handling runs.
                mLiveDescription.onPageFinish();
                super.onPageFinished(view, url);
            }
        });

        // From API 21 the WebView blocks http resources on a page with an https base by default.
        // The off-description page may reference either, so passive mixed content such as images
        // is allowed here.
        if (Utils.hasLollipop_API21()) {
            mLiveDescription.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page is loaded with the app base URL, so relative references in the template and
        // description resolve against it.
        mLiveDescription.loadDataWithBaseURL(GBLinksManager.getAppBaseURL(), formatOffDescription(), "text/html", "UTF-8", null);

        mVolumeBar = (SeekBar) v.findViewById(R.id.liveplus_volume_bar);
        Drawable volumeThumb = getResources().getDrawable(R.drawable.sound_podcast_player_thumb);
        // The thumb, the progress layers, the separator and both volume icons are tinted with the
        // player colour.
        volumeThumb.setColorFilter(mPlayerTintColor, PorterDuff.Mode.SRC_IN);
        mVolumeBar.setThumb(volumeThumb);

        LayerDrawable volumeBarProgressDrawable = (LayerDrawable) mVolumeBar.getProgressDrawable();
        volumeBarProgressDrawable.setColorFilter(mPlayerTintColor, PorterDuff.Mode.SRC_IN);

        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The bar uses the music stream's own range, so a progress value is a stream volume index
        // that onProgressChanged can pass straight to the AudioManager.
        mVolumeBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        setVolumeBarProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener is attached after the initial progress is set, so that first setProgress
        // does not write the volume back.
        mVolumeBar.setOnSeekBarChangeListener(this);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float screenWidthPx = displayMetrics.widthPixels;
        float density = this.getResources().getDisplayMetrics().density;
        float dpHeight = displayMetrics.heightPixels / density;
        float mockupWidthPx = getResources().getDimensionPixelOffset(R.dimen.live_player_size);
        // The pager's page margin is 75% of the space left beside the player: a 1080px wide screen
        // and a 600px player give (1080 - 600) * 0.75 = 360, applied below as -360.
        int pageMargin = (int) ((screenWidthPx - mockupWidthPx) * 0.75f);

        mPager = (CustomViewPager) v.findViewById(R.id.liveplus_viewpager);
        // A negative page margin makes neighbouring pages overlap by that many pixels, pulling the
        // previous and next covers into view beside the current one.
        mPager.setPageMargin(-pageMargin);
        mPager.setOffscreenPageLimit(5);
        mPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Utils.isStringValid(mLiveDefaultThumb)) {
            DataManager.instance().loadItemImage(null, mBlurredBackground, DataManager.instance().getSettingsBitmap(mLiveDefaultThumb), true, false, !mBlurEffectDisabled);
        }

        // The adapter gets this fragment, the section id, tint, text style, history flag, default
        // thumbnail and item limit.
        mPagerAdapter = new LiveplusClassicInfosCellAdapter(this, mSectionId, mPlayerTintColor, mTextSize, DataManager.instance().getTypeface(mTextfont), mHistoryEnabled, mLiveDefaultThumb, mMaxItemsAllowedInSlidePager);

        // Screens under 600dp tall get a smaller pager and a smaller buy and share margin: 1280px
        // at density 2.5 is 512dp and takes this branch, while 1280px at density 2 is 640dp and
        // does not.
        if (dpHeight < 600) {
            int size = getResources().getDimensionPixelOffset(R.dimen.liveplus_player_size_small_screens);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
            layoutParams.height = size;
            mPager.setLayoutParams(layoutParams);
            mPager.invalidate();
            mPagerAdapter.notifyDataSetChanged();

            // Set BUY / SHARE margin
            ViewGroup vgBuySharePager = (ViewGroup) root.findViewById(R.id.layoutLivePlusFragmentBuyShareContainer);
            RelativeLayout.LayoutParams paramsBuySharePager = (RelativeLayout.LayoutParams) vgBuySharePager.getLayoutParams();
            paramsBuySharePager.setMargins(0, (int) getResources().getDimensionPixelSize(R.dimen.buy_and_share_pager_small_margin), 0, 0);
            vgBuySharePager.setLayoutParams(paramsBuySharePager);
            root.invalidate();
        }

        mAuthor.setText("");

        mPager.setAdapter(mPagerAdapter);

        // Each page change routes through setSelection, so swiping updates the text, buttons and
        // background for the new entry.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEqualizatorLayout = (EqualizatorLayout) v.findViewById(R.id.equalizator_layout);

        // The equalizer colour, opacity and enabled flag are read straight from Settings here, not
        // from the fields restored out of the Bundle.
        int equalizerColor = Settings.getGbsettingsSectionsEqualizerColor(mSectionId);
        float equalizerOpacity = Settings.getGbsettingsSectionsEqualizerOpacity(mSectionId);
        int color = UiUtils.addOpacity(equalizerColor, equalizerOpacity);
        mEqualizatorLayout.setColorEqualizator(color);

        if (!Settings.getGbsettingsSectionsEqualizerEnabled(mSectionId))
            mEqualizatorLayout.setVisibility(View.GONE);

        // The UI starts in the stopped state until the player-state LiveData reports otherwise.
        updatePlayerStatus(PlayerStatus.STOPPED);

        GBSoundPlayerManager.INSTANCE.getPlayerStateLiveData().observe(getViewLifecycleOwner(), new Observer<PlayerState>() {
            @Override
            public void onChanged(PlayerState playerState) {
                // Only updates for this section's playlist are applied; any other state shows as
                // stopped. A missing or non-MetadataList entry is passed on as null, which ends in
                // itemsNotRetrieved.
                if (playerState != null && GBSoundPlayerManager.INSTANCE.isSectionCurrentPlaylist(mSectionId)) {
                    updatePlayerStatus(playerState.getStatus());

                    Object data = playerState.getMetadata().get(GBSoundPlayerManager.INSTANCE.getMETADATA_LIVEPLUS_LIST());
                    if (data != null && data instanceof MetadataList) {
                        onIceCastMetadata((MetadataList) data);
                    } else {
                        onIceCastMetadata(null);
                    }
                } else {
                    updatePlayerStatus(PlayerStatus.STOPPED);
                }
            }
        });
        //init sleep mode icon
        mSleepModeIconView = v.findViewById(R.id.sleep_mode_icon_view);
        mSleepModeIconView.initUI(mPlayerTintColor);
        // The sleep icon is shown only when sleep mode is enabled in the app settings, and it is
        // brought to the front so the pager does not cover it.
        mSleepModeIconView.setVisibility((Settings.getGbsettingsSleepModeEnabled()) ? View.VISIBLE : View.GONE);
        mSleepModeIconView.bringToFront();

        mSleepModeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the timer stopped the click opens the time picker; in any other timer
                // status it opens the remaining-time popup.
                final TimerStatus timerStatus = ((SleepModeState) SleepModeStoreManagement.INSTANCE.getStateData()).getTimerStatus();
                if (timerStatus == TimerStatus.STOPPED)
                    SleepModePopupManager.INSTANCE.initializeTimePickerPopup(getContext(), mSectionId, mSectionId);
                else
                    SleepModePopupManager.INSTANCE.initializeTimeRemainingPopup(getContext(), mSectionId);
            }
        });

        handleSleepModeStoreState();

        return v;
    }

    //Sleep mode
    private void handleSleepModeStoreState() {
        ((SleepModeStoreSelector) SleepModeStoreManagement.INSTANCE.getSelectorStore()).selectorTimerStatus().observe(getViewLifecycleOwner(), new Observer<TimerStatus>() {
            @Override
            public void onChanged(TimerStatus timerStatus) {
                //reset ui state
                if (timerStatus == TimerStatus.STOPPED) {
                    mSleepModeIconView.setIconState(false);
                    mSleepModeIconView.setText(Languages.getLivePlusSleepModeText());

                } else
                    mSleepModeIconView.setIconState(true);
            }
        });

        ((SleepModeStoreSelector) SleepModeStoreManagement.INSTANCE.getSelectorStore()).selectorRemainingTimeString().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                final TimerStatus timerStatus = ((SleepModeState) SleepModeStoreManagement.INSTANCE.getStateData()).getTimerStatus();
                if (timerStatus == TimerStatus.STARTED)
                    mSleepModeIconView.setText(s);
            }
        });
    }

    public void setSelection(int pos) {
        // -1 is ignored. Otherwise the volume bar is refreshed and the index stored before the
        // empty-list check, so with no items the index still changes while both buttons are
        // hidden.
        if (pos == -1) return;
        setVolumeBarProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        currentIndex = pos;
        if(mLiveItems == null || mLiveItems.isEmpty()) {
            mPurchaseButton.setVisibility(View.INVISIBLE);
            mShareButton.setVisibility(View.INVISIBLE);
            return;
        }
        final IceCastMetadata song = mLiveItems.get(pos);
        mAuthor.setText(song.getArtist());
        mTitle.setText(song.getTitle());

        final String url = song.getPurchaseUrl();
        // The buy button appears only for http or https URLs and opens the URL in an ACTION_VIEW
        // intent; any other value makes it GONE, so it takes no space.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            mPurchaseButton.setVisibility(View.VISIBLE);
            mPurchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(browse);
                }
            });
        } else {
            mPurchaseButton.setVisibility(View.GONE);
        }

        if (Settings.getGbsettingsSectionsShowshare(mSectionId)) {
            mShareButton.setVisibility(View.VISIBLE);
            mShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareUrl;
                    // The shared link is the purchase URL when valid, otherwise the section's
                    // Android stream URL; the share text is the artist and title separated by a
                    // space.
                    if (Utils.isStringValid(song.getPurchaseUrl())) {
                        shareUrl = song.getPurchaseUrl();
                    } else {
                        shareUrl = Settings.getGbsettingsSectionsStreamurlandroid(mSectionId);
                    }

                    IntentUtils.share(getActivity(), song.getArtist() + " " + song.getTitle(), shareUrl, "", mSectionId);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mShareButton.getLayoutParams();
            // The share button gets a left margin only when the buy button is visible, so there is
            // a gap between the two but none when share stands alone.
            params.leftMargin = (mPurchaseButton.getVisibility() == View.VISIBLE ? mShareButton.getResources().getDimensionPixelOffset(R.dimen.liveplus_infos_cell_margin_title_left) : 0);
            mShareButton.setLayoutParams(params);
        } else {
            mShareButton.setVisibility(View.GONE);
        }


        String coverUrl = null;
        // A cover is used only when the section shows covers; loadItemImage gets the default
        // thumbnail as fallback, and with neither a cover nor a thumbnail the background is
        // cleared.
        if (Settings.getGbsettingsSectionsShowCovers(mSectionId)) {
            coverUrl = mLiveItems.get(pos).getCoverartUrl();
        }

        if (Utils.isStringValid(coverUrl) || Utils.isStringValid(mLiveDefaultThumb)) {
            DataManager.instance().loadItemImage(coverUrl, mBlurredBackground, DataManager.instance().getSettingsBitmap(mLiveDefaultThumb), true, false, !mBlurEffectDisabled);
        } else {
            mBlurredBackground.setImageDrawable(null);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls also write the value to the
        // stream; flag 0 shows no system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onIceCastMetadata(MetadataList data) {
        itemsRetrieved(data);
    }

    @Override
    public void imageRetrieved(String url, String path) {
        if (mLiveDescription != null) {
            String toExec = String.format(Locale.US, "javascript:fadeIn('%s', '%s', %d, %d);", url, "file://" + path, FADE_IN_TIME, -1);
            mLiveDescription.loadUrl(toExec);
        }
    }

    private void updatePlayerStatus(PlayerStatus status) {
        // The adapter's current cell shows the playing or loading state.
        mPagerAdapter.refreshCurrentSongCellUI(status == PlayerStatus.PLAYING, status == PlayerStatus.LOADING);

        setVolumeBarProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        if (status == PlayerStatus.PLAYING) {
            // While playing, the params filename is stored and the equalizer started when enabled
            // in Settings.
            setParamsFilenameOfPlayingLive();

            if (Settings.getGbsettingsSectionsEqualizerEnabled(mSectionId)) {
                mEqualizatorLayout.start();
            }
        } else {
            if (Settings.getGbsettingsSectionsEqualizerEnabled(mSectionId)) {
                mEqualizatorLayout.stop();
            }
            // LOADING stops the equalizer but keeps the stored filename, so buffering does not
            // clear it; STOPPED or any other status also resets it to an empty string.
            if (status != PlayerStatus.LOADING) {
                resetParamsFilenameOfPlayingLive();
            }
        }
    }

    /**
     * Content observer that re-reads the music stream volume on every change under Settings.System
     * and moves the volume bar to it, so changes made outside the fragment are reflected.
     */
    public class VolumeObserver extends ContentObserver {

        private final AudioManager mAudioManager;

        public VolumeObserver(AudioManager audioManager, Handler handler) {
            super(handler);
            mAudioManager = audioManager;
        }

        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            setVolumeBarProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    private void resetParamsFilenameOfPlayingLive() {
        // Writes an empty string under the current-playing key in the preference file named with
        // the sandbox prefix; commit writes synchronously. setParamsFilenameOfPlayingLive opens
        // the same file through the activity, which reaches the same preferences since files are
        // per app by name.
        SharedPreferences settings = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_CURRENT_PLAYER_PLAYING", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEdit = settings.edit();
        sharedPrefEdit.putString(CommonConstants.CURRENT_PLAYING_SHARED_PREFERENCES, "");
        sharedPrefEdit.commit();
    }

    private void setParamsFilenameOfPlayingLive() {
        // Only plugin-launched fragments record a filename; for other sections a PLAYING status
        // leaves the stored value untouched.
        if (mIsFromPlugin) {
            if (mParamsFilename != null) {
                SharedPreferences settings = getActivity().getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_CURRENT_PLAYER_PLAYING", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPrefEdit = settings.edit();
                sharedPrefEdit.putString(CommonConstants.CURRENT_PLAYING_SHARED_PREFERENCES, mParamsFilename);
                sharedPrefEdit.commit();
            } else {
                resetParamsFilenameOfPlayingLive();
            }
        }
    }

    private void setSleepModeIconTopMargin(int size) {
        // The cast expects the sleep icon's parent to be a RelativeLayout; only the top margin
        // changes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSleepModeIconView.getLayoutParams();
        layoutParams.topMargin = size;
        mSleepModeIconView.setLayoutParams(layoutParams);
    }
}
