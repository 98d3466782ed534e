package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.widgets.GBWidgetAdsIndicator;
import com.obvizo.v2.ads.core.widgets.data.GBWidgetAds;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells of a section's widgets, one column: a banner item (type 20) becomes a banner cell, an
 * ad item (type 75) an ad cell; other items are left out. An item shown already keeps its indicator, so its cell is not built
 * again.
 */
public class WidgetsListRecyclerAdapter extends GBBaseRecyclerAdapter {

	private Map<GBWidgetItem, GBRecyclerViewIndicator> mIndicators = new IdentityHashMap<>();

	public WidgetsListRecyclerAdapter(Context context, String sectionId) {
		super(context, sectionId);
	}

	@Override
	public void addListData(List<?> items, boolean isRefresh) {
		Map<GBWidgetItem, GBRecyclerViewIndicator> shown = new IdentityHashMap<>();
		List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof GBWidgetBannerItem) {
				GBRecyclerViewIndicator indicator = mIndicators.get(item);
				if (indicator == null) {
					indicator = new GBWidgetBannerIndicator((GBWidgetItem) item);
				}
				shown.put((GBWidgetItem) item, indicator);
				indicators.add(indicator);
			} else if (item instanceof GBWidgetAds) {
				GBRecyclerViewIndicator indicator = mIndicators.get(item);
				if (indicator == null) {
					indicator = new GBWidgetAdsIndicator((GBWidgetItem) item);
				}
				shown.put((GBWidgetItem) item, indicator);
				indicators.add(indicator);
			}
		}
		mIndicators = shown;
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
