/*
 * Binds a GBFacebookNativeAd, or no ad at all, to a half-width ArticleListGridAdCell. getViewWidth
 * reports 0.5f, getViewCell creates the cell, and initCell applies parameters built per section by
 * getUIParameters. With an ad, refreshCell fills the advertiser, sponsored and CTA texts and
 * registers the views for clicks. Without one it hides the cell. Padding from position, column and
 * item count, all four borders and the cleared listener apply in both cases.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListGridAdCell;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListGridAdCell.ArticleListGridAdCellUIParams;

/**
 * The held ad may be null here, which refreshCell checks before reading it.
 */
public class ArticleListUneGrid2AdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListGridAdCellUIParams> {
    public ArticleListUneGrid2AdsIndicator(GBFacebookNativeAd item) {
        super(item);
    }

    @Override
    public ArticleListGridAdCellUIParams getUIParameters(final String sectionId) {
        // Each call returns a newly built parameter object filled for the section.
        return new ArticleListGridAdCellUIParams().generateParameters(sectionId);
    }

    @Override
    public ArticleListGridAdCell getViewCell(final Context context, final ViewGroup parent) {
        return new ArticleListGridAdCell(context);
    }

    /**
     * Like ArticleListGridAdsIndicator, it overrides the view width. It returns the fraction 0.5f
     * for this grid cell.
     */
    @Override
    public float getViewWidth() {
        return 0.5f;
    }

    @Override
    public void initCell(final GBRecyclerViewHolder viewHolder, final ArticleListGridAdCellUIParams uiParameters) {
        ((ArticleListGridAdCell) viewHolder.getView()).initUI(uiParameters);
    }

    /**
     * Padding is computed by the cell from position, column and the adapter's item count, so a
     * slot's insets depend on where it falls in the grid. It runs after the null check, so it also
     * applies to an empty slot.
     */
    @Override
    public void refreshCell(final GBRecyclerViewHolder viewHolder, final GBBaseRecyclerAdapter adapter, final ArticleListGridAdCellUIParams uiParameters, final int position, final int column) {
        // INVISIBLE rather than GONE keeps an empty slot's layout space. The else branch sets
        // VISIBLE again because the same cell may have been hidden by an earlier bind with no ad.
        // It also forces the CTA visible and strokes its GradientDrawable background 2 pixels wide
        // in the title font colour.
        if (getObjectData() == null) {
            ((ArticleListGridAdCell) viewHolder.getView()).setVisibility(View.INVISIBLE);
        }
        else {
            ((ArticleListGridAdCell) viewHolder.getView()).setVisibility(View.VISIBLE);
            ((ArticleListGridAdCell) viewHolder.getView()).getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
            ((ArticleListGridAdCell) viewHolder.getView()).getSponsoredView().setText(getObjectData().getSponsoredTranslation());
            ((ArticleListGridAdCell) viewHolder.getView()).getCtaView().setVisibility(View.VISIBLE);
            ((ArticleListGridAdCell) viewHolder.getView()).getCtaView().setText(getObjectData().getCallToAction());
            ((ArticleListGridAdCell) viewHolder.getView()).getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
            ((GradientDrawable) ((ArticleListGridAdCell) viewHolder.getView()).getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
            // Click registration happens only when an ad is present: the ad layout, CTA, icon and
            // AdChoices layout are passed.
            getObjectData().registerViewForClick(((ArticleListGridAdCell) viewHolder.getView()).getAdLayout(),
                    ((ArticleListGridAdCell) viewHolder.getView()).getCtaView(),
                    ((ArticleListGridAdCell) viewHolder.getView()).getIconView(),
                    ((ArticleListGridAdCell) viewHolder.getView()).getAdChoicesLayout());
        }

        ((ArticleListGridAdCell) viewHolder.getView()).setPaddingByPosition(position, column, adapter.getGBItemsCount());
        ((ArticleListGridAdCell) viewHolder.getView()).showBorders(true, true, true, true);
        ((ArticleListGridAdCell) viewHolder.getView()).setOnClickListener(null);
    }
}
