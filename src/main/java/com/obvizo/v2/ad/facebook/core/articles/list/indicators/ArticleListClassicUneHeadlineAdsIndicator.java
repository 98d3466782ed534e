/*
 * Binds a Facebook native ad to the headline cell of the classic layout. It follows the same steps
 * as the classic indicators. It does not adjust the call-to-action's layout. For clicks, it
 * registers the thumbnail image and the cell's ad-choices view, where the other indicators
 * register an icon. The borders and divider depend on where the row sits in the adapter.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListClassicUneAdCell;

public class ArticleListClassicUneHeadlineAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams> {
    public ArticleListClassicUneHeadlineAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams getUIParameters(String objectAnimatorsProperty) {
        // Each call creates new headline params from the property string; the cast expects
        // generateParameters to keep that type.
        return (ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams) new ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListClassicUneAdCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListClassicUneAdCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams params) {
        ArticleListClassicUneAdCell cell = (ArticleListClassicUneAdCell)holder.getView();
        // Styling is set once here; refreshCell reuses params only for the call-to-action colour.
        cell.initUI(params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams params, int position, int totalItem) {
        ArticleListClassicUneAdCell cell = (ArticleListClassicUneAdCell)holder.getView();
        cell.getAdvertiserNameView().setText(((GBFacebookNativeAd) getObjectData()).getAdvertiserName());
        cell.getSponsoredView().setText(((GBFacebookNativeAd) getObjectData()).getSponsoredTranslation());

        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        // The outline uses the same title font colour at a 2-pixel width; the background must be a
        // GradientDrawable.
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getThumbnailImage(), cell.getmAdChoices());
        // Sides are always bordered, the top only for position 0, and the bottom only for the
        // adapter's last item; for 3 items, position 2 gets the bottom border.
        cell.showBorders(true, position == 0, true, position == adapter.getGBItemsCount() - 1);
        // The last item shows no divider; all earlier items do.
        cell.showDivider(position != adapter.getGBItemsCount() - 1);
        cell.setOnClickListener(null);
    }
}
