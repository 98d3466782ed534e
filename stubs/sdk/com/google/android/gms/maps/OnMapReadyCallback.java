package com.google.android.gms.maps;

/**
 * Stands in for the Maps SDK interface of the same name (the SDK can't run here).
 */
public interface OnMapReadyCallback {

	void onMapReady(GoogleMap googleMap);
}
