package com.google.maps.android.collections;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for android-maps-utils' class of the same name, which needs far more of the Maps SDK
 * than this app's stand-in of it has: groups a map's markers into collections, each with its own
 * marker-click and info-window listeners and info-window adapter. It takes the map's marker-click,
 * info-window-click and info-window-adapter slots and hands each marker's events to its
 * collection.
 */
public class MarkerManager implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
		GoogleMap.InfoWindowAdapter {

	private final GoogleMap map;
	private final Map<Marker, Collection> collections = new HashMap<>();

	public MarkerManager(GoogleMap map) {
		this.map = map;
		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setInfoWindowAdapter(this);
	}

	public Collection newCollection() {
		return new Collection();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Collection collection = collections.get(marker);
		return collection != null && collection.markerClickListener != null && collection.markerClickListener.onMarkerClick(marker);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Collection collection = collections.get(marker);
		if (collection != null && collection.infoWindowClickListener != null) {
			collection.infoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		Collection collection = collections.get(marker);
		return collection != null && collection.infoWindowAdapter != null ? collection.infoWindowAdapter.getInfoWindow(marker) : null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		Collection collection = collections.get(marker);
		return collection != null && collection.infoWindowAdapter != null ? collection.infoWindowAdapter.getInfoContents(marker) : null;
	}

	/**
	 * Markers added through one collection share its listeners and adapter.
	 */
	public class Collection {

		private final Set<Marker> markers = new LinkedHashSet<>();
		private GoogleMap.OnMarkerClickListener markerClickListener;
		private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
		private GoogleMap.InfoWindowAdapter infoWindowAdapter;

		public Marker addMarker(MarkerOptions options) {
			Marker marker = map.addMarker(options);
			markers.add(marker);
			collections.put(marker, this);
			return marker;
		}

		/**
		 * Removes the marker from the map and from this collection.
		 */
		public boolean remove(Marker marker) {
			collections.remove(marker);
			marker.remove();
			return markers.remove(marker);
		}

		public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
			markerClickListener = listener;
		}

		public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
			infoWindowClickListener = listener;
		}

		public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
			infoWindowAdapter = adapter;
		}
	}
}
