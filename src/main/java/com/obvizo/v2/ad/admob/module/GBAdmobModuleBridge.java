/*
 * Acts as the Admob module's implementation of IAdmobModuleInterface. Each create method builds an
 * AdmobHandler or DfpHandler from the given ad item and listener and stores it in a field, and the
 * matching getter returns that field, so a getter returns null until its create method has run.
 * initializeFacebookMediation works only when the Facebook mediation module is activated. In that
 * case it starts the Google Mobile Ads SDK, logs each adapter's status once start-up finishes, and
 * then hands off to the mediation module's bridge.
 */
package com.obvizo.v2.ad.admob.module;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.ad.admob.core.AdmobHandler;
import com.obvizo.v2.ad.admob.core.DfpHandler;
import com.obvizo.v2.ad.admob.module.facebookmediation.GBFacebookMediationModuleManager;
import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.modules.AbsBaseModuleManager;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class GBAdmobModuleBridge implements IAdmobModuleInterface {
	private DfpHandler dfpHandler;
	private AdmobHandler admobHandler;
	
	@Override
	public void createAdAdmod(AdmobAdItem adItem, AdsHandlerListener listener) {
		// Each call overwrites the stored handler, so getAdmodHandler returns only the most
		// recently created one.
		admobHandler = new AdmobHandler(adItem, listener);
	}

	@Override
	public void createAdDfp(DfpAdItem adItem, AdsHandlerListener listener) {
		dfpHandler = new DfpHandler(adItem, listener);
	}

	@Override
	public AbsAdUserActionHandler getAdmodHandler() {
		return admobHandler;
	}
	
	@Override
	public DfpHandler getDfpHandler() {
		return dfpHandler;
	}

	@Override
	public void initializeFacebookMediation() {
	    AbsBaseModuleManager manager = GBFacebookMediationModuleManager.INSTANCE;
		if (manager.isModuleActivated()) {
		    // Initialization completes asynchronously, and the callback only logs adapter state.
		    // The mediation bridge call after this statement therefore runs without waiting for
		    // it.
		    MobileAds.initialize(GBApplication.getAppContext(), new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					// The map is keyed by adapter class name, so each line logged names one
					// adapter with its initialization state and latency.
					Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
					for (String adapterClass : statusMap.keySet()) {
						AdapterStatus status = statusMap.get(adapterClass);
						GBLog.d(GBAdmobModuleBridge.class.getSimpleName(), String.format("Adapter name: %s, Init state: %s, Latency: %d",
							adapterClass, status.getInitializationState(), status.getLatency()));
					}
				}
			});
			((IFacebookMediationModuleInterface) manager.getBridgeImplementation()).initializeFaceBookMediation();
		}
	}
}
