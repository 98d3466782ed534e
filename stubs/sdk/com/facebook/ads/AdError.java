package com.facebook.ads;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: why an ad failed to load.
 */
public class AdError {
	private final int mErrorCode;
	private final String mErrorMessage;

	public AdError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
