/*
 * Holds the list orientation that GBRecyclerView passes to its layout manager; the Builder
 * collects it and build copies it into a config that cannot change.
 */
package com.obvizo.recyclerindicator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How an adapter's list is laid out: its orientation (vertical by default).
 */
public class GBBaseAdapterConfigs {

	private final int layoutManagerOrientation;

	private GBBaseAdapterConfigs(Builder builder) {
		layoutManagerOrientation = builder.layoutManagerOrientation;
	}

	public int getLayoutManagerOrientation() {
		return layoutManagerOrientation;
	}

	public static class Builder {
		/**
		 * Starts as RecyclerView.VERTICAL, so a builder whose setter is never called, as in the
		 * adapter's two-argument constructor, gives a vertical list.
		 */
		private int layoutManagerOrientation = RecyclerView.VERTICAL;

		public Builder setLayoutManagerOrientation(int orientation) {
			layoutManagerOrientation = orientation;
			return this;
		}

		public GBBaseAdapterConfigs build() {
			return new GBBaseAdapterConfigs(this);
		}
	}
}
