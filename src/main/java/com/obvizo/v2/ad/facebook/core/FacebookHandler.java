/*
 * Loads Facebook native ads for one FacebookItem and reports the results to an AdsHandlerListener.
 * getBanner and refreshAdViewBanner both build a fresh NativeAd on the UI thread, with this
 * handler registered as its listener. onAdLoaded converts only the most recently created ad into a
 * GBNativeAd through FacebookNativeAdFactory, and onError reports a banner failure. Splash
 * requests fail immediately, and open-ad and stop calls do nothing.
 */
package com.obvizo.v2.ad.facebook.core;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class FacebookHandler extends AbstractAdHandler implements NativeAdListener {
	private static final String TAG = FacebookHandler.class.getSimpleName();
	private FacebookItem mItem;
	private AdsHandlerListener mListener;
	/**
	 * Holds the ad from the latest load request. onAdLoaded compares each loaded ad against it, so
	 * a callback for an ad replaced by a newer load is dropped.
	 */
	private NativeAd mNativeAd;
	
	public FacebookHandler(FacebookItem adItem, AdsHandlerListener listener) {
		this.mItem = adItem;
		this.mListener = listener;
	}
	
	@Override
	public void fetchOpenAd(boolean isFromBg) {
		// Nothing to do
	}

	@Override
	public void getBanner(Activity activity) {
		createNativeAd(activity);
	}

	@Override
	public boolean getOpenAdShownAtLaunch() {
		return false;
	}

	@Override
	public LiveData getOpenAdState() {
		return null;
	}

	@Override
	public void getSplash(Activity activity) {
		// This handler serves no splash ads, so the request fails at once through the listener.
		mListener.didFailGetSplash();
	}

	@Override
	public void getWidgetAdContent(final Activity activity, String type) {
		// TODO: getwidget content
	}

	@Override
	public void refreshAdViewBanner(Activity activity) {
		createNativeAd(activity);
	}

	@Override
	public void refreshAdWidget(Activity activity, String type) {
		getWidgetAdContent(activity, type);
	}

    @Override
    public void setOpenAdShownAtLaunch(boolean b) {

    }

    @Override
    public void showOpenAd() {

    }

    @Override
	public void stop() {
	}

	@Override
	public void stopAutoRefresh() {
	}
	
	private void createNativeAd(final Activity activity) {
		// The ad is created and loaded on the UI thread. Because mNativeAd is reassigned on every
		// call, a refresh supersedes any load still pending.
		activity.runOnUiThread(() -> {
			mNativeAd = new NativeAd(activity, mItem.getPlacementId());
			mNativeAd.loadAd(mNativeAd
				.buildLoadAdConfig()
					.withAdListener(FacebookHandler.this)
					.build());	
		});
	}

	@Override
	public void onAdClicked(Ad p0) {
		GBLog.i(TAG, "onAdClicked");
	}

	@Override
	public void onAdLoaded(Ad p0) {
		GBLog.i(TAG, "onAdLoaded");
		if (p0 != mNativeAd) {
			// wrong ad from Facebook! quit!
			return;
		}

		if (p0 != null && p0 instanceof NativeAd) {
			// The item's index is passed along so the resulting GBNativeAd carries the position of
			// its strategy entry.
			mListener.didGetNativeAd(FacebookNativeAdFactory.Companion.createGBNativeAd((NativeAd) p0, mItem.getIndex()));
		}
	}

	@Override
	public void onError(Ad p0, AdError p1) {
		GBLog.i(TAG, "onError");
		if (p1 != null) {
			Log.d(TAG, p1.getErrorMessage());
			// An error with a code of 6000 or more returns without calling didFailGetBanner, so
			// the manager's retry never runs for it. A null error or a lower code is reported as a
			// banner failure.
			if (p1.getErrorCode() >= 6000) {
				return;
			}
		}

		mListener.didFailGetBanner();
	}

	@Override
	public void onLoggingImpression(Ad p0) {
		GBLog.i(TAG, "onLoggingImpression");
	}

	@Override
	public void onMediaDownloaded(Ad p0) {
		GBLog.i(TAG, "onMediaDownloaded");
	}
}
