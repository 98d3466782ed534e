package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): the start state of one
 * mediation adapter and how long it took, in ms.
 */
public interface AdapterStatus {

	enum State {
		NOT_READY, READY
	}

	State getInitializationState();

	int getLatency();
}
