/*
 * Shows an interstitial ad once enough user actions have built up within a 24-hour window, using
 * one handler per strategy ad item. initManager, run by getInstance or called after
 * getInstance(false), reads whether interstitials are enabled, seeds the counter, builds the
 * handler map and starts preloading. Each onUserAction resets an expired window, skips sections
 * with ads or interstitials disabled and increments the counter. Once the counter reaches the
 * configured delay, it shows the first ready handler in strategy order. A successful show zeroes
 * the counter, restarts the window and preloads again.
 */
package com.obvizo.v2.ads.core;

import android.view.View;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.ads.module.ads.internal.Interfaces.IInternalAdModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AdsInterstitialManager {
	//On each user action we check the time.
	//If more than 24H have been passed, we reset the counter, otherwise, we increment it.

	private static final String TAG = AdsInterstitialManager.class.getSimpleName();
	private static AdsInterstitialManager instance = null;
	private long mTimestamp;
	/**
	 * Handler per ad item identifier, built only when interstitials are enabled.
	 */
	private Map mMapHandler;
	private boolean mIsInterstitialEnabled;
	/**
	 * Actions counted in the current window, compared against the configured delay.
	 */
	private int mUserActionCounter;

	private AdsHandlerListener mAdsListener;

	private AdsInterstitialManager() {}

	public static AdsInterstitialManager getInstance() {
		if (instance == null) {
			instance = new AdsInterstitialManager();
			instance.initManager();
		}
		return instance;
	}

	/**
	 * With autoInitAds false the instance stays disabled until initManager is called. If an
	 * instance already exists, the flag has no effect.
	 */
	public static AdsInterstitialManager getInstance(boolean autoInitAds) {
		if (instance == null) {
			instance = new AdsInterstitialManager();
			if(autoInitAds) {
				instance.initManager();
			}
		}
		return instance;
	}

	public void initManager() {
		// When the launch interstitial setting is on, this manager is disabled and onUserAction
		// returns at once.
		mIsInterstitialEnabled = !Settings.getGbsettingsInterstitialAtLaunch();
		if (!mIsInterstitialEnabled) {
			return;
		}
		initCounter();
		initAdsHandlers();
		initPreloadAds();
	}

	private void initAdsHandlers() {
		mMapHandler = new HashMap<>();
		if (AdsStrategy.getInstance().getStrategyAdItems() == null) {
			return;
		}
		for (AdItem adItem : (ArrayList<AdItem>) AdsStrategy.getInstance().getStrategyAdItems()) {
			if (adItem == null) {
				continue;
			}

			// Items sharing an identifier get one handler, created for the first such item.
			AbsAdUserActionHandler absAdUserActionHandler = (AbsAdUserActionHandler) mMapHandler.get(adItem.getIdentifier());

			//Create if ad handler is not already created
			if (absAdUserActionHandler != null) {
				continue;
			} else {
				switch (adItem.getType()) {
					case INTERNAL:

						if (com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager.getInstance().isModuleActivated()) {
							((IInternalAdModuleInterface)GBInternalAdModuleManager.getInstance().getBridgeImplementation()).createAd((InternalAdItem) adItem, getAdsListener());
							absAdUserActionHandler = ((IInternalAdModuleInterface)GBInternalAdModuleManager.getInstance().getBridgeImplementation()).getAdHandler();
						}

						break;
					case ADMOB:

						if (com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager.getInstance().isModuleActivated()) {
							((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).createAdAdmod((AdmobAdItem) adItem, getAdsListener());
							absAdUserActionHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getAdmodHandler();
						}

						  break;
					case DFP:
						if (com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager.getInstance().isModuleActivated()) {
							((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).createAdDfp((DfpAdItem) adItem, getAdsListener());
							absAdUserActionHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getDfpHandler();
						}


						break;
					default:
					    GBLog.i(TAG, "unable to get splash : ad provider unknown");
						break;
				}

				// Only handlers from an activated module and a known type are stored, so items
				// without one are skipped when picking an ad.
				if (absAdUserActionHandler != null) {
					mMapHandler.put(adItem.getIdentifier(), absAdUserActionHandler);
				}
				continue;
			}
		}
	}

	private void initCounter() {
		// The counter starts at the delay, not at zero, so the first action after init or after a
		// window reset can already show an ad. Example with a delay of 5: the counter starts at 5,
		// the first action makes it 6, and 6 >= 5 passes the threshold.
		mUserActionCounter = Settings.getGbsettingsinterstitialCounterDelay();
		mTimestamp = Calendar.getInstance().getTimeInMillis();
	}

	private void initPreloadAds() {

		// Only handlers that support preloading and have nothing loaded are started, so repeated
		// calls do not reload ready handlers.
		for (AbsAdUserActionHandler absAdUserActionHandler : (Collection<AbsAdUserActionHandler>)mMapHandler.values()) {
			if (absAdUserActionHandler.canPreload() && !absAdUserActionHandler.isPreloaded()) {
				// do the initial load
				absAdUserActionHandler.initPreLoad(false);
			}

		}
	}

	private AdsHandlerListener getAdsListener() {
		// One listener is created lazily and shared by every handler; only splash failures are
		// acted on, by logging.
		return mAdsListener != null ? mAdsListener : (mAdsListener = new AdsHandlerListener() {
			@Override
			public void didFailGetSplash() {

					onFailedInitInterstitial();

			}

			@Override
			public void didClosed() {

			}

			@Override
			public void didGetSplash(View splash, boolean countDown, boolean shouldBeDisplayed, AbstractAdHandler handler) {

			}

			@Override
			public void didGetBanner(View banner) {
			}

			@Override
			public void didGetNativeAd(GBNativeAd nativeAd) {

			}

			@Override
			public void didFailGetBanner() {

			}

		});
	}

	/**
	 * Called when an interstitial handler fails to get its ad.
	 */
	private void onFailedInitInterstitial() {
		GBLog.d(TAG, "onFailedInitInterstitial");
	}

	public void onUserAction(final String sectionId) {
		if (!mIsInterstitialEnabled) {
			return;
		}

		// The window is checked before the section, so an expired window is reset even on sections
		// without ads, whose actions are then not counted.
		if (!isCurrentCounterValid()) {
			initCounter();
		}

		if (!isAdsEnabledOnSection(sectionId)) {
			return;
		}


		mUserActionCounter++; //Increase counter

		if (shouldDisplayInterstitial()) {
			AbsAdUserActionHandler absAdUserActionHandler = getAdReadyToShow();
			// If no handler is ready or showing fails, the counter is left as is, so the next
			// action tries again.
			if (absAdUserActionHandler != null && absAdUserActionHandler.showInterstitial()) {
				mUserActionCounter = 0;
				mTimestamp = Calendar.getInstance().getTimeInMillis();
				initPreloadAds();
			}
		}
	}


	private AbsAdUserActionHandler getAdReadyToShow() {
		if (AdsStrategy.getInstance().getStrategyAdItems() == null) {
			return null;
		}

		if (mMapHandler.isEmpty()) {
			return null;
		}

		// Items are scanned in strategy order, so the earliest ready provider wins. A handler is
		// ready when it has a preloaded ad or cannot preload at all.
		for (int i = 0; i < AdsStrategy.getInstance().getStrategyAdItems().size(); i++){
			AdItem adItem = (AdItem) AdsStrategy.getInstance().getStrategyAdItems().get(i);
			if (adItem == null) {
				continue;
			}
			AbsAdUserActionHandler handler = (AbsAdUserActionHandler) mMapHandler.get(adItem.getIdentifier());

			if (handler == null) {
				continue;
			}

			// Return a handler which is already preloaded or which does not support preload
			if (handler.isPreloaded() || !handler.canPreload()) {
				return handler;
			}

			continue;
		}
		return null;
	}

	/**
	 * Determines if ads are enabled on the given section
	 */
	private boolean isAdsEnabledOnSection(final String sectionId) {
		boolean isAdsInterstitialDisabled = Settings.getGbsettingsSectionsAdsInterstitialDisabled(sectionId);
		boolean isAdsDisabled = Settings.getGbsettingsSectionsAdsDisabled(sectionId);
		return !(isAdsInterstitialDisabled || isAdsDisabled);
	}

	/**
	 * Determines if the current session length is valid : < than 24H
	 */
	private boolean isCurrentCounterValid() {
		// 24 * 60 * 60 * 1000 is 86,400,000 ms, within int range. A clock moved backwards gives a
		// negative difference, which still counts as valid.
		return (Calendar.getInstance().getTimeInMillis() - mTimestamp) < (24 * 60 * 60 * 1000); // 24H
	}

	private boolean shouldDisplayInterstitial() {
		AbsAdUserActionHandler absAdUserActionHandler = getAdReadyToShow();
		return (mUserActionCounter >= Settings.getGbsettingsinterstitialCounterDelay()) && (absAdUserActionHandler != null) && (absAdUserActionHandler.isPreloaded() || !absAdUserActionHandler.canPreload()); // Condition show interstitial
	}
}
