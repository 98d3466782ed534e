/*
 * Picks a widget's loader from two numbers in its settings, its type and its template, testing the
 * known pairs in turn and building the first match with the given context, id and listener. Ads
 * widgets go to the ads module's own widget factory when that module's bridge is in the app. Any
 * other pair gives null, which the list screen skips.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleBannerMinimal;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationBigSlideshow;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationSmallSlideshow;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

/**
 * Makes the loader of a widget from its type and template codes (WidgetsSettings); null for a
 * widget that this build has no loader for.
 */
public abstract class WidgetLoaderFactory {

	/** "GBWidgetTypeArticle" */
	private static final int TYPE_ARTICLE = 1;
	/** "GBWidgetTypeNavigation" */
	private static final int TYPE_NAVIGATION = 9;
	/** "GBWidgetTypeAds" */
	private static final int TYPE_ADS = 11;
	/** "GBWidgetContentTemplateTypeBannerMinimal" */
	private static final int TEMPLATE_BANNER_MINIMAL = 11;
	/** "GBWidgetNavigationTemplateTypeBannerSmallSlideshow" */
	private static final int TEMPLATE_BANNER_SMALL_SLIDESHOW = 14;
	/** "GBWidgetNavigationTemplateTypeBannerBigSlideshow" */
	private static final int TEMPLATE_BANNER_BIG_SLIDESHOW = 15;

	public static WidgetLoader createWidgetLoader(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		// Type and template are separate codes, so TYPE_ADS and TEMPLATE_BANNER_MINIMAL sharing
		// the value 11 never clash.
		int type = WidgetsSettings.getGbsettingsWidgetsType(widgetId);
		int template = WidgetsSettings.getGbsettingsWidgetsTemplate(widgetId);
		if (type == TYPE_ARTICLE && template == TEMPLATE_BANNER_MINIMAL) {
			return new WidgetLoaderArticleBannerMinimal(context, widgetId, listener);
		}
		// For type 9, template 15 gives the big slideshow and 14 the small one, while type 9 with
		// template 11 matches no branch and ends in null.
		if (type == TYPE_NAVIGATION && template == TEMPLATE_BANNER_BIG_SLIDESHOW) {
			return new WidgetLoaderBannerNavigationBigSlideshow(context, widgetId, listener);
		}
		if (type == TYPE_NAVIGATION && template == TEMPLATE_BANNER_SMALL_SLIDESHOW) {
			return new WidgetLoaderBannerNavigationSmallSlideshow(context, widgetId, listener);
		}
		// Any template passes here; the bridge is loaded once and that same instance is cast to
		// the ads interface.
		if (type == TYPE_ADS && AdsModuleManager.getInstance().isModuleActivated()) {
			return ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getWidgetFactory().createWidgetLoader(context, widgetId, listener);
		}
		return null;
	}
}
