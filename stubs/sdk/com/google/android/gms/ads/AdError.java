package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad error, with its
 * code, message and domain.
 */
public class AdError {

	private final int mCode;
	private final String mMessage;
	private final String mDomain;

	public AdError(int code, String message, String domain) {
		mCode = code;
		mMessage = message;
		mDomain = domain;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getDomain() {
		return mDomain;
	}

	@Override
	public String toString() {
		return mDomain + " " + mCode + ": " + mMessage;
	}
}
