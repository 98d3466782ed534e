/*
 * Turns a mixed list of articles and native ads into one-column rows whose image alternates
 * between the right and the left side. addListData walks the input once and picks the right- or
 * left-image indicator for each article. For each native ad it asks the ads module's indicator
 * factory for the matching variant, then hands the batch and the refresh flag to
 * addGBListIndicators.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardLeftImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardRightImageIndicator;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListCheckerboardRecyclerAdapter extends GBBaseRecyclerAdapter {

    public ArticleListCheckerboardRecyclerAdapter(final Context context, final String pageId) {
        super(context, pageId);
    }
    
    @Override
    public void addListData(List<?> articlesList, boolean isRefresh) {

        // Reset on each call, so a page appended with isRefresh false starts again on the right.
        boolean isRightImage = true;

        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<GBRecyclerViewIndicator>();
        
		for (Object item : articlesList) {
			
            if (item instanceof GBArticle) {
                indicatorsList.add(isRightImage ? new ArticleListCheckerboardRightImageIndicator((GBArticle) item) : new ArticleListCheckerboardLeftImageIndicator((GBArticle) item));                
            }
            else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) { 
            	// Ads are built only while the ads module is activated; otherwise they fall to the
            	// else branch and are skipped without flipping the side.
            	GBRecyclerViewIndicator nativeAdIndicator = isRightImage ? ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleCheckerboardRightImageIndicator((GBNativeAd) item) :
            		((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleCheckerboardLeftImageIndicator((GBNativeAd) item) ;
            	if(nativeAdIndicator != null){
            		indicatorsList.add(nativeAdIndicator);
            	}
            }
            else {
                // Unhandled items don't alternate the image side
                continue;
            }
			// Reached for every article and for every ad passed to the factory, even one that
			// returns null. With article, article, null ad, article the sides run right, left,
			// none, left.
			isRightImage = !isRightImage;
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
