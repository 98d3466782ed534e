/*
 * Binds a Facebook native ad to the classic list cell, the same cell type
 * ArticleListClassicUneAdsIndicator uses with identical code. refreshCell sets the advertiser and
 * sponsored texts. It places and colours the call-to-action, registers the ad's clickable views,
 * and then draws borders and a divider based on where the row sits among the adapter's items.
 * initCell must have styled the cell first, because refreshCell reads the same params.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListClassicAdCell;
import com.obvizo.v2.data.SettingsConstants;

public class ArticleListClassicAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListClassicAdCell.ArticleListClassicAdCellUIParams> {
    public ArticleListClassicAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListClassicAdCell.ArticleListClassicAdCellUIParams getUIParameters(String objectAnimatorsProperty) {
        // The cast relies on generateParameters returning the classic params type.
        return (ArticleListClassicAdCell.ArticleListClassicAdCellUIParams) new ArticleListClassicAdCell.ArticleListClassicAdCellUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListClassicAdCell getViewCell(Context context, ViewGroup parent) {
        return new ArticleListClassicAdCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, ArticleListClassicAdCell.ArticleListClassicAdCellUIParams params) {
        ArticleListClassicAdCell cell = (ArticleListClassicAdCell)holder.getView();
        cell.initUI(params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListClassicAdCell.ArticleListClassicAdCellUIParams params, int position, int totalItem) {
        ArticleListClassicAdCell cell = (ArticleListClassicAdCell)holder.getView();
        cell.getAdvertiserNameView().setText(((GBFacebookNativeAd) getObjectData()).getAdvertiserName());
        cell.getSponsoredView().setText(((GBFacebookNativeAd) getObjectData()).getSponsoredTranslation());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cell.getCtaView().getLayoutParams();
        // The call-to-action is pinned to the parent's right edge only when thumbnails are on the
        // left; for any other position, no rule is added and the existing rules are set back
        // unchanged.
        if(params.mThumbPosition == SettingsConstants.ThumbPosition.LEFT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        cell.getCtaView().setLayoutParams(layoutParams);
        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getIconView(), cell.getAdChoicesView());
        // Left and right borders are always on; the top shows only at position 0, and the bottom
        // only on the adapter's last item. With 5 items, position 0 gets a top border and position
        // 4 gets a bottom border.
        cell.showBorders(true, position == 0, true, position == adapter.getGBItemsCount() - 1);
        // Every row except the last gets a divider; with 5 items, positions 0 to 3 show one and
        // position 4 does not.
        cell.showDivider(position != adapter.getGBItemsCount() - 1);
        // This comes after registerViewForClick, so a cell-wide listener does not compete with the
        // ad's registered views.
        cell.setOnClickListener(null);
    }
}
