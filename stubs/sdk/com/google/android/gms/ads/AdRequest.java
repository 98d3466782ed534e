package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad request. It carries
 * nothing: the stand-in serves the same placeholder ad to every request.
 */
public class AdRequest {

	protected AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
