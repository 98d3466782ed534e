package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): the error of an ad that
 * failed to load. The stand-in fails only for an empty ad unit id (invalidAdUnit, a stand-in
 * member).
 */
public class LoadAdError extends AdError {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public LoadAdError(int code, String message, String domain) {
		super(code, message, domain);
	}

	public static LoadAdError invalidAdUnit() {
		return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id", "com.google.android.gms.ads");
	}
}
