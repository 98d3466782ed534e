/*
 * Builds a single-column list where the item at index 0 gets a headline indicator and every later
 * item gets a regular one. Articles and native ads each have their own headline and regular
 * variants. addListData decides by position in the input, not by how many articles came before,
 * then passes all built indicators and the refresh flag to addGBListIndicators.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneHeadlineIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListClassicUneRecyclerAdapter extends GBBaseRecyclerAdapter {
    
    public ArticleListClassicUneRecyclerAdapter(final Context context, final String pageId) {
        super(context, pageId);
    }
    
	@Override
	public void addListData(List<?> articles, boolean isRefresh) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
        GBRecyclerViewIndicator indicator = null;
        GBRecyclerViewIndicator nativeAdsIndicator = null;

        // The index restarts at zero on each call, so an appended page also opens with a headline.
        for (int i = 0; i < articles.size(); i++) {
            Object item = articles.get(i);
            boolean isArticleInstance = item instanceof GBArticle;

            // Adding the headline indicator for the first article.
            if (i == 0) {
                // If index 0 holds neither an article nor a usable ad, no headline is built and
                // later articles still get the regular indicator. For example, ad with the module
                // off, article, article yields two regular rows.
                if (isArticleInstance) {
                    indicator = new ArticleListClassicUneHeadlineIndicator((GBArticle) item);
                    listIndicators.add(indicator);
                } else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                    // Ad indicators come from the ads module's factory and may be null, in which
                    // case this position adds nothing.
                    nativeAdsIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleUneHeadlineIndicator((GBNativeAd) item);
                    if(nativeAdsIndicator != null){
                        listIndicators.add(nativeAdsIndicator);
                    }
                }
            } else {
                if (isArticleInstance) {
                    indicator = new ArticleListClassicUneIndicator((GBArticle) item);
                    listIndicators.add(indicator);
                } else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                    nativeAdsIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleClassicUneIndicator((GBNativeAd) item);
                    if(nativeAdsIndicator != null){
                        listIndicators.add(nativeAdsIndicator);
                    }
                }
            }
        }

        addGBListIndicators(listIndicators, isRefresh);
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
