/*
 * Builds the checkerboard list cell for a Facebook native ad with its media on the left. Each
 * constructor inflates the layout into mContent, and initUI then binds the advertiser, sponsored,
 * icon, call-to-action, AdChoices and NativeAdLayout views, sets fonts and right-to-left gravity,
 * colors the separator and sizes the cell from half the screen width. Until initUI runs, every
 * getter returns null. The nested params class works out the ad background color per section.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.v2.ad.facebook.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;

public class ArticleListCheckerboardAdLeftImage extends CommonCell2 {
    /**
     * The right-image checkerboard cell runs the same code with its own layout resource in place
     * of this one.
     */
    private static final int ID = R.layout.article_list_checkerboard_ad_left_image;
    protected GBTextView mAdvertiserName;

    protected GBTextView mSponsoredTranslation;
    public MediaView mIcon;
    private GBTextView mCta;
    public NativeAdLayout mNativeAdLayout;
    public LinearLayout mAdChoices;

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
     * The layout is attached to mContent right away, so initUI can find its views by id.
     */
    public ArticleListCheckerboardAdLeftImage(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListCheckerboardAdLeftImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    public ArticleListCheckerboardAdLeftImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate((ID), mContent, true);
    }

    /**
     * Needs the layout inflated by a constructor; the base initUI is applied before any view here
     * is looked up or styled.
     */
    public void initUI(ArticleListCheckboardAdLeftImageUIParams uiParams) {
        super.initUI(uiParams);

        mAdvertiserName = (GBTextView) findViewById(R.id.article_ad_advertiser);
        mSponsoredTranslation = (GBTextView) findViewById(R.id.article_ad_sponsored);
        mIcon = (MediaView) findViewById(R.id.article_ad_icon);
        mCta = (GBTextView) findViewById(R.id.article_ad_cta);
        mAdChoices = findViewById(R.id.ad_choices_icon);
        mNativeAdLayout = findViewById(R.id.native_ad_container);
        // Only the right-to-left case changes gravity; left-to-right keeps what the layout sets.
        if(uiParams.mIsRtl) {
            mAdvertiserName.setGravity(Gravity.RIGHT);
            mSponsoredTranslation.setGravity(Gravity.RIGHT);
        }

        mAdvertiserName.setGBSettingsFont(uiParams.mTitleFont);
        mSponsoredTranslation.setGBSettingsFont(uiParams.mSubtitleFont);

        View separator = findViewById(R.id.article_separator);
        // The separator is painted in the title font's color.
        separator.setBackgroundColor(uiParams.mTitleFont.getColor());

        // For a 720 px wide screen, width becomes 360, used below as the content height and the
        // icon width, so the cell's height follows the screen width.
        int width = UiUtils.getScreenWidth(getContext());
        width = width / 2;

        // This cast throws ClassCastException unless mContent carries FrameLayout layout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        lp.height = width;
        mContent.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = mIcon.getLayoutParams();
        lp2.width = width;
        mIcon.setLayoutParams(lp2);
    }

    public static class ArticleListCheckboardAdLeftImageUIParams extends CommonListCellBaseUIParameters {

        @Override
        public ArticleListCheckboardAdLeftImageUIParams generateParameters(String sectionDisplayId) {
            super.generateParameters(sectionDisplayId);
            // A section ad color equal to Color.TRANSPARENT falls back to a darkened copy of the
            // base background from super.generateParameters, so that call has to come first; any
            // other color replaces the base one outright.
            mCellBackgroundColor = Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId) == Color.TRANSPARENT
                    ? UiUtils.getDarkenColor(mCellBackgroundColor)
                    : Settings.getGbsettingsSectionsNativeAdCellBackgroundColor(sectionDisplayId);
            return this;
        }
    }
}
