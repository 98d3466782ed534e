/*
 * Binds a Facebook native ad to a grid cell. Among the indicators here, only this one returns its
 * own view width, a constant 0.5f. refreshCell fills the advertiser, sponsored and call-to-action
 * texts and registers the ad's clickable views. It then sets padding from the cell's position and
 * both item counts, turns all borders on and clears the cell's own click listener.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListGridAdCell;

/**
 * Binds a Facebook native ad to a grid cell. Like ArticleListUneGrid2AdsIndicator, it overrides
 * getViewWidth.
 */
public class ArticleListGridAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListGridAdCell.ArticleListGridAdCellUIParams> {
    public ArticleListGridAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListGridAdCell.ArticleListGridAdCellUIParams getUIParameters(String objectAnimatorsProperty) {
        // The cast requires generateParameters to return the grid params type.
        return (ArticleListGridAdCell.ArticleListGridAdCellUIParams) new ArticleListGridAdCell.ArticleListGridAdCellUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListGridAdCell getViewCell(Context context, ViewGroup parent) {
        // The parent group is unused when creating the cell.
        return new ArticleListGridAdCell(context);
    }

    @Override
    public float getViewWidth() {
        return 0.5f;
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, ArticleListGridAdCell.ArticleListGridAdCellUIParams params) {
        ArticleListGridAdCell cell = (ArticleListGridAdCell)holder.getView();
        cell.initUI(params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListGridAdCell.ArticleListGridAdCellUIParams params, int position, int totalItem) {
        ArticleListGridAdCell cell = (ArticleListGridAdCell)holder.getView();
        cell.getAdvertiserNameView().setText(((GBFacebookNativeAd) getObjectData()).getAdvertiserName());
        cell.getSponsoredView().setText(((GBFacebookNativeAd) getObjectData()).getSponsoredTranslation());
        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        // The call-to-action text and its 2-pixel outline share the title font colour; the outline
        // cast needs a GradientDrawable background.
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getIconView(), cell.getAdChoicesLayout());
        // Padding depends on the position and on both totalItem and the adapter's item count,
        // which are passed separately and may differ.
        cell.setPaddingByPosition(position, totalItem, adapter.getGBItemsCount());
        // All four borders are always shown, and showDivider is never called, so the divider keeps
        // whatever state the cell gives it.
        cell.showBorders(true, true, true, true);
        cell.setOnClickListener(null);
    }
}
