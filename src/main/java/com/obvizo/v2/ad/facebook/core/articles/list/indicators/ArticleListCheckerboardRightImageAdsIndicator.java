/*
 * Binds a Facebook native ad to a checkerboard list cell that has its image on the right.
 * getUIParameters produces the style object, and getViewCell creates the cell. initCell styles the
 * cell once. refreshCell then writes the ad's texts, colours the call-to-action and registers the
 * ad's clickable views. Both casts of holder.getView() assume the holder wraps a cell created by
 * getViewCell.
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
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListCheckboardAdRightImage;

public class ArticleListCheckerboardRightImageAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams>  {
    public ArticleListCheckerboardRightImageAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams getUIParameters(String objectAnimatorsProperty) {
        // The params object is built fresh on each call and the value returned by
        // generateParameters is cast to the right-image type; any other type would fail the cast.
        return (ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams)new ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListCheckboardAdRightImage getViewCell(Context context, ViewGroup parent) {
        // Only the context is needed; the parent view group passed in plays no part.
        return new ArticleListCheckboardAdRightImage(context);
    }

    /**
     * Styling from params is applied here, once per cell; per-ad content waits for refreshCell.
     */
    @Override
    public void initCell(GBRecyclerViewHolder holder, ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams params) {
        ArticleListCheckboardAdRightImage cell = (ArticleListCheckboardAdRightImage)holder.getView();
        cell.initUI(params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams params, int position, int totalItem) {
        ArticleListCheckboardAdRightImage cell = (ArticleListCheckboardAdRightImage)holder.getView();
        cell.getAdvertiserNameView().setText(((GBFacebookNativeAd) getObjectData()).getAdvertiserName());
        // The ad's own sponsored label, as in the other cells. It is made visible on every refresh.
        cell.getSponsoredView().setText(((GBFacebookNativeAd) getObjectData()).getSponsoredTranslation());
        cell.getSponsoredView().setVisibility(View.VISIBLE);
        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        // The title font colour is reused for the call-to-action text and for its 2-pixel outline,
        // which needs the background to be a GradientDrawable.
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getIconView(), cell.getAdChoicesLayout());
        // Clearing the cell's own click listener after registration leaves clicks to the views the
        // ad registered.
        cell.setOnClickListener(null);
        // Unlike the classic cells, this cell shows no borders and no divider at any position.
        cell.showBorders(false, false, false, false);
        cell.showDivider(false);
    }
}
