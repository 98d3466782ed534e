package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a camera move, made
 * by CameraUpdateFactory and applied by GoogleMap.
 */
public final class CameraUpdate {

	enum Kind {
		LAT_LNG_ZOOM, LAT_LNG_BOUNDS, SCROLL_BY
	}

	final Kind kind;
	final LatLng latLng;
	final float zoom;
	final LatLngBounds bounds;
	final int padding;
	final float xPixel;
	final float yPixel;

	CameraUpdate(Kind kind, LatLng latLng, float zoom, LatLngBounds bounds, int padding, float xPixel, float yPixel) {
		this.kind = kind;
		this.latLng = latLng;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
		this.xPixel = xPixel;
		this.yPixel = yPixel;
	}
}
