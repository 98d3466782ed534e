package com.obvizo.v2.ads.module;

import android.content.Context;

import com.obvizo.v2.ads.core.loaders.WidgetLoaderAdmob;
import com.obvizo.v2.ads.core.loaders.WidgetLoaderDfp;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.modules.IWidgetsFactoryModule;

/**
 * Makes the loader of a home ad widget by its campaign's network ("campain.android.id"): AdMob
 * or DFP; null for any other.
 */
public class AdsWidgetFactoryModule implements IWidgetsFactoryModule {

	/** "admob" */
	private static final int NETWORK_ADMOB = 2;
	/** "dfp" */
	private static final int NETWORK_DFP = 3;

	@Override
	public WidgetLoader createWidgetLoader(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		switch (WidgetsSettings.getGbsettingsWidgetsCampainIdasexternalAdnetwork(widgetId)) {
			case NETWORK_ADMOB:
				return new WidgetLoaderAdmob(context, widgetId, listener);
			case NETWORK_DFP:
				return new WidgetLoaderDfp(context, widgetId, listener);
			default:
				return null;
		}
	}
}
