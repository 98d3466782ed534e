package com.obvizo.v2.modules;

import android.content.Context;

import com.obvizo.v2.core.widgets.WidgetLoader;

/**
 * A module's maker of home widget loaders, for the widget types the module owns.
 */
public interface IWidgetsFactoryModule {

	/**
	 * The loader of the widget, or null when the module has none for it.
	 */
	WidgetLoader createWidgetLoader(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener);
}
