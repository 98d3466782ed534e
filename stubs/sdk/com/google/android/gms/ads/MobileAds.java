package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): the SDK's start. The
 * stand-in has no mediation adapters: the listener gets an empty status map, on the main thread.
 */
public final class MobileAds {

	private MobileAds() {
	}

	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		StandIn.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInitializationComplete(new InitializationStatus() {
						@Override
						public Map<String, AdapterStatus> getAdapterStatusMap() {
							return Collections.emptyMap();
						}
					});
				}
			}
		});
	}
}
