package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an AdMob interstitial. A
 * load with a non-empty ad unit id gives an ad, an empty one fails, on the main thread; show
 * covers the activity with the placeholder ad until its "Close" is tapped.
 */
public class InterstitialAd {

	private final String mAdUnitId;
	private FullScreenContentCallback mFullScreenContentCallback;

	protected InterstitialAd(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
		StandIn.post(new Runnable() {
			@Override
			public void run() {
				if (StandIn.isValidAdUnit(adUnitId)) {
					loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
				} else {
					loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
				}
			}
		});
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		mFullScreenContentCallback = callback;
	}

	public FullScreenContentCallback getFullScreenContentCallback() {
		return mFullScreenContentCallback;
	}

	public void show(Activity activity) {
		StandIn.showFullScreen(activity, mFullScreenContentCallback);
	}
}
