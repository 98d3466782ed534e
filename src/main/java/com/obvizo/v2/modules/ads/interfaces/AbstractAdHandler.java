package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

/**
 * The ads of one ad network item: its banner, splash, home widget ad and app-open ad. The handler
 * tells its AdsHandlerListener what it gets.
 */
public abstract class AbstractAdHandler implements IAdsHandler {

	/**
	 * Loads the banner again into the view already given (when the network does it itself).
	 */
	public abstract void refreshAdViewBanner(Activity activity);

	/**
	 * Loads the home widget ad of the format ("homeBanner", "homeRectangle") again.
	 */
	public abstract void refreshAdWidget(Activity activity, String adClass);

	/**
	 * Stops and releases the banner.
	 */
	public abstract void stop();

	public abstract void stopAutoRefresh();
}
