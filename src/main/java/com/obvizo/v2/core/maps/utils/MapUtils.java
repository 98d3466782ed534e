package com.obvizo.v2.core.maps.utils;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Map helpers: the map options of a document's shapes, and the reading of a section's GeoJSON.
 */
public abstract class MapUtils {

	private static final String TAG = MapUtils.class.getSimpleName();

	/**
	 * One default pin per point, in the hue of the colour, with the title and snippet. The symbol
	 * and the density are not used: the pins have no symbol.
	 */
	public static ArrayList<MarkerOptions> generateMarkers(List<LatLng> points, int color, String symbol, String title, String snippet, float density) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		ArrayList<MarkerOptions> markers = new ArrayList<>();
		for (LatLng point : points) {
			markers.add(new MarkerOptions().position(point).title(title).snippet(snippet).icon(BitmapDescriptorFactory.defaultMarker(hsv[0])));
		}
		return markers;
	}

	/**
	 * The polygon of the points, its colours with their opacities (0 to 1) applied.
	 */
	public static PolygonOptions generatePolygon(List<LatLng> points, int strokeColor, float strokeOpacity, int strokeWidth, int fillColor, float fillOpacity) {
		return new PolygonOptions().addAll(points).strokeColor(UiUtils.addOpacity(strokeColor, strokeOpacity)).strokeWidth(strokeWidth)
				.fillColor(UiUtils.addOpacity(fillColor, fillOpacity));
	}

	/**
	 * The line of the points, widthPx wide, its colour with the opacity (0 to 1) applied.
	 */
	public static PolylineOptions generatePolyline(List<LatLng> points, int color, int widthPx, float opacity) {
		return new PolylineOptions().addAll(points).color(UiUtils.addOpacity(color, opacity)).width(widthPx);
	}

	/**
	 * Reads the section's GeoJSON (geoJsonUrl) off the main thread and gives its shapes, as one
	 * NavigationDataSet, to the listener on the activity's main thread. Each feature's geometry
	 * (Point, MultiPoint, LineString, MultiLineString, Polygon, MultiPolygon; a polygon's outer
	 * ring only) becomes placemarks, titled by the "title" (else "name") property and styled by
	 * the simplestyle properties (marker-color, marker-symbol, stroke, stroke-width,
	 * stroke-opacity, fill, fill-opacity). Nothing is given when the file can't be read.
	 */
	public static class LoadGeojsonAsyncTask {

		/**
		 * Receives the shapes read.
		 */
		public interface OnReadyToDrawListener {
			void drawOnMap(ArrayList dataSets);
		}

		private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

		private final String mSectionId;
		private final OnReadyToDrawListener mListener;
		private final Activity mActivity;

		public LoadGeojsonAsyncTask(String sectionId, OnReadyToDrawListener listener, Activity activity) {
			mSectionId = sectionId;
			mListener = listener;
			mActivity = activity;
		}

		public void execute() {
			final String url = Settings.getGbsettingsSectionGeojsonurl(mSectionId);
			EXECUTOR.execute(() -> {
				try {
					HttpResult result = GBNetworkManager.instance().get(url);
					if (!result.is2XX()) {
						GBLog.w(TAG, "GeoJSON impossible to get: " + url);
						return;
					}
					final ArrayList<NavigationDataSet> dataSets = new ArrayList<>();
					dataSets.add(parse(new JSONObject(Utils.getTextFromStream(result.getDownloadStream()))));
					mActivity.runOnUiThread(() -> mListener.drawOnMap(dataSets));
				} catch (Exception e) {
					GBLog.e(TAG, "GeoJSON impossible to read: " + url, e);
				}
			});
		}

		private static NavigationDataSet parse(JSONObject json) {
			NavigationDataSet set = new NavigationDataSet();
			JSONArray features = json.optJSONArray("features");
			if (features == null) {
				features = new JSONArray().put(json);
			}
			for (int i = 0; i < features.length(); i++) {
				JSONObject feature = features.optJSONObject(i);
				if (feature == null) {
					continue;
				}
				JSONObject geometry = feature.has("geometry") ? feature.optJSONObject("geometry") : feature;
				JSONObject properties = feature.optJSONObject("properties");
				if (geometry == null) {
					continue;
				}
				JSONArray coordinates = geometry.optJSONArray("coordinates");
				if (coordinates == null) {
					continue;
				}
				switch (geometry.optString("type")) {
					case "Point":
						set.getPlacemarks().add(placemark(Placemark.TYPE_POINT, points(new JSONArray().put(coordinates)), properties));
						break;
					case "MultiPoint":
						set.getPlacemarks().add(placemark(Placemark.TYPE_POINT, points(coordinates), properties));
						break;
					case "LineString":
						set.getPlacemarks().add(placemark(Placemark.TYPE_LINE, points(coordinates), properties));
						break;
					case "MultiLineString":
						for (int j = 0; j < coordinates.length(); j++) {
							set.getPlacemarks().add(placemark(Placemark.TYPE_LINE, points(coordinates.optJSONArray(j)), properties));
						}
						break;
					case "Polygon":
						set.getPlacemarks().add(placemark(Placemark.TYPE_POLYGON, points(coordinates.optJSONArray(0)), properties));
						break;
					case "MultiPolygon":
						for (int j = 0; j < coordinates.length(); j++) {
							JSONArray polygon = coordinates.optJSONArray(j);
							set.getPlacemarks().add(placemark(Placemark.TYPE_POLYGON, points(polygon != null ? polygon.optJSONArray(0) : null), properties));
						}
						break;
					default:
						break;
				}
			}
			return set;
		}

		private static Placemark placemark(String type, List<LatLng> points, JSONObject properties) {
			Placemark placemark = new Placemark(type);
			placemark.getmPointsList().addAll(points);
			if (properties != null) {
				placemark.setTitle(text(properties, properties.has("title") ? "title" : "name"));
				placemark.setMarkersymbol(text(properties, "marker-symbol"));
				placemark.setMarkercolor(text(properties, "marker-color"));
				placemark.setStroke(text(properties, "stroke"));
				placemark.setStrokewidth(text(properties, "stroke-width"));
				placemark.setStrokeopacity(text(properties, "stroke-opacity"));
				placemark.setFill(text(properties, "fill"));
				placemark.setFillOpacity(text(properties, "fill-opacity"));
			}
			return placemark;
		}

		private static String text(JSONObject properties, String key) {
			return properties.isNull(key) ? null : properties.optString(key);
		}

		/**
		 * GeoJSON positions ([longitude, latitude]) as points.
		 */
		private static List<LatLng> points(JSONArray positions) {
			List<LatLng> points = new ArrayList<>();
			for (int i = 0; positions != null && i < positions.length(); i++) {
				JSONArray position = positions.optJSONArray(i);
				if (position != null && position.length() >= 2) {
					points.add(new LatLng(position.optDouble(1), position.optDouble(0)));
				}
			}
			return points;
		}
	}
}
