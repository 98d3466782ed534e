package com.obvizo.v2.core.widgets;

import android.content.Context;

/**
 * A widget that shows the navigation elements of its settings ("elements" in "elementsOrder");
 * it has nothing to load, so buildGBWidgetItems makes the items at once.
 */
public abstract class WidgetLoaderNavigation extends WidgetLoader {

	public WidgetLoaderNavigation(Context context, String widgetId, WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}
}
