package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an Ad Manager banner view
 * that accepts several sizes; the stand-in fills the first one (see BaseAdView for what a load
 * does).
 */
public final class AdManagerAdView extends BaseAdView {

	private AdSize[] mAdSizes = new AdSize[0];

	public AdManagerAdView(Context context) {
		super(context);
	}

	public void setAdSizes(AdSize... adSizes) {
		mAdSizes = adSizes;
	}

	public AdSize[] getAdSizes() {
		return mAdSizes;
	}

	public void loadAd(AdManagerAdRequest adRequest) {
		load(mAdSizes.length > 0 ? mAdSizes[0] : null);
	}
}
