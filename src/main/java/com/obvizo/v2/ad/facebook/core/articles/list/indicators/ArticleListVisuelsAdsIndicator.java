/*
 * Binds a GBFacebookNativeAd to an ArticleListVisuelsAdCell that has two possible sponsored
 * labels. getUIParameters builds ArticleListVisuelsAdCellUIParams for a section, getViewCell
 * creates the cell and initCell applies the parameters. refreshCell writes the advertiser name and
 * picks the top or bottom sponsored label by mShowInfos; for the top label it moves the CTA from
 * the parent's end to its start. It then sets the CTA text and colour, registers the views for
 * clicks, pads every position after the first and draws all four borders.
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
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListVisuelsAdCell;
import com.obvizo.v2.ad.facebook.core.articles.list.views.ArticleListVisuelsAdCell.ArticleListVisuelsAdCellUIParams;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.data.Settings;

/**
 * The ad is the held data; ArticleListVisuelsAdCellUIParams is what initCell and refreshCell
 * receive.
 */
public class ArticleListVisuelsAdsIndicator extends GBRecyclerViewIndicator<GBFacebookNativeAd, ArticleListVisuelsAdCellUIParams> {
    public ArticleListVisuelsAdsIndicator(GBFacebookNativeAd item) {
        super(item);
    }

    @Override
    public ArticleListVisuelsAdCellUIParams getUIParameters(final String sectionId) {
        return new ArticleListVisuelsAdCellUIParams().generateParameters(sectionId);
    }

    @Override
    public ArticleListVisuelsAdCell getViewCell(final Context context, final ViewGroup parent) {
        return new ArticleListVisuelsAdCell(context);
    }

    @Override
    public void initCell(final GBRecyclerViewHolder viewHolder, final ArticleListVisuelsAdCellUIParams uiParameters) {
        ((ArticleListVisuelsAdCell) viewHolder.getView()).initUI(uiParameters);
    }

    @Override
    public void refreshCell(final GBRecyclerViewHolder viewHolder, final GBBaseRecyclerAdapter adapter, final ArticleListVisuelsAdCellUIParams uiParameters, final int position, final int column) {
        // adView and the later recasts of viewHolder.getView() all refer to the same cell object,
        // which must be the one from getViewCell.
        final ArticleListVisuelsAdCell adView = (ArticleListVisuelsAdCell) viewHolder.getView();
        adView.getAdvertiserNameView().setText(getObjectData().getAdvertiserName());

        GBTextView label;
        // Only the top-label path edits the CTA's layout rules; the bottom-label path leaves them
        // as they are.
        if (uiParameters.mShowInfos) {
            label = adView.getSponsoredTopView();
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getCtaView().getLayoutParams();
            // The end rule is removed before the start rule is added, so the CTA is not held to
            // both edges at once. RelativeLayout.removeRule exists from API 17.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // Setting the params back makes the view apply the changed rules.
            adView.getCtaView().setLayoutParams(layoutParams);
        } else {
            label = adView.getSponsoredBottomView();
        }

        // Only the chosen label is made visible; this method never changes the other label's
        // visibility.
        label.setVisibility(View.VISIBLE);
        label.setText(getObjectData().getSponsoredTranslation());
        adView.getCtaView().setText(getObjectData().getCallToAction());
        // Text colour and the 2-pixel GradientDrawable stroke share the title font colour; the
        // background must be a GradientDrawable or the cast fails.
        adView.getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable) adView.getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // After the ad layout, CTA, icon and AdChoices layout are registered, the top padding is
        // the section's top margin from Settings for any position above 0. For example, position 0
        // gets 0 and position 3 gets the margin. Left, right and bottom padding are 0.
        getObjectData().registerViewForClick(((ArticleListVisuelsAdCell) viewHolder.getView()).getAdLayout(),
                ((ArticleListVisuelsAdCell) viewHolder.getView()).getCtaView(),
                ((ArticleListVisuelsAdCell) viewHolder.getView()).getIconView(),
                ((ArticleListVisuelsAdCell) viewHolder.getView()).getAdChoicesLayout());

        ((ArticleListVisuelsAdCell) viewHolder.getView()).setPadding(0, position > 0 ? Settings.getGbsettingsSectionsMarginTop(uiParameters.mSectionId, true) : 0, 0, 0);
        ((ArticleListVisuelsAdCell) viewHolder.getView()).showBorders(true, true, true, true);
        // Clearing the cell's own listener after registration means no listener set on the cell
        // itself remains.
        adView.setOnClickListener(null);
    }
}
