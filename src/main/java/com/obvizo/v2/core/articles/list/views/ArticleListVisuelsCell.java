/*
 * Builds one article list cell: each constructor inflates the cell layout into the base class's
 * content container, and initUI later binds the child views and styles them. Styling comes from an
 * ArticleListVisuelsCellUIParams object, which generateParameters fills from the section settings
 * before it is passed in. The cell must be constructed, then given initUI, before any getter is
 * used. All view fields stay null until initUI runs.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.viewgroups.GBLinearLayout;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBImageView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.ItemTitleView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ContentPosition;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public class ArticleListVisuelsCell extends CommonCell2 {
    /**
     * Layout resource that every constructor inflates into mContent, the content container set up
     * by the base class.
     */
    private static final int ID = R.layout.article_list_visuels_cell;

    protected GBLinearLayout mAuthorContainer;
    protected GBTextView mAuthorText;
    protected AuthorDefaultAvatarView mAuthorAvatar;
    protected ViewGroup mInfosContianer;

    private GBImageView mIcon;
    private GBTextView mCta;

    protected ItemTitleView mItemTitleView;
    protected GBTextView mSubtitle;
    protected GBTextView mSummary;

    private GBNativeAd mAd;


    /**
     * The layout is attached to mContent right after super, so mContent must exist once the base
     * constructor returns. Child views are looked up only later, in initUI.
     */
    public ArticleListVisuelsCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public ArticleListVisuelsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public ArticleListVisuelsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    /**
     * These getters return the fields bound in initUI, so they give null before it runs, and
     * getTitleView would throw.
     */
    public ItemTitleView getItemTitleView() {
        return mItemTitleView;
    }

    public GBTextView getTitleView() {
        return mItemTitleView.getTitleView();
    }

    public GBTextView getSubtitleView() {
        return mSubtitle;
    }

    public GBTextView getSummaryView() {
        return mSummary;
    }

    public ImageView getIconView() {
        return mIcon;
    }

    public GBTextView getCtaView() {
        return mCta;
    }

    public AuthorDefaultAvatarView getAuthorAvatar() {
        return mAuthorAvatar;
    }

    public GBTextView getAuthorText() {
        return mAuthorText;
    }

    public ViewGroup getAuthorContainer() {
        return mAuthorContainer;
    }

    public GBNativeAd getAd() {
        return mAd;
    }

    /**
     * Lets the base class apply the shared parameters first, then looks up each child inside this
     * cell's inflated tree and styles it. The params must come from generateParameters so the
     * fonts and colours are set.
     */
    public void initUI(ArticleListVisuelsCellUIParams uiParams) {
        super.initUI(uiParams);

        mItemTitleView = findViewById(R.id.article_title);
        mSubtitle = findViewById(R.id.article_subtitle);
        mSummary = findViewById(R.id.article_summary);

        mAuthorText = findViewById(R.id.cell_text_infos);

        mAuthorAvatar = findViewById(R.id.cell_author_avatar);

        mIcon = findViewById(R.id.article_icon);

        mAuthorContainer = findViewById(R.id.cell_author_container);
        mInfosContianer = findViewById(R.id.cell_infos_container);

        mCta = findViewById(R.id.article_cta);

        // Init the UI
        mAuthorContainer.setIsRtl(uiParams.mIsRtl);
        // The text block behind the title, subtitle and author gets the cell background colour
        // from the params.
        mInfosContianer.setBackgroundColor(uiParams.mCellBackgroundColor);

        mItemTitleView.initUI(uiParams.mSectionId);
        // Titles end with an ellipsis after at most two lines.
        mItemTitleView.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        mItemTitleView.getTitleView().setMaxLines(2);
        mItemTitleView.getTitleView().setGBSettingsFont(uiParams.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParams.mSubtitleFont);
        // The summary reuses the subtitle font because the params carry no separate summary font.
        mSummary.setGBSettingsFont(uiParams.mSubtitleFont);
        mAuthorText.setGBSettingsFont(uiParams.mAuthorFont);

        // Style the author infos
        mAuthorAvatar.setTextSize(17);

        // Align the subtitle and summary to the text end on RTL content
        if (uiParams.mIsRtl) {
            mSubtitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            mSummary.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }

        applyBackgroundShape(uiParams, false);

        // The icon takes its shape from the same params, with the content position fixed at
        // BOTTOM_OF_IMAGE.
        mIcon.setGBSettingsShapeWithRules(uiParams, SettingsConstants.ContentPosition.BOTTOM_OF_IMAGE);
    }

    public static class ArticleListVisuelsCellUIParams extends CommonListCellBaseUIParameters {
        public boolean mShowAuthor;
        public GBSettingsFont mAuthorFont;

        @Override
        public ArticleListVisuelsCellUIParams generateParameters(String sectionId) {
            // The base parameters are filled first, then the author font and flag for the same
            // section. Returning this lets a caller write new
            // ArticleListVisuelsCellUIParams().generateParameters(id).
            super.generateParameters(sectionId);
            mAuthorFont = Settings.getGbsettingsSectionsAuthorfont(sectionId);
            mShowAuthor = Settings.getGbsettingsSectionsShowauthor(sectionId);
            return this;
        }
    }
}
