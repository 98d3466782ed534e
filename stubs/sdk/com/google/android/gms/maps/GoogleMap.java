package com.google.android.gms.maps;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.ShapeHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): keeps the markers,
 * polygons, lines, camera, padding, info-window adapter and listeners that the app sets, and has
 * its MapCanvas draw them as plain shapes and pins (Web Mercator, 256 dp tiles). A tap on a pin or
 * on the open info window reaches the listeners as on the real map (clickMarker,
 * clickInfoWindow). Camera changes are applied at once and told to the camera-change listener
 * right away (not again for a move made from inside that listener).
 */
public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	/**
	 * True when the tap is consumed: no info window and no camera move then.
	 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	static final float MIN_ZOOM = 2;
	static final float MAX_ZOOM = 21;

	private final MapCanvas canvas;
	private final List<Marker> markers = new ArrayList<>();
	private final List<Polygon> polygons = new ArrayList<>();
	private final List<Polyline> polylines = new ArrayList<>();
	private final int[] padding = new int[4];
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
	private boolean myLocationEnabled;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMarkerClickListener onMarkerClickListener;
	private OnCameraChangeListener onCameraChangeListener;
	private boolean tellingCameraChange;
	private Marker infoWindowMarker;
	private View infoWindowView;

	private final ShapeHost host = new ShapeHost() {
		@Override
		public void onShapeChanged() {
			canvas.postInvalidate();
		}

		@Override
		public void onShapeRemoved(Object shape) {
			markers.remove(shape);
			polygons.remove(shape);
			polylines.remove(shape);
			canvas.postInvalidate();
		}

		@Override
		public void onInfoWindowChanged(Marker marker, boolean shown) {
			if (shown) {
				if (infoWindowMarker != null && infoWindowMarker != marker) {
					infoWindowMarker.hideInfoWindow();
				}
				infoWindowMarker = marker;
				infoWindowView = canvas.makeInfoWindow(marker, infoWindowAdapter);
			} else if (infoWindowMarker == marker) {
				infoWindowMarker = null;
				infoWindowView = null;
			}
			canvas.postInvalidate();
		}
	};

	GoogleMap(MapCanvas canvas) {
		this.canvas = canvas;
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(host, options);
		markers.add(marker);
		canvas.postInvalidate();
		return marker;
	}

	public final Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(host, options);
		polygons.add(polygon);
		canvas.postInvalidate();
		return polygon;
	}

	public final Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(host, options);
		polylines.add(polyline);
		canvas.postInvalidate();
		return polyline;
	}

	/**
	 * Removes every marker, polygon and line (and the open info window).
	 */
	public final void clear() {
		if (infoWindowMarker != null) {
			infoWindowMarker.hideInfoWindow();
		}
		markers.clear();
		polygons.clear();
		polylines.clear();
		canvas.postInvalidate();
	}

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	public final void moveCamera(CameraUpdate update) {
		camera = apply(update);
		canvas.postInvalidate();
		if (onCameraChangeListener != null && !tellingCameraChange) {
			tellingCameraChange = true;
			try {
				onCameraChangeListener.onCameraChange(camera);
			} finally {
				tellingCameraChange = false;
			}
		}
	}

	/**
	 * Moves at once: this map doesn't animate.
	 */
	public final void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public final void setPadding(int left, int top, int right, int bottom) {
		padding[0] = left;
		padding[1] = top;
		padding[2] = right;
		padding[3] = bottom;
		canvas.postInvalidate();
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	// ---- Stand-in only: what the map holds, and the user's taps -------------------------------

	/**
	 * The markers on the map, in the order they were added.
	 */
	public final List<Marker> getMarkers() {
		return new ArrayList<>(markers);
	}

	public final List<Polygon> getPolygons() {
		return new ArrayList<>(polygons);
	}

	public final List<Polyline> getPolylines() {
		return new ArrayList<>(polylines);
	}

	/**
	 * left, top, right, bottom, in pixels.
	 */
	public final int[] getPadding() {
		return padding.clone();
	}

	/**
	 * The view of the open info window (as the adapter made it), or null.
	 */
	public final View getInfoWindowView() {
		return infoWindowView;
	}

	/**
	 * A tap on the marker: the marker-click listener first; unless it consumes the tap, the
	 * marker's info window opens and the camera centres on it.
	 */
	public final void clickMarker(Marker marker) {
		if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
			return;
		}
		if (markers.contains(marker)) {
			marker.showInfoWindow();
			moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
		}
	}

	/**
	 * A tap on the marker's info window.
	 */
	public final void clickInfoWindow(Marker marker) {
		if (onInfoWindowClickListener != null) {
			onInfoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	// ---- Projection, for the camera and MapCanvas ---------------------------------------------

	List<Marker> markers() {
		return markers;
	}

	List<Polygon> polygons() {
		return polygons;
	}

	List<Polyline> polylines() {
		return polylines;
	}

	Marker infoWindowMarker() {
		return infoWindowMarker;
	}

	View infoWindowView() {
		return infoWindowView;
	}

	/**
	 * Pixels of the whole world's width at the zoom.
	 */
	double worldSize(float zoom) {
		return 256 * density() * Math.pow(2, zoom);
	}

	/**
	 * Screen x, y of the point under the current camera.
	 */
	float[] toScreen(LatLng point) {
		double world = worldSize(camera.zoom);
		double dx = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
		if (dx > 0.5) {
			dx -= 1;
		} else if (dx < -0.5) {
			dx += 1;
		}
		double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
		return new float[]{(float) (centerX() + dx * world), (float) (centerY() + dy * world)};
	}

	private CameraPosition apply(CameraUpdate update) {
		switch (update.kind) {
			case LAT_LNG_ZOOM:
				return new CameraPosition(update.latLng, clampZoom(update.zoom));
			case SCROLL_BY: {
				double world = worldSize(camera.zoom);
				double x = mercatorX(camera.target.longitude) + update.xPixel / world;
				double y = mercatorY(camera.target.latitude) + update.yPixel / world;
				return new CameraPosition(new LatLng(latitude(y), x * 360 - 180), camera.zoom);
			}
			default: {
				double west = mercatorX(update.bounds.southwest.longitude);
				double east = mercatorX(update.bounds.northeast.longitude);
				if (east < west) {
					east += 1;
				}
				double north = mercatorY(update.bounds.northeast.latitude);
				double south = mercatorY(update.bounds.southwest.latitude);
				double width = Math.max(1, width() - padding[0] - padding[2] - 2 * update.padding);
				double height = Math.max(1, height() - padding[1] - padding[3] - 2 * update.padding);
				double zoom = MAX_ZOOM;
				if (east - west > 0) {
					zoom = Math.min(zoom, log2(width / ((east - west) * worldSize(0))));
				}
				if (south - north > 0) {
					zoom = Math.min(zoom, log2(height / ((south - north) * worldSize(0))));
				}
				double centerX = (west + east) / 2;
				LatLng target = new LatLng(latitude((north + south) / 2), centerX * 360 - 180);
				return new CameraPosition(target, clampZoom((float) zoom));
			}
		}
	}

	private float centerX() {
		return padding[0] + (width() - padding[0] - padding[2]) / 2f;
	}

	private float centerY() {
		return padding[1] + (height() - padding[1] - padding[3]) / 2f;
	}

	/**
	 * The view's size, or the screen's while the view is not laid out.
	 */
	private int width() {
		return canvas.getWidth() > 0 ? canvas.getWidth() : metrics().widthPixels;
	}

	private int height() {
		return canvas.getHeight() > 0 ? canvas.getHeight() : metrics().heightPixels;
	}

	private float density() {
		return metrics().density;
	}

	private DisplayMetrics metrics() {
		Context context = canvas.getContext();
		return context.getResources().getDisplayMetrics();
	}

	private static float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}

	private static double mercatorX(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double mercatorY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private static double latitude(double mercatorY) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
	}
}
