/*
 * Binds a Facebook native ad to a checkerboard list cell that has its image on the left. The
 * adapter framework calls four methods here. getUIParameters supplies the styling, and getViewCell
 * builds an empty cell. initCell applies the styling once, and refreshCell fills the cell from the
 * ad held by the base class. The casts in initCell and refreshCell work only if the holder's view
 * was made by getViewCell.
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
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListCheckerboardAdLeftImage;

public class ArticleListCheckerboardLeftImageAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams>  {
    public ArticleListCheckerboardLeftImageAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams getUIParameters(String objectAnimatorsProperty) {
        // The result of generateParameters is cast back to the concrete params type, so it must
        // return an object of that type, or a ClassCastException is thrown.
        return (ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams)new ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListCheckerboardAdLeftImage getViewCell(Context context, ViewGroup parent) {
        // The parent group is ignored; the cell is built from the context alone.
        return new ArticleListCheckerboardAdLeftImage(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams params) {
        ArticleListCheckerboardAdLeftImage cell = (ArticleListCheckerboardAdLeftImage)holder.getView();
        cell.initUI(params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams params, int position, int totalItem) {
        ArticleListCheckerboardAdLeftImage cell = (ArticleListCheckerboardAdLeftImage)holder.getView();
        cell.getAdvertiserNameView().setText(((GBFacebookNativeAd) getObjectData()).getAdvertiserName());
        // The ad's own sponsored label, as in the other cells. Visibility is forced on at every
        // refresh.
        cell.getSponsoredView().setText(((GBFacebookNativeAd) getObjectData()).getSponsoredTranslation());
        cell.getSponsoredView().setVisibility(View.VISIBLE);
        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        // The call-to-action text and its 2-pixel outline both take the title font colour; the
        // cast requires the button background to be a GradientDrawable.
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getIconView(), cell.getAdChoicesLayout());
        // The ad first registers its own clickable views, then any listener set on the whole cell
        // is cleared, so taps go only through the ad's registration.
        cell.setOnClickListener(null);
        // Borders and divider are switched off for every position, unlike the classic cells, which
        // vary them by position.
        cell.showBorders(false, false, false, false);
        cell.showDivider(false);
    }
}
