/*
 * Widget loader for DFP ads: selfInit builds a DfpAdItem from the "dfp" external ad network
 * settings. DFP is served through the Admob module, so when that module is active the loader
 * registers itself on the ad and takes the module's DFP handler as adHandler.
 */
package com.obvizo.v2.ads.core.loaders;

import android.content.Context;

import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.widgets.WidgetLoaderAds;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.data.Settings;

public class WidgetLoaderDfp extends WidgetLoaderAds {
	
	public WidgetLoaderDfp(Context context, String name, WidgetLoader.WidgetLoaderListener listener) {
		super(context, name, listener);
	}

	@Override
	public void selfInit() {
		DfpAdItem item = new DfpAdItem(Settings.getGbsettingsAdsExternalAdnetworktype("dfp"));
		// The Admob module manager gates DFP as well; when it is inactive, adHandler is not
		// assigned here.
		if(GBAdmobModuleManager.getInstance().isModuleActivated()) {
			((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
					getBridgeImplementation()).createAdDfp(item, this);
			adHandler = ((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
					getBridgeImplementation()).getDfpHandler();
		}
	}

}
