package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): a banner view. A load with
 * a non-empty ad unit id shows the placeholder ad ("Ad") at the first size and calls onAdLoaded;
 * an empty one calls onAdFailedToLoad; both on the main thread.
 */
public abstract class BaseAdView extends FrameLayout {

	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mDestroyed;

	protected BaseAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}

	/**
	 * Removes the ad; the view serves no more loads.
	 */
	public void destroy() {
		mDestroyed = true;
		removeAllViews();
	}

	protected void load(final AdSize adSize) {
		StandIn.post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (!StandIn.isValidAdUnit(mAdUnitId) || adSize == null) {
					if (mAdListener != null) {
						mAdListener.onAdFailedToLoad(LoadAdError.invalidAdUnit());
					}
					return;
				}
				removeAllViews();
				addView(StandIn.newPlaceholder(getContext(), adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}
}
