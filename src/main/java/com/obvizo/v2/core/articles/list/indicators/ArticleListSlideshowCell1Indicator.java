/*
 * Binds a slideshow cell whose data object is a list of items, turning each item into one page
 * indicator. Articles become article page indicators, and native ads become indicators built by
 * the ads module when it is active. The cell's UI parameters come from getUIParameters, and the
 * typed initCell and refreshCell overloads cast them back to slideshow parameters. Borders, the
 * trailing divider and the dot strip margins are set from those parameters and from the cell's
 * position.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ContentPosition;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListSlideshowCell1Indicator extends GBRecyclerViewIndicator {
    private SettingsConstants.ContentPosition contentPosition;
    private CommonListSlideshowCell.OnSlideshowClickListener onSlideshowClickListener;

    public ArticleListSlideshowCell1Indicator(List articles, CommonListSlideshowCell.OnSlideshowClickListener onSlideshowClickListener, int nbImages) {
        super(articles);
        this.onSlideshowClickListener = onSlideshowClickListener;
        // More than three images puts the content at the bottom of the image. For example,
        // nbImages 4 gives BOTTOM_OF_IMAGE, and 3 or fewer gives NONE.
        this.contentPosition = nbImages > 3 ? SettingsConstants.ContentPosition.BOTTOM_OF_IMAGE : SettingsConstants.ContentPosition.NONE;
    }

    @Override
    public CommonListSlideshowCell getViewCell(Context context, ViewGroup parent) {
        return new CommonListSlideshowCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
        // Cast is valid because getUIParameters produces this parameter type for the adapter.
        initCell(holder, (CommonListSlideshowCell.CommonSlideshowCellUIParameters) params);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int type) {
        refreshCell(holder, adapter, (CommonListSlideshowCell.CommonSlideshowCellUIParameters) params, position, type);
    }

    @Override
    public CommonListSlideshowCell.CommonSlideshowCellUIParameters getUIParameters(String sectionId) {
        return new CommonListSlideshowCell.CommonSlideshowCellUIParameters().generateParameters(sectionId);
    }

    public void initCell(GBRecyclerViewHolder holder, CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParameters) {
        ((CommonListSlideshowCell) holder.getView()).initUI(onSlideshowClickListener, uiParameters);
        ((CommonListSlideshowCell) holder.getView()).setCellBackgroundColor(Color.TRANSPARENT);
    }

    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParameters, int position, int type) {
        List<GBRecyclerViewIndicator> dotIndicatorList = new ArrayList<>();
        // Any entry that is not a GBNativeAd is cast to GBArticle, so the list may hold only these
        // two kinds.
        for (Object article : (List) getObjectData()) {
            if (article instanceof GBNativeAd) {
                // While the ads module is inactive, ad entries add no page, so the page count can
                // be smaller than the list size.
                if (AdsModuleManager.getInstance().isModuleActivated()) {
                    GBRecyclerViewIndicator indicator = ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation())
                            .getNativeAdsIndicatorFactory().buildArticleSlideshow1Indicator((GBNativeAd) article);
                    if (indicator != null)
                        dotIndicatorList.add(indicator);
                }
            } else {
                ArticleListSlideshowCell1PageIndicator indicator = new ArticleListSlideshowCell1PageIndicator((GBArticle) article, contentPosition);
                dotIndicatorList.add(indicator);
            }
        }
        ((CommonListSlideshowCell) holder.getView()).addIndicators(dotIndicatorList);

        // A transparent border colour hides all borders. Otherwise left, top and right borders
        // show only on sides with a positive margin, and the bottom border is never shown.
        if (uiParameters.mBorderColor == Color.TRANSPARENT)
            ((CommonListSlideshowCell) holder.getView()).showBorders(false, false, false, false);
        else
            ((CommonListSlideshowCell) holder.getView()).showBorders(uiParameters.mMarginLeft > 0, uiParameters.mMarginTop > 0, uiParameters.mMarginRight > 0, false);
        ((CommonListSlideshowCell) holder.getView()).showDivider(position == adapter.getGBItemsCount() - 1);

        ViewGroup.MarginLayoutParams dotsLayoutParams = (ViewGroup.MarginLayoutParams) ((CommonListSlideshowCell) holder.getView()).getRecyclerIndicatorDots().getLayoutParams();
        // Keeps the dot strip aligned with the cell's left and right margins, with no vertical
        // offset.
        dotsLayoutParams.setMargins(uiParameters.mMarginLeft, 0, uiParameters.mMarginRight, 0);
    }
}
