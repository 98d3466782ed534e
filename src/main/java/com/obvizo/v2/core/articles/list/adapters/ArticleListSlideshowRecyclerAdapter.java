/*
 * Builds a single-column list whose first row is one slideshow indicator holding the first items
 * of the input, followed by one row per remaining article or native ad. The listener given to the
 * constructor is passed only to that slideshow indicator. addListData fills the slideshow list
 * first, then the rows, and inserts the slideshow at the front before handing everything to
 * addGBListIndicators.
 */
package com.obvizo.v2.core.articles.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell2Indicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

public class ArticleListSlideshowRecyclerAdapter extends GBBaseRecyclerAdapter {

    private CommonListSlideshowCell.OnSlideshowClickListener mSlideShowListener;

    public ArticleListSlideshowRecyclerAdapter(final Context context, final String pageId, CommonListSlideshowCell.OnSlideshowClickListener listener) {
        super(context, pageId);
        mSlideShowListener = listener;
    }
    
    @Override
    public void addListData(List<?> articlesList, boolean isRefresh) {
        List<GBRecyclerViewIndicator> indicatorsList = new ArrayList<GBRecyclerViewIndicator>();
        List<Object> slideShowList = new ArrayList<Object>();
		for (int i = 0; i < articlesList.size(); i++) {
			Object item = articlesList.get(i);
			// The first min(size, 3) items go into the slideshow whatever their type. With 5
			// items, items 0 to 2 fill it and items 3 and 4 become rows.
			if (slideShowList.size() < getCountSlideShow(articlesList))
				slideShowList.add(item);
			else if (item instanceof GBArticle)
				indicatorsList.add(new ArticleListSlideshowCell2Indicator((GBArticle) item));
            else if(item instanceof GBNativeAd  && AdsModuleManager.getInstance().isModuleActivated()) {
                GBRecyclerViewIndicator nativeAdIndicator = ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getNativeAdsIndicatorFactory().buildArticleSlideshow2Indicator((GBNativeAd) item);
                if(nativeAdIndicator != null){
                    indicatorsList.add(nativeAdIndicator);
                }
			}
        }
		// Added at index 0 even for an empty input, with an empty slideshow list. The last
		// argument is the full input size, not the slideshow size.
		indicatorsList.add(0, new ArticleListSlideshowCell1Indicator(slideShowList, mSlideShowListener , articlesList.size()));
        addGBListIndicators(indicatorsList, isRefresh);
    }
    
    
    /**
     * Depends only on the list size: 2 items give 2, and 10 items give 3.
     */
    public int getCountSlideShow(List<?> articles) {
		int imageToDisplay = Math.min(articles.size(), 3);

		return imageToDisplay;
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
