/*
 * Builds a grid list cell that hosts a native ad. The constructors only inflate the ad layout into
 * the base cell's content container. initUI then looks up the advertiser, sponsored, icon,
 * call-to-action, ad-choices and ad-container views and styles them, and the getters hand those
 * views out. Because the lookups happen in initUI, every getter returns null until initUI has run.
 * The nested parameter class reads per-section settings so that initUI gets the background color,
 * fonts and RTL flag in one object.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.ad.facebook.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;

public class ArticleListGridUneAdCell extends CommonCell2
{
    private static final int ID = R.layout.article_list_gridune_ad_cell_1;

    /**
     * Public as well as exposed through getIconView; it is assigned only in initUI, so it is null
     * right after construction.
     */
    public MediaView mIcon;

    protected GBTextView mAdvertiserName;

    protected GBTextView mSponsoredTranslation;

    protected RelativeLayout mTextContainer;

    private NativeAdLayout mNativeLayout;

    private LinearLayout mAdChoices;

    private GBTextView mCta;

    public ArticleListGridUneAdCell(Context context)
    {
        super(context);
        // Attaches the ad layout under mContent, which the base constructor must already have
        // created; the other two constructors do the same.
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public ArticleListGridUneAdCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public ArticleListGridUneAdCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public LinearLayout getAdChoicesLayout() { return mAdChoices; }

    public NativeAdLayout getAdLayout() { return mNativeLayout; }

    public GBTextView getAdvertiserNameView() { return mAdvertiserName; }

    public GBTextView getCtaView() { return mCta; }

    public MediaView getIconView() { return mIcon; }

    public GBTextView getSponsoredView() { return mSponsoredTranslation; }

    /**
     * Expects parameters produced by generateParameters, since the fonts and the ad background are
     * only filled there. Views are resolved here rather than in the constructors, so this must run
     * before any getter is used.
     */
    public void initUI(ArticleListGridUneAdCell1UIParams parameters)
    {
        super.initUI(parameters.mBorderColor, parameters.mDividerType, parameters.mDividerColor);
        mContent.setBackgroundColor(parameters.mCellBackgroundColor);
        // Keeps the cell at least as tall as a no-thumbnail grid cell even when the ad text is
        // short.
        mContent.setMinimumHeight(getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_gridune_nothumb_h));

        mAdvertiserName = findViewById(R.id.article_ad_advertiser);
        mSponsoredTranslation = findViewById(R.id.article_ad_sponsored);
        mTextContainer = findViewById(R.id.text_container);
        mIcon = findViewById(R.id.article_ad_icon);
        mCta = findViewById(R.id.article_ad_cta);
        mAdChoices = findViewById(R.id.ad_choices_icon);
        mNativeLayout = findViewById(R.id.native_ad_container);

        // Only right-to-left sections change the text gravity; in other sections the layout's own
        // gravity is kept.
        if (parameters.mIsRtl)
        {
            mAdvertiserName.setGravity(Gravity.RIGHT);
            mSponsoredTranslation.setGravity(Gravity.RIGHT);
        }

        // The text area repeats the content background so the resolved ad color covers it too
        // instead of leaving the layout's default behind.
        mTextContainer.setBackgroundColor(parameters.mCellBackgroundColor);

        mAdvertiserName.setGBSettingsFont(parameters.mUneTitleFont);
        mSponsoredTranslation.setGBSettingsFont(parameters.mUneSubtitleFont);
    }

    /**
     * Doubles the internal grid margin on the left, top and right but not the bottom; with a 6px
     * margin the cell gets 12, 12, 12 and 6.
     */
    public void setPadding()
    {
        int padding = getResources().getDimensionPixelSize(com.obvizo.v2.R.dimen.article_grid_internal_margin);

        setPadding(padding*2, padding*2, padding*2, padding);
    }

    public static class ArticleListGridUneAdCell1UIParams extends CommonListCellBaseUIParameters
    {
        public GBSettingsFont mUneTitleFont;

        public GBSettingsFont mUneSubtitleFont;

        @Override
        public ArticleListGridUneAdCell1UIParams generateParameters(String sectionID)
        {
            // The base call must come first so that mCellBackgroundColor holds the section's
            // normal cell color before it is replaced or darkened below.
            super.generateParameters(sectionID);

            // Falls back to a darkened cell color when no native ad background is set
            mCellBackgroundColor = (Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionID) == 0
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionID))
            ;

            mUneTitleFont = Settings.getGbsettingsSectionsUnefont(sectionID);
            mUneSubtitleFont = Settings.getGbsettingsSectionsUneSubtitlefont(sectionID);

            // Returns itself so the result can be passed straight to initUI.
            return this;
        }
    }
}
