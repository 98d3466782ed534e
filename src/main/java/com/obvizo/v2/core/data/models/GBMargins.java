package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * The margins of a widget in dp ("top", "bottom", "left", "right"): each side from the widget's
 * own "margin" node (its "tablet" or "mobile" child, else the node itself), else from the app-wide widget margins, else 0.
 */
public class GBMargins {

	private final int mTop;
	private final int mBottom;
	private final int mLeft;
	private final int mRight;

	public GBMargins(JsonNode widgetMargin, JsonNode globalMobileMargin, boolean isTablet) {
		JsonNode own = Settings.getObject(widgetMargin, isTablet ? "tablet" : "mobile");
		if (own == null) {
			own = widgetMargin;
		}
		mTop = Settings.getInt(own, "top", Settings.getInt(globalMobileMargin, "top", 0));
		mBottom = Settings.getInt(own, "bottom", Settings.getInt(globalMobileMargin, "bottom", 0));
		mLeft = Settings.getInt(own, "left", Settings.getInt(globalMobileMargin, "left", 0));
		mRight = Settings.getInt(own, "right", Settings.getInt(globalMobileMargin, "right", 0));
	}

	public int getTop() {
		return mTop;
	}

	public int getBottom() {
		return mBottom;
	}

	public int getLeft() {
		return mLeft;
	}

	public int getRight() {
		return mRight;
	}
}
