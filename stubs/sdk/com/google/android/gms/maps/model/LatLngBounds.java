package com.google.android.gms.maps.model;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): the box between a
 * south-west and a north-east corner.
 */
public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	@Override
	public String toString() {
		return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
	}
}
