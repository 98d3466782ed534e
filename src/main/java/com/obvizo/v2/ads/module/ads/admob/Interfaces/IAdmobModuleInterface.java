package com.obvizo.v2.ads.module.ads.admob.Interfaces;

import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * What the ads module asks of the Google Mobile Ads module: a handler per AdMob or DFP item
 * (each create replaces the handler of its kind, which then reports to the listener), and the
 * start of the Facebook mediation.
 */
public interface IAdmobModuleInterface {
	void createAdAdmod(AdmobAdItem adItem, AdsHandlerListener listener);

	void createAdDfp(DfpAdItem adItem, AdsHandlerListener listener);

	AbsAdUserActionHandler getAdmodHandler();

	AbsAdUserActionHandler getDfpHandler();

	void initializeFacebookMediation();
}
