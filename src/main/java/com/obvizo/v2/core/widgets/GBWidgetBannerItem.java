/*
 * Holds the settings of a banner widget item, which are written through its nested Builder. The
 * Builder's constructor hands a fresh item to the parent builder. Each setter writes straight into
 * that item's private fields and returns the builder, and build returns that same item. The plain
 * getters then read the values back. The overrides of the parent's setters keep a chain typed as
 * this Builder, so banner-only setters can still follow them.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.recyclerindicator.GBRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget item (type 20) that shows other widget items as the pages of one horizontal banner:
 * its pages, its height in px, its swipe effect and its pager dots. Without a setting it shows no
 * dots, no swipe effect, the first page, and no widget background colour.
 */
public class GBWidgetBannerItem extends GBWidgetItem {

	/**
	 * Raw list of the page items. setWidgetItemsList replaces it with the caller's list object
	 * itself, not a copy, so later edits to that list show up here, and a null is kept as given.
	 */
	private List widgetItemsList = new ArrayList();
	private GBRecyclerView.SwipeHorizontalEffect swipeHorizontalEffect = GBRecyclerView.SwipeHorizontalEffect.NONE;
	private boolean displayPagerIndicator = false;
	private boolean applyIndicatorBottomMargin = false;
	private boolean shouldApplyWidgetBackgroundColor = false;
	private int initialItemPositionSelection = 0;
	/**
	 * Has no initializer, so it stays 0 until setWidgetHeight is called.
	 */
	private int widgetHeight;
	private boolean onlyVerticalMargin = false;

	public List getWidgetItemsList() {
		return widgetItemsList;
	}

	public GBRecyclerView.SwipeHorizontalEffect getSwipeHorizontalEffect() {
		return swipeHorizontalEffect;
	}

	public boolean isDisplayPagerIndicator() {
		return displayPagerIndicator;
	}

	public boolean isApplyIndicatorBottomMargin() {
		return applyIndicatorBottomMargin;
	}

	public boolean getShouldApplyWidgetBackgroundColor() {
		return shouldApplyWidgetBackgroundColor;
	}

	public int getInitialItemPositionSelection() {
		return initialItemPositionSelection;
	}

	public int getWidgetHeight() {
		return widgetHeight;
	}

	public boolean getOnlyVerticalMargin() {
		return onlyVerticalMargin;
	}

	/**
	 * Builds a banner item. The setters inherited from GBWidgetItem.Builder are declared again so
	 * that a chain keeps this builder's type.
	 */
	public static class Builder extends GBWidgetItem.Builder {

		public Builder(String widgetId, int widgetType) {
			super(new GBWidgetBannerItem(), widgetId, widgetType);
		}

		/**
		 * The builder's item seen as a banner item. The cast relies on the constructor having
		 * handed the parent a GBWidgetBannerItem.
		 */
		private GBWidgetBannerItem item() {
			return (GBWidgetBannerItem) itemBuilt;
		}

		/**
		 * Returns the very item the setters wrote to, not a copy: setters called after build still
		 * change it, and a second build returns the same object.
		 */
		@Override
		public GBWidgetBannerItem build() {
			return item();
		}

		public Builder setWidgetItemsList(List widgetItemsList) {
			item().widgetItemsList = widgetItemsList;
			return this;
		}

		public Builder setDisplayPagerIndicator(boolean displayPagerIndicator) {
			item().displayPagerIndicator = displayPagerIndicator;
			return this;
		}

		public Builder setApplyIndicatorBottomMargin(boolean applyIndicatorBottomMargin) {
			item().applyIndicatorBottomMargin = applyIndicatorBottomMargin;
			return this;
		}

		/**
		 * A null effect is stored as is, replacing the NONE default.
		 */
		public Builder setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect swipeHorizontalEffect) {
			item().swipeHorizontalEffect = swipeHorizontalEffect;
			return this;
		}

		public Builder setWidgetHeight(int widgetHeight) {
			item().widgetHeight = widgetHeight;
			return this;
		}

		public Builder setOnlyVerticalMargin(boolean onlyVerticalMargin) {
			item().onlyVerticalMargin = onlyVerticalMargin;
			return this;
		}

		/**
		 * Each override calls the parent's setter only for its effect, drops the value that setter
		 * returns, and returns this builder instead.
		 */
		@Override
		public Builder setId(String id) {
			super.setId(id);
			return this;
		}

		@Override
		public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
			super.setParentWidgetSectionId(parentWidgetSectionId);
			return this;
		}

		@Override
		public Builder setShoulApplyMarginTop(boolean shouldApplyMarginTop) {
			super.setShoulApplyMarginTop(shouldApplyMarginTop);
			return this;
		}

		@Override
		public Builder setShoulApplyMarginBottom(boolean shoulApplyMarginBottom) {
			super.setShoulApplyMarginBottom(shoulApplyMarginBottom);
			return this;
		}

		@Override
		public Builder setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
			super.setShouldBeginUnderNavbar(shouldBeginUnderNavbar);
			return this;
		}

		@Override
		public Builder setSpanWidth(float spanWidth) {
			super.setSpanWidth(spanWidth);
			return this;
		}

		@Override
		public Builder setShouldApplyLeftCorners(boolean shouldApplyLeftCorners) {
			super.setShouldApplyLeftCorners(shouldApplyLeftCorners);
			return this;
		}

		@Override
		public Builder setShouldApplyTopCorners(boolean shouldApplyTopCorners) {
			super.setShouldApplyTopCorners(shouldApplyTopCorners);
			return this;
		}

		@Override
		public Builder setShouldApplyRightCorners(boolean shouldApplyRightCorners) {
			super.setShouldApplyRightCorners(shouldApplyRightCorners);
			return this;
		}

		@Override
		public Builder setShouldApplyBottomCorners(boolean shouldApplyBottomCorners) {
			super.setShouldApplyBottomCorners(shouldApplyBottomCorners);
			return this;
		}
	}
}
