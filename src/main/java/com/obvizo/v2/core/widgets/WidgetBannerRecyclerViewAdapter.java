package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.content.articles.data.GBWidgetArticle;
import com.obvizo.v2.core.widgets.content.articles.indicators.WidgetArticleBannerPageIndicator;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.indicators.WidgetNavigationBannerPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner widget, one column: an article item becomes an article page, a navigation
 * item a navigation page; other items are left out. The widget it shows (getCurrentWidgetId) is ""
 * until set, so that the banner's first refresh loads its pages.
 */
public class WidgetBannerRecyclerViewAdapter extends GBBaseRecyclerAdapter {

	private String mCurrentWidgetId = "";

	public WidgetBannerRecyclerViewAdapter(Context context, GBBaseAdapterConfigs configs, String widgetId) {
		super(context, configs, widgetId);
	}

	public String getCurrentWidgetId() {
		return mCurrentWidgetId;
	}

	public void setCurrentWidgetId(String currentWidgetId) {
		mCurrentWidgetId = currentWidgetId;
	}

	@Override
	public void addListData(List<?> items, boolean isRefresh) {
		List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof GBWidgetArticle) {
				indicators.add(new WidgetArticleBannerPageIndicator((GBWidgetArticle) item));
			} else if (item instanceof GBWidgetListNavigation) {
				indicators.add(new WidgetNavigationBannerPageIndicator((GBWidgetListNavigation) item));
			}
		}
		addGBListIndicators(indicators, isRefresh);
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
