package com.google.android.gms.maps.model;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): where the camera
 * looks (the centre of the map inside its padding) and its zoom.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
	}
}
