/*
 * Maps each article to a classic indicator and each native ad to the classic ad indicator from the
 * ads module's factory, in a single-column linear list that keeps input order. Items of any other
 * type are dropped, and the finished batch goes to addGBListIndicators with the refresh flag.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListClassicRecyclerAdapter extends GBBaseRecyclerAdapter {

    public ArticleListClassicRecyclerAdapter(final Context context, final String pageId) {
        super(context, pageId);
    }

    @Override
    public void addListData(List<?> articlesList, boolean isRefresh) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<GBRecyclerViewIndicator>();
        for (Object item : articlesList) {
            if (item instanceof GBArticle) {
                indicatorsList.add(new ArticleListClassicIndicator((GBArticle) item));
            } else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                // Only reached while the ads module is activated; otherwise the ad is dropped. The
                // cast requires the bridge implementation to be an IAdsModuleInterface.
                GBRecyclerViewIndicator nativeAdIndicator = ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleClassicIndicator((GBNativeAd) item);
                // A null from the factory means this ad adds no row.
                if (nativeAdIndicator != null)
                    indicatorsList.add(nativeAdIndicator);
            }
        }

        addGBListIndicators(indicatorsList, isRefresh);
    }


    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

}
