package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

/**
 * A manager of the ads of one screen.
 */
public interface IAdsBannerManager {
	void refreshBanner(Activity activity);

	void stopAutoRefresh();

	void stopBanner();
}
