/*
 * Binds a Facebook native ad to the classic list cell, with the same code as
 * ArticleListClassicAdsIndicator. The framework obtains the styling from getUIParameters and
 * creates the cell with getViewCell. It styles the cell in initCell, then calls refreshCell to
 * fill in the ad data. The border and divider choices depend on the adapter's item count rather
 * than on totalItem.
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

public class ArticleListClassicUneAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListClassicAdCell.ArticleListClassicAdCellUIParams> {
    public ArticleListClassicUneAdsIndicator(GBFacebookNativeAd data) {
        super(data);
    }

    @Override
    public ArticleListClassicAdCell.ArticleListClassicAdCellUIParams getUIParameters(String objectAnimatorsProperty) {
        // A new params object is generated from the animator property string each time, then cast
        // to the classic params type.
        return (ArticleListClassicAdCell.ArticleListClassicAdCellUIParams) new ArticleListClassicAdCell.ArticleListClassicAdCellUIParams().generateParameters(objectAnimatorsProperty);
    }

    @Override
    public ArticleListClassicAdCell getViewCell(Context context, ViewGroup parent) {
        // The cell is built without the parent view group.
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
        // Only the LEFT thumbnail position adds ALIGN_PARENT_RIGHT to the call-to-action; the
        // layout params are written back either way.
        if(params.mThumbPosition == SettingsConstants.ThumbPosition.LEFT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        cell.getCtaView().setLayoutParams(layoutParams);
        cell.getCtaView().setText(((GBFacebookNativeAd) getObjectData()).getCallToAction());
        // Text colour and the 2-pixel stroke both come from the title font, and the stroke
        // requires a GradientDrawable background.
        cell.getCtaView().setTextColor(params.mTitleFont.getColor());
        ((GradientDrawable) cell.getCtaView().getBackground()).setStroke(2, params.mTitleFont.getColor());

        ((GBFacebookNativeAd) getObjectData()).registerViewForClick(cell.getAdLayout(), cell.getCtaView(), cell.getIconView(), cell.getAdChoicesView());
        // The top border appears only when position is 0, the bottom only when position equals
        // getGBItemsCount() - 1, and the sides always. A single-item list gets all four.
        cell.showBorders(true, position == 0, true, position == adapter.getGBItemsCount() - 1);
        // The divider is hidden on the last item only; in a single-item list, no divider shows.
        cell.showDivider(position != adapter.getGBItemsCount() - 1);
        cell.setOnClickListener(null);
    }
}
