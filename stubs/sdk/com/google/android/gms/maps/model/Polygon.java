package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a polygon on a map,
 * made by GoogleMap.addPolygon.
 */
public final class Polygon {

	private final ShapeHost host;
	private final List<LatLng> points;
	private final int strokeColor;
	private final float strokeWidth;
	private final int fillColor;

	public Polygon(ShapeHost host, PolygonOptions options) {
		this.host = host;
		points = new ArrayList<>(options.getPoints());
		strokeColor = options.getStrokeColor();
		strokeWidth = options.getStrokeWidth();
		fillColor = options.getFillColor();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void remove() {
		host.onShapeRemoved(this);
	}
}
