package com.obvizo.v2.core.widgets.navigation.data;

import android.view.View;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A widget item that shows one element of a navigation widget (types 69 and 70: a page of the
 * small and of the big navigation slideshow).
 */
public class GBWidgetListNavigation extends GBWidgetItem {

	private GBLinkNavigationElement linkNavigation;

	public GBLinkNavigationElement getGBLinkNavigation() {
		return linkNavigation;
	}

	/**
	 * Builds a navigation item. The inherited setters used in the chains are declared again so
	 * that a chain keeps this builder's type.
	 */
	public static class Builder extends GBWidgetItem.Builder {

		public Builder(String widgetId, int widgetType) {
			super(new GBWidgetListNavigation(), widgetId, widgetType);
		}

		@Override
		public GBWidgetListNavigation build() {
			return (GBWidgetListNavigation) itemBuilt;
		}

		public Builder setGBLinkNavigation(GBLinkNavigationElement linkNavigation) {
			((GBWidgetListNavigation) itemBuilt).linkNavigation = linkNavigation;
			return this;
		}

		@Override
		public Builder setSpanWidth(float spanWidth) {
			super.setSpanWidth(spanWidth);
			return this;
		}

		@Override
		public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
			super.setParentWidgetSectionId(parentWidgetSectionId);
			return this;
		}

		@Override
		public Builder setShowBorderBottom(boolean showBorderBottom) {
			super.setShowBorderBottom(showBorderBottom);
			return this;
		}

		@Override
		public Builder setShowBorderTop(boolean showBorderTop) {
			super.setShowBorderTop(showBorderTop);
			return this;
		}

		@Override
		public Builder setId(String id) {
			super.setId(id);
			return this;
		}

		@Override
		public Builder setClickListener(View.OnClickListener clickListener) {
			super.setClickListener(clickListener);
			return this;
		}
	}
}
