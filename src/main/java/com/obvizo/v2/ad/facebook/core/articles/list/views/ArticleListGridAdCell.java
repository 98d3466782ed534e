/*
 * Builds a grid list cell for a Facebook native ad. The constructors inflate the layout into
 * mContent; initUI sets border and divider through the base class, gives mContent its background
 * and a minimum height that depends on whether thumbnails are shown, then binds and styles the ad
 * views. setPaddingByPosition gives cells on the outer edges of a two-column grid double padding,
 * so it needs the cell's position, column flag and the section's item count. The nested params
 * class supplies the ad background per section.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.ad.facebook.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;

public class ArticleListGridAdCell extends CommonCell2 {

    private static final int ID = R.layout.article_list_grid_ad_cell;

    protected GBTextView mAdvertiserName;
    /**
     * Unlike the other ad cells, the NativeAdLayout field is private and reachable only through
     * getAdLayout.
     */
    private NativeAdLayout mNativeAdLayout;
    protected GBTextView mSponsoredTranslation;
    public MediaView mIcon;
    private GBTextView mCta;
    protected LinearLayout mAdChoices;

    public LinearLayout getAdChoicesLayout() {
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
     * The layout goes into mContent at construction so initUI can look its views up.
     */
    public ArticleListGridAdCell(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListGridAdCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListGridAdCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    /**
     * Only border and divider go to the base initUI here, so the background is applied to mContent
     * directly below.
     */
    public void initUI(ArticleListGridAdCellUIParams uiParams) {
        super.initUI(uiParams.mBorderColor,
                uiParams.mDividerType,
                uiParams.mDividerColor);

        int minImageHeight = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_grid_thumb_h);
        mContent.setBackgroundColor(uiParams.mCellBackgroundColor);

        // With thumbnails the minimum height is 1.7 times the grid thumbnail height, e.g. 200 px
        // gives 340; without them it is the thumbnail height itself, and the cast truncates any
        // fraction.
        int minHeight = (int) (minImageHeight * (uiParams.mShowThumb ? 1.7f : 1f));
        mContent.setMinimumHeight(minHeight);

        mAdvertiserName = (GBTextView) findViewById(R.id.article_ad_advertiser);
        mSponsoredTranslation = (GBTextView) findViewById(R.id.article_ad_sponsored);
        mIcon = (MediaView) findViewById(R.id.article_ad_icon);
        mCta = (GBTextView) findViewById(R.id.article_ad_cta);
        mAdChoices = findViewById(R.id.ad_choices_icon);
        mNativeAdLayout = findViewById(R.id.native_ad_container);
        // Gravity changes only for right-to-left text.
        if(uiParams.mIsRtl) {
            mAdvertiserName.setGravity(Gravity.RIGHT);
            mSponsoredTranslation.setGravity(Gravity.RIGHT);
        }

        mAdvertiserName.setGBSettingsFont(uiParams.mTitleFont);
        mSponsoredTranslation.setGBSettingsFont(uiParams.mSubtitleFont);
    }

    public static class ArticleListGridAdCellUIParams extends CommonListCellBaseUIParameters {

        @Override
        public ArticleListGridAdCellUIParams generateParameters(String sectionDisplayId) {
            super.generateParameters(sectionDisplayId);
            // A Color.TRANSPARENT section ad color falls back to a darkened copy of the base
            // background from super.generateParameters; any other value is used directly.
            mCellBackgroundColor = Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId) == Color.TRANSPARENT
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId);
            return this;
        }
    }

    /**
     * Doubles the grid margin on outer edges: left when row is 0, right when row is 1, top for
     * positions 0 and 1, and bottom from the start of the last line onward.
     */
    public void setPaddingByPosition(int position, int row, int sectionCount) {
        final int defautMargin = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_grid_internal_margin);
        // The last-line start is sectionCount - 1 for an odd count and sectionCount - 2 for an
        // even one, e.g. 5 items give 4 so only position 4 gets the doubled bottom, while 6 items
        // give 4 so positions 4 and 5 do; a count of 0 gives -2, so every position gets it.
        setPadding((row == 0 ? defautMargin * 2 : defautMargin),
                (position <= 1 ? defautMargin * 2 : defautMargin),
                (row == 1 ? defautMargin * 2 : defautMargin),
                (position >= (sectionCount % 2 != 0 ? sectionCount - 1 : sectionCount - 2) ? defautMargin * 2 : defautMargin));

    }
}
