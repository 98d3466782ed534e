/*
 * Lays articles and native ads out in a two-column grid, using one indicator kind for the item at
 * index 0 and another for every later item. Articles get their indicators directly. Native ads get
 * the matching variant from the ads module's factory, and only while that module is activated. The
 * built list goes to addGBListIndicators with the refresh flag.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid2Indicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListGridUneRecyclerAdapter extends GBBaseRecyclerAdapter {

    public ArticleListGridUneRecyclerAdapter(final Context context, final String pageId) {
        super(context, pageId);
    }
    
    @Override
    public void addListData(List<?> articles, boolean isRefresh) {

        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
        GBRecyclerViewIndicator indicator = null;
        GBRecyclerViewIndicator nativeAdIndicator = null;
        // Position decides the variant: articles A, B, C give Grid1(A), Grid2(B), Grid2(C). Since
        // i restarts on each call, every appended page also begins with Grid1.
        for (int i = 0; i < articles.size(); i++) {
            Object item = articles.get(i);
            boolean isArticleInstance = item instanceof GBArticle;
            // When index 0 is an ad that is skipped or gets null from the factory, no Grid1
            // indicator is produced and later items still use Grid2.
            if (i == 0) {
                if (isArticleInstance) {
                    indicator = new ArticleListUneGrid1Indicator((GBArticle) item);
                    listIndicators.add(indicator);
                } else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                    nativeAdIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleUneGrid1Indicator((GBNativeAd) item);
                    if(nativeAdIndicator != null){
                        listIndicators.add(nativeAdIndicator);
                    }
                }
            } else {
                if (isArticleInstance) {
                    indicator = new ArticleListUneGrid2Indicator((GBArticle) item);
                    listIndicators.add(indicator);
                } else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                    nativeAdIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleUneGrid2Indicator((GBNativeAd) item);
                    if(nativeAdIndicator != null){
                        listIndicators.add(nativeAdIndicator);
                    }
                }
            }
        }

        addGBListIndicators(listIndicators, isRefresh);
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
