package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: one native ad of a placement. Loading serves a plain placeholder ad
 * (advertiser "Ad", a call to action) for a non-empty placement id and fails for an empty one; the
 * listener is called on the main thread, as the SDK does.
 */
public class NativeAd implements Ad {
	/** The error given for an empty placement id: a load failure that may be retried. */
	static final int NO_PLACEMENT_ERROR_CODE = 1002;

	private final String mPlacementId;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private NativeAdListener mListener;
	private boolean mLoaded;
	private boolean mImpressionLogged;

	public NativeAd(Context context, String placementId) {
		mPlacementId = placementId;
	}

	public NativeAdLoadConfigBuilder buildLoadAdConfig() {
		return new NativeAdLoadConfigBuilder();
	}

	public void loadAd(NativeLoadAdConfig config) {
		mListener = config.mListener;
		mMainHandler.post(() -> {
			if (TextUtils.isEmpty(mPlacementId)) {
				if (mListener != null) {
					mListener.onError(this, new AdError(NO_PLACEMENT_ERROR_CODE, "No placement id"));
				}
				return;
			}
			mLoaded = true;
			if (mListener != null) {
				mListener.onMediaDownloaded(this);
				mListener.onAdLoaded(this);
			}
		});
	}

	public String getAdvertiserName() {
		return mLoaded ? "Ad" : null;
	}

	public String getAdCallToAction() {
		return mLoaded ? "Learn more" : null;
	}

	public String getSponsoredTranslation() {
		return mLoaded ? "Sponsored" : null;
	}

	/**
	 * Makes the call-to-action view and the media view clickable for the ad, fills the media view
	 * with the placeholder image and logs the impression once.
	 */
	public void registerViewForInteraction(View view, MediaView mediaView) {
		View.OnClickListener click = v -> {
			if (mListener != null) {
				mListener.onAdClicked(this);
			}
		};
		view.setOnClickListener(click);
		if (mediaView != null) {
			mediaView.setBackgroundColor(MediaView.PLACEHOLDER_COLOR);
			mediaView.setOnClickListener(click);
		}
		if (!mImpressionLogged) {
			mImpressionLogged = true;
			mMainHandler.post(() -> {
				if (mListener != null) {
					mListener.onLoggingImpression(this);
				}
			});
		}
	}

	/**
	 * The settings of one load: the listener that hears about it.
	 */
	public static class NativeLoadAdConfig {
		private final NativeAdListener mListener;

		NativeLoadAdConfig(NativeAdListener listener) {
			mListener = listener;
		}
	}

	public static class NativeAdLoadConfigBuilder {
		private NativeAdListener mListener;

		public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
			mListener = listener;
			return this;
		}

		public NativeLoadAdConfig build() {
			return new NativeLoadAdConfig(mListener);
		}
	}
}
