package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a line on a map,
 * made by GoogleMap.addPolyline.
 */
public final class Polyline {

	private final ShapeHost host;
	private final List<LatLng> points;
	private final int color;
	private final float width;

	public Polyline(ShapeHost host, PolylineOptions options) {
		this.host = host;
		points = new ArrayList<>(options.getPoints());
		color = options.getColor();
		width = options.getWidth();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public void remove() {
		host.onShapeRemoved(this);
	}
}
