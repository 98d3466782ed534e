/*
 * Shows articles and native ads in a two-column grid, in input order: one grid indicator per
 * article and one factory-built grid ad indicator per native ad. Ads are turned into cells only
 * while the ads module is activated, and items of other types are dropped before the batch goes to
 * addGBListIndicators.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListGridIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticlesListGridRecyclerAdapter extends GBBaseRecyclerAdapter {

    public ArticlesListGridRecyclerAdapter(final Context context, final String pageId) {
        super(context, pageId);
    }
    
    @Override
    public void addListData(List<?> articlesList, boolean isRefresh) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<GBRecyclerViewIndicator>();
		for (Object item : articlesList) {
			if (item instanceof GBArticle)
				indicatorsList.add(new ArticleListGridIndicator((GBArticle) item));
            else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                GBRecyclerViewIndicator nativeAdIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleGridIndicator((GBNativeAd) item);
                // The factory may return null, in which case no cell is added for this ad.
                if(nativeAdIndicator != null){
                    indicatorsList.add(nativeAdIndicator);
                }
			}
        }
        addGBListIndicators(indicatorsList, isRefresh);
    }


    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        // Grid layout using the two columns returned by getGBColumnsCount.
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 2;
    }

}
