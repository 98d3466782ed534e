/*
 * Binds a GBFacebookNativeAd to an ArticleListSlideshowUneAdCell in a recycler list.
 * getUIParameters builds the cell's parameters from a section id, getViewCell creates the cell,
 * and initCell applies those parameters to it. refreshCell copies the ad's advertiser name,
 * sponsored label and call to action into the cell. It colours the CTA text and border with the
 * title font colour, then lets the ad register the cell's views for clicks.
 */
package com.obvizo.v2.ad.facebook.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListSlideshowUneAdCell;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListSlideshowUneAdCell.ArticleListSlideshowAdCell1PageUIParameters;

/**
 * The first type argument is the held data, read back through getObjectData; the second is the
 * parameter type that initCell and refreshCell receive.
 */
public class ArticleListSlideshowCell1PageAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListSlideshowAdCell1PageUIParameters> {
    public ArticleListSlideshowCell1PageAdsIndicator(GBFacebookNativeAd item) {
        super(item);
    }

    @Override
    public ArticleListSlideshowAdCell1PageUIParameters getUIParameters(final String sectionId) {
        // Each call builds a new parameter object; generateParameters fills it for the given
        // section and returns it.
        return new ArticleListSlideshowAdCell1PageUIParameters().generateParameters(sectionId);
    }

    @Override
    public ArticleListSlideshowUneAdCell getViewCell(final Context context, final ViewGroup parent) {
        return new ArticleListSlideshowUneAdCell(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder viewHolder, final ArticleListSlideshowAdCell1PageUIParameters uiParameters) {
        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).initUI(uiParameters);
    }

    /**
     * Every line recasts viewHolder.getView() to ArticleListSlideshowUneAdCell, so the holder must
     * carry the view made by getViewCell, or a ClassCastException follows. The CTA background must
     * also be a GradientDrawable; setStroke gives it a 2-pixel border in the title font colour.
     */
    @Override
    public void refreshCell(final GBRecyclerViewHolder viewHolder, final GBBaseRecyclerAdapter adapter, final ArticleListSlideshowAdCell1PageUIParameters uiParameters, final int position, final int column) {
        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getSponsoredView().setText(getObjectData().getSponsoredTranslation());
        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getCtaView().setText(getObjectData().getCallToAction());

        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)((ArticleListSlideshowUneAdCell) viewHolder.getView()).getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());

        // Registration runs after the texts are set and passes the ad layout, CTA, media view and
        // AdChoices layout. The cell's own click listener is then set to null.
        getObjectData().registerViewForClick(((ArticleListSlideshowUneAdCell) viewHolder.getView()).getAdLayout(),
                ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getCtaView(),
                ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getMediaView(),
                ((ArticleListSlideshowUneAdCell) viewHolder.getView()).getAdChoicesLayout());

        ((ArticleListSlideshowUneAdCell) viewHolder.getView()).setOnClickListener(null);
    }
}
