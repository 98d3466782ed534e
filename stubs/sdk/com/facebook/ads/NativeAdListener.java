package com.facebook.ads;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: what a native ad tells its owner, always on the main thread.
 */
public interface NativeAdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

	void onMediaDownloaded(Ad ad);
}
