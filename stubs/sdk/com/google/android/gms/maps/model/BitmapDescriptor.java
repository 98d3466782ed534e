package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a marker's image,
 * either a bitmap or the default pin in a hue.
 */
public final class BitmapDescriptor {

	private final Bitmap bitmap;
	private final float hue;

	BitmapDescriptor(Bitmap bitmap, float hue) {
		this.bitmap = bitmap;
		this.hue = hue;
	}

	/**
	 * The image, or null for the default pin.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The hue (0..360) of the default pin.
	 */
	public float getHue() {
		return hue;
	}
}
