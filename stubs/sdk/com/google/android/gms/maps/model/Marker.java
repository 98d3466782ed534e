package com.google.android.gms.maps.model;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a marker on a map,
 * made by GoogleMap.addMarker.
 */
public final class Marker {

	private final ShapeHost host;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private float anchorU;
	private float anchorV;
	private boolean infoWindowShown;

	public Marker(ShapeHost host, MarkerOptions options) {
		this.host = host;
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
		icon = options.getIcon();
		anchorU = options.getAnchorU();
		anchorV = options.getAnchorV();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/**
	 * The icon; null for the default pin.
	 */
	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		host.onShapeChanged();
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public void setAnchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		host.onShapeChanged();
	}

	/**
	 * Opens the marker's info window, closing any other.
	 */
	public void showInfoWindow() {
		infoWindowShown = true;
		host.onInfoWindowChanged(this, true);
	}

	public void hideInfoWindow() {
		if (infoWindowShown) {
			infoWindowShown = false;
			host.onInfoWindowChanged(this, false);
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		hideInfoWindow();
		host.onShapeRemoved(this);
	}

	@Override
	public String toString() {
		return "Marker{" + title + " " + position + "}";
	}
}
