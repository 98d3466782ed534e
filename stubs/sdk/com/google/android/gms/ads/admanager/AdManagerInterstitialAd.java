package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an Ad Manager
 * interstitial; loads and shows as InterstitialAd.
 */
public final class AdManagerInterstitialAd extends InterstitialAd {

	private AdManagerInterstitialAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, final String adUnitId, AdManagerAdRequest adRequest, final AdManagerInterstitialAdLoadCallback loadCallback) {
		StandIn.post(new Runnable() {
			@Override
			public void run() {
				if (StandIn.isValidAdUnit(adUnitId)) {
					loadCallback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
				} else {
					loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
				}
			}
		});
	}
}
