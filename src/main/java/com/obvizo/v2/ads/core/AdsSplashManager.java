/*
 * Tries the ad items from AdsStrategy one at a time as a launch splash, in list order, until a
 * provider returns a view or the list runs out. initManager starts the chain.
 * showInterstitialAtLaunch picks the item at mAdIndexOnList, and showInterstitialAds asks that
 * provider's module for a splash on a background AsyncTask, passing this object as the
 * AdsHandlerListener. Provider callbacks drive the rest: a returned view goes to
 * AdsSplashManagerListener, while a failure advances the shared index and retries with the next
 * item.
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.ads.module.ads.internal.Interfaces.IInternalAdModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

import java.util.ArrayList;

/**
 * This class will handle, initialize and show the splashscreen if it is needed
 */
public class AdsSplashManager implements AdsHandlerListener {

	private static final String TAG = "AdsSplashManager";
	private Activity mActivity;
	/**
	 * Snapshot of the strategy items taken in the constructor, read back as AdItem; the bound
	 * check in didFailGetSplash calls getStrategyAdItems() again instead of using this field.
	 */
	private ArrayList adItemsList = null;
	/**
	 * Position of the item being tried: it starts at 0 and only grows, one step per failure.
	 */
	private int       mAdIndexOnList = 0;
	private AdsSplashManagerListener mListener;
	private View mView;

	public AdsSplashManager(Activity activity, AdsSplashManagerListener listener) {
		this.mActivity = activity;
		this.mListener = listener;

		adItemsList = AdsStrategy.getInstance().getStrategyAdItems();
	}

	/**
	 * Get the AdItem for the given index
	 * @param index
	 */
	private AdItem getAdItemToDisplay(int index) {
		// Past the end this returns null, and showInterstitialAtLaunch then does nothing.
		if (index < adItemsList.size()) {
			return (AdItem) adItemsList.get(index);
		}
		return null;
	}

	/**
	 * Get the splash view and display it
	 */
	private void initSplash() {
		GBLog.v(TAG, "Initializing Splash");
		// With no items, no attempt is made and no listener callback comes from here; initManager
		// reports that case itself.
		if (adItemsList == null || adItemsList.size() == 0) {
			return;
		}

		showInterstitialAtLaunch(mAdIndexOnList);
	}

	/**
	 * Show interstitial ads at launch
	 * @param index
	 */
	private void showInterstitialAtLaunch(int index) {

		AdItem item = getAdItemToDisplay(index);

		if (item != null) {

			// INTERNAL, DFP and FACEBOOK items are requested only when the interstitial-at-launch
			// setting is on, and otherwise count as a failure so the next item is tried. ADMOB
			// items are always skipped at launch. Any other type returns without a callback, which
			// ends the chain with no listener call.
			switch (item.getType()) {
			case INTERNAL:
			case DFP:
			case FACEBOOK:
				
				if (Settings.getGbsettingsInterstitialAtLaunch()) {
					showInterstitialAds(item);
					
				} else {
					didFailGetSplash();
				}
				break;
			case ADMOB:
				didFailGetSplash();
				break;

			default:
				return;
			}
		}

	}


	@Override
	public void didClosed() {
        mListener.onClosedAd();
	}

	@Override
	public void didFailGetBanner() { didFailGetSplash(); }

	@Override
	public void didGetBanner(View view) {
		// A banner view is passed on as a splash, with hide and close false and no handler.
		didGetSplash(view, false, false, null);
	}
	
	@Override
	public void didGetNativeAd(GBNativeAd adView) {
	}

	/**
	 * Entry point: a null or empty strategy list reports onSplashFailed at once instead of
	 * starting the chain.
	 */
	public void initManager() {
		if (adItemsList == null || adItemsList.size() == 0) {
			mListener.onSplashFailed();
			return;
		}
		initSplash();
	}

	@Override
	public void didFailGetSplash() {
		mView = null;
		GBLog.d(TAG, "didFailGetSplash");
		// Example with three items: failures at indexes 0 and 1 retry items 1 and 2. The third
		// failure makes the index 3, equal to the size, so onSplashFailed fires once. Any later
		// failure pushes the index past the size and fires nothing.
		mAdIndexOnList++;
		if (mAdIndexOnList < AdsStrategy.getInstance().getStrategyAdItems().size()) {

			// Off the main thread the retry runs directly; on the main thread it moves into an
			// AsyncTask. showInterstitialAds starts its own AsyncTask either way.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				showInterstitialAtLaunch(mAdIndexOnList);
			} else {
				new AsyncTask<Void, Void, View>() {
					@Override protected View doInBackground(Void... arg0) {
						showInterstitialAtLaunch(mAdIndexOnList);
						return null;
					}
				}.execute();
			}

		} else if (mListener != null) {
			if (mAdIndexOnList == AdsStrategy.getInstance().getStrategyAdItems().size()) {
				mListener.onSplashFailed();
			}
		}
	}

	@Override
	public void didGetSplash(View view, boolean hide, boolean close,
			AbstractAdHandler adHandler) {
		mView = view;
		GBLog.d(TAG, "didGetSplash");
		if (mListener != null) {
			mListener.onSplashExists(mView, hide, close, adHandler);
		}
	}

	public void showInterstitialAds(final AdItem item) {
		
		// Each branch first registers this manager as the ad's listener through createAd, then
		// asks the handler for a splash with mActivity. If the module is inactive, the item counts
		// as a failure.
		new AsyncTask<Void, Void, View>() {
			
			@Override
			protected View doInBackground(Void... params) {

				try {
					if (null != item) {
						
						switch (item.getType()) {
						
							case INTERNAL:
								if(GBInternalAdModuleManager.getInstance().isModuleActivated()) {
		
									((IInternalAdModuleInterface) GBInternalAdModuleManager.getInstance().
											getBridgeImplementation()).createAd((InternalAdItem) item, AdsSplashManager.this);
		
									GBLog.i(TAG, "getting Internal splash");
									((IInternalAdModuleInterface) GBInternalAdModuleManager.getInstance().
											getBridgeImplementation()).getAdHandler().getSplash(mActivity);
								} else {
									didFailGetSplash();
								}
								break;
							
							case DFP:
								if(GBAdmobModuleManager.getInstance().isModuleActivated()) {
		
									((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
											getBridgeImplementation()).createAdDfp((DfpAdItem) item, AdsSplashManager.this);
									((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
											getBridgeImplementation()).getDfpHandler().getSplash(mActivity);
								} else {
									didFailGetSplash();
								}
								break;
							
							case FACEBOOK:
								if(GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
		
									((IFacebookAdModuleInterface) GBFacebookAdModuleManager.getInstance().
											getBridgeImplementation()).createAd((FacebookItem) item, AdsSplashManager.this);
		
									GBLog.i(TAG, "getting facebook splash");  		
									((IFacebookAdModuleInterface) GBFacebookAdModuleManager.getInstance().
											getBridgeImplementation()).getAdHandler().getSplash(mActivity);
								} else {
									didFailGetSplash();
								}
								break;
		
							case ADMOB: 
								if(GBAdmobModuleManager.getInstance().isModuleActivated()) {
									((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
											getBridgeImplementation()).createAdAdmod((AdmobAdItem) item, AdsSplashManager.this);
									((IAdmobModuleInterface) GBAdmobModuleManager.getInstance().
											getBridgeImplementation()).getAdmodHandler().getSplash(mActivity);
								} else {
									didFailGetSplash();
								}
								break;
		
							default: 
								GBLog.i(TAG, "unable to get splash : ad provider unknown");  
								didFailGetSplash();
									break;
						}
						
					} else {
						GBLog.w(TAG, "unable to get splash : item = null");  
						didFailGetSplash();
					}
					
				} catch (Exception ex) {
					// An exception is only logged; didFailGetSplash is not called, so the chain
					// stops and the listener gets no result.
					GBLog.e(TAG, ex.getMessage(), ex);
				}
				return null;
			}
		}.execute();
	}
}
