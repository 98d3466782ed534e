package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an Ad Manager ad request.
 * It carries nothing.
 */
public final class AdManagerAdRequest extends AdRequest {

	private AdManagerAdRequest() {
	}

	public static final class Builder extends AdRequest.Builder {

		@Override
		public AdManagerAdRequest build() {
			return new AdManagerAdRequest();
		}
	}
}
