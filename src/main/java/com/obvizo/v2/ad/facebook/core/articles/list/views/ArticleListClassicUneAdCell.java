/*
 * Builds the classic "une" list cell for a Facebook native ad, with a thumbnail media view and the
 * section's une fonts. Each constructor inflates the ad layout after the base constructor has run,
 * because it needs the cell_content view to exist. initUI passes border, divider, section and
 * background to the base class, sets a minimum height, binds the ad views and styles the two text
 * views. The nested params class reads the ad background, the une title and subtitle fonts and
 * four margins per section.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;

/**
 * Classic "une" ad cell. Like ArticleListSlideshowUneAdCell, its layout is inflated into the view
 * found by R.id.cell_content (the view that mContent also holds).
 */
public class ArticleListClassicUneAdCell extends CommonCell2 {
    /**
     * R here is the core module's resource class, so this module's layout and ids are written with
     * full package names.
     */
    private static final int ID = com.obvizo.v2.ad.facebook.R.layout.article_list_classicune_ad_cell;

    protected GBTextView mAdvertiserName;

    protected GBTextView mSponsoredTranslation;
    /**
     * Unlike the other ad cells, the media view is kept at the size the layout gives it; initUI
     * does not resize it.
     */
    public MediaView mThumbnailImage;
    private GBTextView mCta;
    public NativeAdLayout mNativeAdLayout;
    public LinearLayout mAdChoices;

    public NativeAdLayout getAdLayout() {
        return mNativeAdLayout;
    }

    public GBTextView getAdvertiserNameView() {
        return mAdvertiserName;
    }

    public GBTextView getCtaView() {
        return mCta;
    }

    public GBTextView getSponsoredView() {
        return mSponsoredTranslation;
    }

    public MediaView getThumbnailImage() {
        return mThumbnailImage;
    }

    /**
     * Returns the AdChoices container, which stays null until initUI assigns it.
     */
    public LinearLayout getmAdChoices() {
        return mAdChoices;
    }

    /**
     * cell_content is looked up only after super(context) returns, since the base constructor is
     * what provides it.
     */
    public ArticleListClassicUneAdCell(Context context) {
        super(context);

        ViewGroup viewGroup = findViewById(R.id.cell_content);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ID, viewGroup, true);
    }

    public ArticleListClassicUneAdCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGroup viewGroup = findViewById(R.id.cell_content);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), viewGroup, true);
    }

    public ArticleListClassicUneAdCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewGroup viewGroup = findViewById(R.id.cell_content);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), viewGroup, true);
    }

    /**
     * Must follow construction; the five base values are applied first, then the ad views are
     * bound.
     */
    public void initUI(ArticleListClassicUneAdCellUIParams uiParams) {
        super.initUI(uiParams.mBorderColor,
                uiParams.mDividerType,
                uiParams.mDividerColor,
                uiParams.mSectionId,
                uiParams.mCellBackgroundColor);

        // The minimum height reuses the classic cell's dimension from the core resources.
        int minHeight = getResources().getDimensionPixelSize(R.dimen.article_classic_minimum_height);
        setMinimumHeight(minHeight);

        // Each id comes from the ad module's resources, matching the layout inflated in the
        // constructors.
        mAdvertiserName = (GBTextView) findViewById(com.obvizo.v2.ad.facebook.R.id.article_ad_advertiser);
        mSponsoredTranslation = (GBTextView) findViewById(com.obvizo.v2.ad.facebook.R.id.article_ad_sponsored);
        mCta = (GBTextView) findViewById(com.obvizo.v2.ad.facebook.R.id.article_ad_cta);
        mThumbnailImage = (MediaView) findViewById(com.obvizo.v2.ad.facebook.R.id.article_ad_thumbnail_top);
        mNativeAdLayout = findViewById(com.obvizo.v2.ad.facebook.R.id.native_ad_container);
        mAdChoices = findViewById(com.obvizo.v2.ad.facebook.R.id.ad_choices_icon);
        // The une fonts replace the title and subtitle fonts that the other ad cells use.
        mAdvertiserName.setGBSettingsFont(uiParams.mUneTitleFont);
        mSponsoredTranslation.setGBSettingsFont(uiParams.mUneSubtitleFont);

        // Right gravity is set only for right-to-left text; otherwise the layout's gravity stays.
        if(uiParams.mIsRtl) {
            mAdvertiserName.setGravity(Gravity.RIGHT);
            mSponsoredTranslation.setGravity(Gravity.RIGHT);
        }
    }


    /**
     * Params for the une ad cell: base values plus une fonts, a section ad background and four
     * margins.
     */
    public static class ArticleListClassicUneAdCellUIParams extends CommonListCellBaseUIParameters {

        public GBSettingsFont mUneSubtitleFont;
        public GBSettingsFont mUneTitleFont;
        public int mMarginLeft;
        public int mMarginTop;
        public int mMarginRight;
        public int mMarginBottom;

        @Override
        public ArticleListClassicUneAdCellUIParams generateParameters(String sectionDisplayId) {
            super.generateParameters(sectionDisplayId);
            //ad parameters
            mCellBackgroundColor = Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId) == Color.TRANSPARENT
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId);

            // Both une fonts are read for the same section id as the rest of the params.
            mUneTitleFont = Settings.getGbsettingsSectionsUnefont(sectionDisplayId);
            mUneSubtitleFont = Settings.getGbsettingsSectionsUneSubtitlefont(sectionDisplayId);
            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionDisplayId, true);
            mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionDisplayId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionDisplayId, true);
            mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionDisplayId, true);
            return this;
        }
    }
}
