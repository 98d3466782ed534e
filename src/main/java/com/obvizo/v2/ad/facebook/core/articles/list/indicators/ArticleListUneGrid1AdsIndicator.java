/*
 * Displays a GBFacebookNativeAd in an ArticleListGridUneAdCell. The section id yields
 * ArticleListGridUneAdCell1UIParams, which initCell applies to the cell made by getViewCell.
 * refreshCell then writes the ad's advertiser name, sponsored translation and call to action, and
 * forces the sponsored label visible. The CTA's text and 2-pixel border both take the title font
 * colour before the ad registers the cell's views for clicks.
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
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListGridUneAdCell;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListGridUneAdCell.ArticleListGridUneAdCell1UIParams;

/**
 * The ad is the held data, read through getObjectData; ArticleListGridUneAdCell1UIParams is the
 * parameter type passed to initCell and refreshCell.
 */
public class ArticleListUneGrid1AdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListGridUneAdCell1UIParams> {
    public ArticleListUneGrid1AdsIndicator(GBFacebookNativeAd item) {
        super(item);
    }

    @Override
    public ArticleListGridUneAdCell1UIParams getUIParameters(final String sectionId) {
        // A new parameter object is created per call and filled for the requested section by
        // generateParameters.
        return new ArticleListGridUneAdCell1UIParams().generateParameters(sectionId);
    }

    @Override
    public ArticleListGridUneAdCell getViewCell(final Context context, final ViewGroup parent) {
        return new ArticleListGridUneAdCell(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder viewHolder, final ArticleListGridUneAdCell1UIParams uiParameters) {
        ((ArticleListGridUneAdCell) viewHolder.getView()).initUI(uiParameters);
    }

    /**
     * Each access recasts viewHolder.getView(), so the holder must hold the cell from getViewCell.
     * The sponsored label is set VISIBLE on every bind, so it shows whatever state the same cell
     * had before. The CTA background must be a GradientDrawable for the stroke call.
     */
    @Override
    public void refreshCell(final GBRecyclerViewHolder viewHolder, final GBBaseRecyclerAdapter adapter, final ArticleListGridUneAdCell1UIParams uiParameters, final int position, final int column) {
        ((ArticleListGridUneAdCell) viewHolder.getView()).getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        ((ArticleListGridUneAdCell) viewHolder.getView()).getSponsoredView().setText(getObjectData().getSponsoredTranslation());
        ((ArticleListGridUneAdCell) viewHolder.getView()).getSponsoredView().setVisibility(View.VISIBLE);
        ((ArticleListGridUneAdCell) viewHolder.getView()).getCtaView().setText(getObjectData().getCallToAction());
        ((ArticleListGridUneAdCell) viewHolder.getView()).getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable) ((ArticleListGridUneAdCell) viewHolder.getView()).getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // The ad layout, CTA, icon and AdChoices layout go to the ad for click handling. The
        // no-argument setPadding that follows is the cell's own method, not View.setPadding, which
        // takes four values. The cell's click listener is then set to null.
        getObjectData().registerViewForClick(((ArticleListGridUneAdCell) viewHolder.getView()).getAdLayout(),
                ((ArticleListGridUneAdCell) viewHolder.getView()).getCtaView(),
                ((ArticleListGridUneAdCell) viewHolder.getView()).getIconView(),
                ((ArticleListGridUneAdCell) viewHolder.getView()).getAdChoicesLayout());

        ((ArticleListGridUneAdCell) viewHolder.getView()).setPadding();
        ((ArticleListGridUneAdCell) viewHolder.getView()).setOnClickListener(null);
    }
}
