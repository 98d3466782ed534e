package com.obvizo.v2.ads.core.widgets.data;

import android.view.View;

import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A home widget item holding one ad view (a banner or a rectangle).
 */
public class GBWidgetAds extends GBWidgetItem {

	private View mAdView;

	public View getAdView() {
		return mAdView;
	}

	/**
	 * Builds an ad item; setAdView gives the ad view.
	 */
	public static class Builder extends GBWidgetItem.Builder {

		public Builder(String widgetId, int widgetType) {
			super(new GBWidgetAds(), widgetId, widgetType);
		}

		public Builder setAdView(View adView) {
			((GBWidgetAds) itemBuilt).mAdView = adView;
			return this;
		}
	}
}
