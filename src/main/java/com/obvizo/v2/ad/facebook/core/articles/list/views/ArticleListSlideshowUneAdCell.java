/*
 * Builds a full-width slideshow page cell that hosts a native ad over an image-effect overlay.
 * Unlike the grid and visual ad cells, the views are inflated and looked up during construction in
 * inflateView, so the getters work right after the constructor. initUI then only sizes and styles
 * the page from a parameters object. The nested parameter class gathers the section's fonts,
 * centering flag, overlay color and image effect, and replaces the cell background with the native
 * ad color or a darkened fallback.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.ad.facebook.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class ArticleListSlideshowUneAdCell extends CommonCell2
{
    private static final int LAYOUT_ID = R.layout.article_list_slideshow_ad_cell_1_page;

    private NativeAdLayout mAdLayout;

    private LinearLayout mAdChoices;

    private FrameLayout mOverlayEffectView;

    private MediaView mMediaView;

    private GBTextView mAdvertiserName;

    private GBTextView mSponsoredTranslation;

    private LinearLayout mInfosContainer;

    private GBTextView mCtaView;

    public ArticleListSlideshowUneAdCell(Context context)
    {
        super(context);
        inflateView();
    }

    public ArticleListSlideshowUneAdCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateView();
    }

    public ArticleListSlideshowUneAdCell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * Inflates into the base cell's cell_content container found by id, then caches each child.
     * Every constructor calls it after super so the base layout already exists.
     */
    private void inflateView()
    {
        ViewGroup parent = findViewById(com.obvizo.v2.R.id.cell_content);
        LayoutInflater.from(getContext()).inflate(LAYOUT_ID, parent, true);

        mOverlayEffectView = findViewById(R.id.cell_overlay_effect);

        mAdvertiserName = findViewById(R.id.article_ad_advertiser);
        mSponsoredTranslation = findViewById(R.id.article_ad_sponsored);
        mInfosContainer = findViewById(R.id.cell_infos_container);
        mCtaView = findViewById(R.id.article_ad_cta);
        mAdChoices = findViewById(R.id.ad_choices_icon);
        mAdLayout = findViewById(R.id.native_ad_container);
        mMediaView = findViewById(R.id.article_ad_icon);
    }

    public LinearLayout getAdChoicesLayout() { return mAdChoices; }

    public NativeAdLayout getAdLayout() { return mAdLayout; }

    public GBTextView getAdvertiserNameView() { return mAdvertiserName; }

    public GBTextView getCtaView() { return mCtaView; }

    public MediaView getMediaView() { return mMediaView; }

    public GBTextView getSponsoredView() { return mSponsoredTranslation; }

    /**
     * Passes the whole parameters object to the base initUI, whereas the grid and visual ad cells
     * pass the border and divider values separately.
     */
    public void initUI(ArticleListSlideshowAdCell1PageUIParameters data)
    {
        super.initUI(data);

        // Forces the page to exactly one screen width so each slideshow page fills the viewport.
        // This relies on mContent already having layout params.
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        params.width = UiUtils.getScreenWidth(getContext());
        mContent.setLayoutParams(params);

        mAdvertiserName.setGBSettingsFont(data.mUneTitleFont);
        mSponsoredTranslation.setGBSettingsFont(data.mUneSubtitleFont);

        // mEffectImage is only filled by generateParameters, so the parameters must be generated
        // before this call.
        UiUtils.generateEffectImageOverlay(data.mEffectImage.getIntImageEffect(), mOverlayEffectView);

        // Centered mode rewrites the info container's top and bottom padding. The start-bottom
        // mode keeps whatever padding the layout set.
        if (data.mCenterTitleAndInfos) {
            // Leave room for a transparent navbar when there are no subsections
            int topPadding = (NavbarUtils.isNavbarTransparent(data.mSectionId) && Settings.getGbsettingsSectionsSubsectionsCount(data.mSectionId) <= 1) ? NavbarUtils.getNavbarHeight(data.mSectionId) : 0;
            // Example: with a transparent navbar 56px high and a single subsection, the top
            // padding becomes 56 and the bottom 0. With three subsections, or an opaque navbar,
            // the top padding is 0.
            mInfosContainer.setPadding(mInfosContainer.getPaddingLeft(), topPadding, mInfosContainer.getPaddingRight(), 0);
            mAdvertiserName.setGravity(Gravity.CENTER);
            mSponsoredTranslation.setGravity(Gravity.CENTER);
            mInfosContainer.setGravity(Gravity.CENTER);
        }
        else
        {
            // Anchors the texts at the lower start corner, and the start side follows the layout
            // direction, so RTL is handled without a separate flag.
            mAdvertiserName.setGravity(Gravity.START|Gravity.BOTTOM);
            mSponsoredTranslation.setGravity(Gravity.START|Gravity.BOTTOM);
            mInfosContainer.setGravity(Gravity.START|Gravity.BOTTOM);
        }
    }

    public static class ArticleListSlideshowAdCell1PageUIParameters extends CommonListCellBaseUIParameters
    {
        public GBSettingsFont mUneTitleFont;
        public GBSettingsFont mUneSubtitleFont;

        /**
         * Picks between centered texts and start-bottom texts in initUI.
         */
        public boolean mCenterTitleAndInfos;

        public int mUneOverlayColor;

        public SettingsConstants.EffectImage mEffectImage;

        @Override
        public ArticleListSlideshowAdCell1PageUIParameters generateParameters(String sectionId)
        {
            // Base values, including the section's normal cell background, are set first so the
            // fallback below has a color to darken.
            super.generateParameters(sectionId);

            // Opacity and overlay color are read up front and combined into mUneOverlayColor
            // through UiUtils.addOpacity further down.
            final float opacity = Settings.getGbsettingsSectionsUneopacity(sectionId);
            final int overlayColor = Settings.getGbsettingsSectionsUnebackgroundcolor(sectionId);

            // Falls back to a darkened cell color when no native ad background is set
            mCellBackgroundColor = (Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionId) == 0
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionId));

            mUneTitleFont = Settings.getGbsettingsSectionsUnefont(sectionId);
            mUneSubtitleFont = Settings.getGbsettingsSectionsUneSubtitlefont(sectionId);

            mCenterTitleAndInfos = Settings.getGbsettingsSectionCenterTitleAndInfos(sectionId);

            mUneOverlayColor = UiUtils.addOpacity(overlayColor, opacity);

            // Consumed by initUI to build the overlay effect on mOverlayEffectView.
            mEffectImage = Settings.getGbsettingsSectionsEffectImage(sectionId);

            return this;
        }

    }
}
