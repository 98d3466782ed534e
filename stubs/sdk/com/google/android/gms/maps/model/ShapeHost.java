package com.google.android.gms.maps.model;

/**
 * Stand-in only (no such type in the Maps SDK): the map that shows markers and shapes, told when
 * one changes, is removed, or opens or closes its info window.
 */
public interface ShapeHost {

	void onShapeChanged();

	void onShapeRemoved(Object shape);

	void onInfoWindowChanged(Marker marker, boolean shown);
}
