/*
 * Widget loader for Admob ads: selfInit builds an AdmobAdItem from the "admob" external ad network
 * settings. When the Admob module is active, it registers this loader as the ad's listener and
 * stores the module's Admob handler in adHandler for the WidgetLoaderAds base to use.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.data.Settings;

public class WidgetLoaderAdmob extends WidgetLoaderAds {
	
	public WidgetLoaderAdmob(Context context, String name, WidgetLoader.WidgetLoaderListener listener) {
		super(context, name, listener);
	}

	@Override
	public void selfInit() {
		AdmobAdItem item = new AdmobAdItem(Settings.getGbsettingsAdsExternalAdnetworktype("admob"));
		// If the module is inactive, nothing is registered and adHandler is not assigned here.
		if(GBAdmobModuleManager.getInstance().isModuleActivated()) {
			((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
					getBridgeImplementation()).createAdAdmod(item, this);
			adHandler = ((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
					getBridgeImplementation()).getAdmodHandler();
		}
	}

}
