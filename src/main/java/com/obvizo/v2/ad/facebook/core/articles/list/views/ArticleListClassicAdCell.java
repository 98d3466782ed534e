/*
 * Builds the classic list cell for a Facebook native ad with one media view placed left or right
 * of the text. The constructors inflate the layout into mContent; initUI then sets the border,
 * divider, section and background through the base class, applies a minimum height and common
 * padding, keeps one of the two media views and sizes it by thumbnail format, and styles the text
 * views. The getters hand the bound views to the ad-binding code and return null before initUI.
 * The nested params class adds a per-section ad background and four margins.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.ad.facebook.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class ArticleListClassicAdCell extends CommonCell2 {

    /**
     * The layout holds both a left and a right media view; initUI decides which one is used.
     */
    private static final int ID = R.layout.article_list_classic_ad_cell;

    protected GBTextView mAdvertiserName;

    protected GBTextView mSponsoredTranslation;
    public MediaView mIcon;
    private GBTextView mCta;
    public NativeAdLayout mNativeAdLayout;
    public LinearLayout mAdChoices;

    public LinearLayout getAdChoicesView() {
        return mAdChoices;
    }

    public NativeAdLayout getAdLayout() {
        return mNativeAdLayout;
    }

    public GBTextView getAdvertiserNameView() {
        return mAdvertiserName;
    }

    public GBTextView getCtaView() {
        return mCta;
    }

    public MediaView getIconView() {
        return mIcon;
    }

    public GBTextView getSponsoredView() {
        return mSponsoredTranslation;
    }

    /**
     * Inflating with attachToRoot true makes the layout part of mContent, which initUI then
     * searches by id.
     */
    public ArticleListClassicAdCell(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListClassicAdCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListClassicAdCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    /**
     * Unlike the grid cell, this passes the section id and cell background to the base initUI as
     * well.
     */
    public void initUI(ArticleListClassicAdCellUIParams uiParams) {
        super.initUI(uiParams.mBorderColor,
                uiParams.mDividerType,
                uiParams.mDividerColor,
                uiParams.mSectionId,
                uiParams.mCellBackgroundColor);

        setMinimumHeight(getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_classic_minimum_height));


        addCommonPadding();

        mAdvertiserName = (GBTextView) findViewById(R.id.article_ad_advertiser);

        mNativeAdLayout = findViewById(R.id.native_ad_container);
        mAdChoices = findViewById(R.id.ad_choices_icon);
        mSponsoredTranslation = (GBTextView) findViewById(R.id.article_ad_sponsored);

        mCta = (GBTextView) findViewById(R.id.article_ad_cta);
        // Both candidates are looked up every time, because whichever is not chosen must be
        // hidden.
        MediaView iconLeft = (MediaView) findViewById(R.id.article_ad_icon_left);
        MediaView iconRight = (MediaView) findViewById(R.id.article_ad_icon_right);
        // Only LEFT selects the left view; every other thumb position, including any future value,
        // falls to the right view.
        if (uiParams.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) {
            mIcon = iconLeft;
            iconRight.setVisibility(View.GONE);
        } else {
            mIcon = iconRight;
            iconLeft.setVisibility(View.GONE);
        }

        // The params are fetched once and written back after the switch, so the chosen size is
        // applied in one setLayoutParams call.
        ViewGroup.LayoutParams lp = mIcon.getLayoutParams();

        // The chosen view is made visible explicitly: if initUI runs again on the same cell with
        // the other position, this view may have been set to GONE by the earlier call.
        mIcon.setVisibility(View.VISIBLE);

        // SQUARE and RATIO_43 share the square dimensions, and WIDE uses the rectangle ones.
        switch (uiParams.mThumbFormat) {
            case SQUARE:
            case RATIO_43:
                lp.width = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_classic_icon_square_w);
                lp.height = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_classic_icon_square_h);
                break;
            case WIDE:
                lp.width = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_classic_icon_rectangle_w);
                lp.height = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_classic_icon_rectangle_h);
                break;
            // Any other format keeps the width and height already in the view's layout params.
            default:
                break;
        }

        mIcon.setLayoutParams(lp);

        mAdvertiserName.setGBSettingsFont(uiParams.mTitleFont);
        mSponsoredTranslation.setGBSettingsFont(uiParams.mSubtitleFont);

        if(uiParams.mIsRtl) {
            mAdvertiserName.setGravity(Gravity.RIGHT);
            mSponsoredTranslation.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Params for the classic ad cell: the shared base values plus a section ad background and four
     * margins.
     */
    public static class ArticleListClassicAdCellUIParams extends CommonListCellBaseUIParameters {

        /**
         * Filled in generateParameters from the section settings, with true passed as the second
         * argument.
         */
        public int mMarginLeft;
        public int mMarginTop;
        public int mMarginRight;
        public int mMarginBottom;

        @Override
        public ArticleListClassicAdCellUIParams generateParameters(String sectionDisplayId) {
            super.generateParameters(sectionDisplayId);
            //ad colors
            mCellBackgroundColor = Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId) == Color.TRANSPARENT
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId);

            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionDisplayId, true);
            mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionDisplayId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionDisplayId, true);
            mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionDisplayId, true);
            return this;
        }
    }
}
