package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an AdMob banner view of
 * one size (see BaseAdView for what a load does).
 */
public final class AdView extends BaseAdView {

	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void loadAd(AdRequest adRequest) {
		load(mAdSize);
	}
}
