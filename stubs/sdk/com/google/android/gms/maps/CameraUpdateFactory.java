package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here).
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/**
	 * Centres the camera on the point at the zoom (kept within 2..21).
	 */
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(CameraUpdate.Kind.LAT_LNG_ZOOM, latLng, zoom, null, 0, 0, 0);
	}

	/**
	 * The greatest zoom (within 2..21) that shows the whole box inside the map's padding plus
	 * padding pixels on each side, centred on the box.
	 */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(CameraUpdate.Kind.LAT_LNG_BOUNDS, null, 0, bounds, padding, 0, 0);
	}

	/**
	 * Moves the camera by pixels, right and down for positive values.
	 */
	public static CameraUpdate scrollBy(float xPixel, float yPixel) {
		return new CameraUpdate(CameraUpdate.Kind.SCROLL_BY, null, 0, null, 0, xPixel, yPixel);
	}
}
