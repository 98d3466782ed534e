package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here).
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/**
	 * The image of a copy of the bitmap, so the caller may recycle its own.
	 */
	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor(image.copy(Bitmap.Config.ARGB_8888, false), 0);
	}

	/**
	 * The default pin, red.
	 */
	public static BitmapDescriptor defaultMarker() {
		return new BitmapDescriptor(null, 0);
	}

	/**
	 * The default pin in the hue (0..360).
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(null, hue);
	}
}
