/*
 * Shows a GBFacebookNativeAd in an ArticleListClassicAdCell. getUIParameters builds parameters per
 * section, getViewCell creates the cell and initCell applies the parameters. refreshCell fills the
 * advertiser, sponsored and call-to-action texts and places the CTA by the thumbnail side. It
 * shows the icon and registers the cell's views with the ad for clicks. The item's position
 * against the adapter's item count decides whether a divider and a bottom border are drawn.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListClassicAdCell;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListClassicAdCell.ArticleListClassicAdCellUIParams;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The held data is the ad; ArticleListClassicAdCellUIParams is what initCell and refreshCell
 * receive.
 */
public class ArticleListSlideshowCell2AdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListClassicAdCellUIParams> {
    public ArticleListSlideshowCell2AdsIndicator(GBFacebookNativeAd item) {
        super(item);
    }

    @Override
    public ArticleListClassicAdCellUIParams getUIParameters(final String sectionId) {
        return new ArticleListClassicAdCellUIParams().generateParameters(sectionId);
    }

    @Override
    public ArticleListClassicAdCell getViewCell(final Context context, final ViewGroup parent) {
        return new ArticleListClassicAdCell(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder viewHolder, final ArticleListClassicAdCellUIParams uiParameters) {
        ((ArticleListClassicAdCell) viewHolder.getView()).initUI(uiParameters);
    }

    /**
     * The cell is recast from viewHolder.getView() on each line, so the holder must carry the view
     * created by getViewCell.
     */
    @Override
    public void refreshCell(final GBRecyclerViewHolder viewHolder, final GBBaseRecyclerAdapter adapter, final ArticleListClassicAdCellUIParams uiParameters, final int position, final int column) {
        ((ArticleListClassicAdCell) viewHolder.getView()).getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        ((ArticleListClassicAdCell) viewHolder.getView()).getSponsoredView().setText(getObjectData().getSponsoredTranslation());

        // The params are fetched, changed and set back so the new rule reaches the view; the cast
        // requires the CTA to sit in a RelativeLayout.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView().getLayoutParams();
        // With the thumbnail on the left, the CTA is pinned to the parent's right edge. For any
        // other position the params are set back without a change made here.
        if (uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView().setLayoutParams(layoutParams);
        ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView().setText(getObjectData().getCallToAction());
        ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable) ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        ((ArticleListClassicAdCell) viewHolder.getView()).getIconView().setVisibility(View.VISIBLE);
        // The icon is forced visible before the ad layout, CTA, icon and AdChoices view are
        // registered with the ad for click handling.
        getObjectData().registerViewForClick(((ArticleListClassicAdCell) viewHolder.getView()).getAdLayout(),
                ((ArticleListClassicAdCell) viewHolder.getView()).getCtaView(),
                ((ArticleListClassicAdCell) viewHolder.getView()).getIconView(),
                ((ArticleListClassicAdCell) viewHolder.getView()).getAdChoicesView());

        // Example with 5 items: position 4 is last, so the divider is hidden and showBorders gets
        // true as its fourth argument. Positions 0 to 3 show the divider and pass false. The
        // second argument is false for every position.
        boolean isLast = position == adapter.getGBItemsCount() - 1;
        ((ArticleListClassicAdCell) viewHolder.getView()).showDivider(!isLast);
        ((ArticleListClassicAdCell) viewHolder.getView()).showBorders(true, false, true, isLast);
        ((ArticleListClassicAdCell) viewHolder.getView()).setOnClickListener(null);
    }
}
