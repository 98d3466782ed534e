package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an app-open ad. A load
 * with a non-empty ad unit id gives an ad, an empty one fails, on the main thread; show covers
 * the activity with the placeholder ad until its "Close" is tapped.
 */
public final class AppOpenAd {

	public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

	/**
	 * What the load of an app-open ad tells, on the main thread.
	 */
	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
	}

	private final String mAdUnitId;
	private FullScreenContentCallback mFullScreenContentCallback;

	private AppOpenAd(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public static void load(Context context, final String adUnitId, AdRequest adRequest, int orientation, final AppOpenAdLoadCallback loadCallback) {
		StandIn.post(new Runnable() {
			@Override
			public void run() {
				if (StandIn.isValidAdUnit(adUnitId)) {
					loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
				} else {
					loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
				}
			}
		});
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public FullScreenContentCallback getFullScreenContentCallback() {
		return mFullScreenContentCallback;
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		mFullScreenContentCallback = callback;
	}

	public void show(Activity activity) {
		StandIn.showFullScreen(activity, mFullScreenContentCallback);
	}
}
