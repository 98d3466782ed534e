package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): the state of each
 * mediation adapter once the SDK has started, by adapter class name.
 */
public interface InitializationStatus {
	Map<String, AdapterStatus> getAdapterStatusMap();
}
