/*
 * Loads one banner for a section by trying the strategy's ad items in order, one provider at a
 * time. The constructor starts initBanner on a background task. getBanner asks the matching module
 * to create a handler with this object as listener and starts its load. The handler answers
 * through didGetBanner, which passes the view to the AdsManagerListener on the UI thread, or
 * through didFailGetBanner, which moves to the next item. mView and currentHandler hold the live
 * banner for refreshBanner, stopBanner and stopAutoRefresh.
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager;
import com.obvizo.v2.ads.module.ads.internal.Interfaces.IInternalAdModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

import java.util.ArrayList;

public class AdsBannerManager implements AdsHandlerListener, IAdsBannerManager {

	private static final String TAG = AdsBannerManager.class.getSimpleName();

	private Activity				mActivity;
	private View					mView;
	private AdsManagerListener		mListener;
	/**
	 * Handler of the provider now loading or showing the banner. It is set in getBanner before the
	 * load starts and cleared on each failure.
	 */
	private AbstractAdHandler		currentHandler;
	private String					mSectionId;


	/**
	 * Snapshot taken in the constructor. getAdItemToDisplay reads from it, while didFailGetBanner
	 * measures the strategy's current list.
	 */
	private ArrayList<AdItem>		adItemsList			= null;
	/**
	 * Position of the provider being tried. It only grows, by one per failure, and is never reset.
	 */
	private int						mAdIndexOnList		= 0;

	public AdsBannerManager(Activity activity, AdsManagerListener listener,
			final String sectionId) {
		mActivity = activity;
		mListener = listener;
		mSectionId = sectionId;


		adItemsList = AdsStrategy.getInstance().getStrategyAdItems();
		// With no items there is nothing to try, so the failure is reported at once on the calling
		// thread and no background task starts.
		if (adItemsList == null || adItemsList.size() == 0) {
			mListener.onAdFailed();
			return;
		}

		new AsyncTask<Void, Void, View> () {
			@Override
			protected View doInBackground(Void... params) {
				initBanner();
				return null;
			}
		}.execute();
	}

	@Override
	public void didClosed() {
	}

	@Override
	public void didFailGetBanner() {
		mView = null;
		currentHandler = null;
		GBLog.d(TAG, "didFailGetBanner");
		// Example with three items: failures at indices 0, 1 and 2 move the index to 1, 2 and 3.
		// The first two retry the next provider. At 3 the index equals the size, so onAdFailed is
		// posted once, and later failures report nothing.
		mAdIndexOnList++;
		if (mAdIndexOnList < AdsStrategy.getInstance().getStrategyAdItems().size()) {
			//Try next provider
			if (Looper.myLooper() != Looper.getMainLooper()) {
				getBanner(mAdIndexOnList);
			} else {
				new AsyncTask<Void, Void, View> () {
					@Override
					protected View doInBackground(Void... params) {
						getBanner(mAdIndexOnList);
						return null;
					}
				}.execute();
			}
		} else if (mListener != null && mAdIndexOnList == AdsStrategy.getInstance().getStrategyAdItems().size()) {
			//When all providers have been called, the banner is down
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mListener.onAdFailed();
				}
			});
		}
	}

	@Override
	public void didFailGetSplash() {
	}

	@Override
	public void didGetBanner(final View view) {

		// When the section has ads disabled, the delivered view is dropped and the listener is not
		// told; mView keeps its previous value.
		if (Settings.getGbsettingsSectionsAdsDisabled(mSectionId))
		{
			return;
		}
		else
		{
			mView = view;



			GBLog.d(TAG, "didGetBanner");

			if (mListener != null && mView != null) {
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mListener.onAdExists(mView);
					}
				});
			}

		}
	}

	@Override
	public void didGetNativeAd(GBNativeAd nativeAd) {
	}

	@Override
	public void didGetSplash(View view, boolean countDown, boolean shouldBeDisplayed, AbstractAdHandler currentHandler) {


	}

	private AdItem getAdItemToDisplay(int index) {
		// Returns null past the end of the snapshot, which getBanner turns into a failure and so
		// into the next fallback step.
		return (index < adItemsList.size()) ? (AdItem) adItemsList.get(index)
				: null;
	}

	@Override
	public void refreshBanner(Activity activity) {

		if (!Settings.getGbsettingsSectionsAdsDisabled(mSectionId))
		{
			mActivity = activity;
			if (currentHandler != null && mView != null) {
				if (mListener != null) {
					// Emptying the old parent detaches the view so the listener can add it to a
					// container in the new activity. A view with no parent is not re-reported.
					ViewGroup parent = (ViewGroup) mView.getParent();
					if (parent != null) {
						parent.removeAllViews();
						mListener.onAdExists(mView);
					}
				}

				//Refresh in background so the UI thread is not blocked
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// currentHandler is read once into a local because a failure callback can
						// set the field to null between the check and the call.
						AbstractAdHandler handler = currentHandler;
						if (handler != null) {
							handler.refreshAdViewBanner(mActivity);
						}
						return null;
					}
				}.execute();
			}
		}
	}

	private void getBanner(int index) {

		//Home section should never display ads
		if(Settings.getGbsettingsSectionsType(mSectionId) == SettingsConstants.ModuleType.HOME) {
			return;
		}

		//Ads disabled on section, display banner is useless
		if(Settings.getGbsettingsSectionsAdsDisabled(mSectionId)) {
			return;
		}

		AdItem item = getAdItemToDisplay(index);
		if (item != null) {
			switch (item.getType()) {
				case INTERNAL :

					// Each branch creates the ad with this object as listener, keeps the module's
					// handler in currentHandler and starts the load. The return skips the failure
					// call below, so the result arrives later through didGetBanner or
					// didFailGetBanner.
					if (com.obvizo.v2.ads.module.ads.internal.GBInternalAdModuleManager.getInstance().isModuleActivated()) {
						((IInternalAdModuleInterface)GBInternalAdModuleManager.getInstance().getBridgeImplementation()).createAd((InternalAdItem) item,this);
						currentHandler = ((IInternalAdModuleInterface)GBInternalAdModuleManager.getInstance().getBridgeImplementation()).getAdHandler();

						AbstractAdHandler adHandler = ((IInternalAdModuleInterface)GBInternalAdModuleManager.getInstance().getBridgeImplementation()).getAdHandler();
						adHandler.getBanner(mActivity);
						return;
					}


					break;
				case ADMOB:


					if (com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager.getInstance().isModuleActivated()) {
						((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).createAdAdmod((AdmobAdItem) item,this);
						currentHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getAdmodHandler();
						GBLog.i(TAG, "getting admob banner");

						AbstractAdHandler myadHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getAdmodHandler();
						myadHandler.getBanner(mActivity);
						return;
					}

					break;
				case DFP:



					if (com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager.getInstance().isModuleActivated()) {
						((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).createAdDfp((DfpAdItem) item,this);
						currentHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getDfpHandler();
						GBLog.i(TAG, "getting DFP banner");

						AbstractAdHandler dfpadHandler = ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).getDfpHandler();
						dfpadHandler.getBanner(mActivity);
						return;
					}




					break;

				default:
					GBLog.w(TAG, "unable to get banner : ad provider unknown");
					break;
			}

		} else {
			GBLog.w(TAG, "unable to get banner : item = null");
		}
		// Reached when the module is inactive, the type is unknown or the index is past the end;
		// it moves on to the next provider.
		didFailGetBanner();
	}

	@Override
	public void stopAutoRefresh() {
		if(currentHandler != null) {
			currentHandler.stopAutoRefresh();
		}
	}

	@Override
	public void stopBanner() {
		if (currentHandler != null) {
			currentHandler.stop();
		}
	}

	private void initBanner() {
		GBLog.v(TAG, "Initializing Banner");
		if (adItemsList == null || adItemsList.size() == 0) {
			return;
		}
		getBanner(mAdIndexOnList);
	}



}
