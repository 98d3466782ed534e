/*
 * The constructor parses Placemarks and Styles from a KML stream in a single pass, and
 * addLayerToMap turns each Placemark geometry into a marker, polyline or polygon using its style
 * or the defaults. Unlike android-maps-utils, this code does not read StyleMaps, icons, polygon
 * holes, the PolyStyle fill and outline flags, ground overlays or network links, and it ignores
 * the polygon, polyline and ground-overlay managers and the image cache it is given.
 */
package com.google.maps.android.data.kml;

import android.content.Context;
import android.graphics.Color;
import android.util.Xml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.collections.MarkerManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for android-maps-utils' class of the same name, which needs far more of the Maps SDK
 * than this app's stand-in of it has: reads the Placemarks of a KML document (name, description,
 * styleUrl; Point, LineString and the outer ring of Polygon, also inside MultiGeometry) and the
 * LineStyle and PolyStyle of its Styles, and draws them on the map: points as markers of a
 * collection of the marker manager, lines as polylines, polygons as polygons. Icons, ground
 * overlays and network links are not read.
 */
public class KmlLayer {

	/**
	 * Where a KML style gives none: black lines 3 px wide, polygons filled with translucent black.
	 */
	private static final int DEFAULT_LINE_COLOR = Color.BLACK;
	private static final float DEFAULT_LINE_WIDTH = 3;
	private static final int DEFAULT_FILL_COLOR = 0x40000000;

	private static class Style {
		Integer lineColor;
		Float lineWidth;
		Integer fillColor;
	}

	private static class Geometry {
		final String type;
		final List<LatLng> points;

		Geometry(String type, List<LatLng> points) {
			this.type = type;
			this.points = points;
		}
	}

	private static class Placemark {
		String name;
		String description;
		String styleUrl;
		final List<Geometry> geometries = new ArrayList<>();
	}

	private final GoogleMap map;
	private final MarkerManager.Collection markers;
	private final Map<String, Style> styles = new HashMap<>();
	private final List<Placemark> placemarks = new ArrayList<>();
	private final List<Object> shown = new ArrayList<>();

	/**
	 * Reads the whole KML stream. The shape managers and image cache (null here) are not used.
	 */
	public KmlLayer(GoogleMap map, InputStream stream, Context context, MarkerManager markerManager, Object polygonManager,
			Object polylineManager, Object groundOverlayManager, Object imagesCache) throws XmlPullParserException, IOException {
		this.map = map;
		markers = (markerManager != null ? markerManager : new MarkerManager(map)).newCollection();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, null);
		parse(parser);
	}

	/**
	 * Draws the layer's placemarks, replacing what an earlier call drew.
	 */
	public void addLayerToMap() {
		for (Object object : shown) {
			if (object instanceof Marker) {
				markers.remove((Marker) object);
			} else if (object instanceof Polygon) {
				((Polygon) object).remove();
			} else {
				((Polyline) object).remove();
			}
		}
		shown.clear();
		for (Placemark placemark : placemarks) {
			// A style is found only when a Style's id matches the styleUrl after its leading #; a
			// styleUrl that names a StyleMap or another file finds nothing, so the default colours
			// and width are used.
			Style style = placemark.styleUrl != null ? styles.get(placemark.styleUrl.replaceFirst("^#", "")) : null;
			int lineColor = style != null && style.lineColor != null ? style.lineColor : DEFAULT_LINE_COLOR;
			float lineWidth = style != null && style.lineWidth != null ? style.lineWidth : DEFAULT_LINE_WIDTH;
			int fillColor = style != null && style.fillColor != null ? style.fillColor : DEFAULT_FILL_COLOR;
			for (Geometry geometry : placemark.geometries) {
				if (geometry.points.isEmpty()) {
					continue;
				}
				if (geometry.type.equals("Point")) {
					shown.add(markers.addMarker(new MarkerOptions().position(geometry.points.get(0)).title(placemark.name).snippet(placemark.description)));
				} else if (geometry.type.equals("LineString")) {
					shown.add(map.addPolyline(new PolylineOptions().addAll(geometry.points).color(lineColor).width(lineWidth)));
				} else {
					shown.add(map.addPolygon(new PolygonOptions().addAll(geometry.points).strokeColor(lineColor).strokeWidth(lineWidth).fillColor(fillColor)));
				}
			}
		}
	}

	private void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		Placemark placemark = null;
		Style style = null;
		String geometry = null;
		boolean innerRing = false;
		boolean inLineStyle = false;
		boolean inPolyStyle = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String tag = parser.getName();
			if (event == XmlPullParser.START_TAG) {
				switch (tag) {
					case "Placemark":
						placemark = new Placemark();
						break;
					case "Style":
						style = new Style();
						String id = parser.getAttributeValue(null, "id");
						if (id != null) {
							styles.put(id, style);
						}
						break;
					case "LineStyle":
						inLineStyle = true;
						break;
					case "PolyStyle":
						inPolyStyle = true;
						break;
					case "Point":
					case "LineString":
					case "Polygon":
						geometry = tag;
						break;
					case "innerBoundaryIs":
						innerRing = true;
						break;
					case "name":
						if (placemark != null && style == null && geometry == null) {
							placemark.name = parser.nextText().trim();
						}
						break;
					case "description":
						if (placemark != null && geometry == null) {
							placemark.description = parser.nextText().trim();
						}
						break;
					case "styleUrl":
						if (placemark != null) {
							placemark.styleUrl = parser.nextText().trim();
						}
						break;
					case "coordinates":
						String text = parser.nextText();
						if (placemark != null && geometry != null && !innerRing) {
							placemark.geometries.add(new Geometry(geometry, coordinates(text)));
						}
						break;
					case "color":
						if (style != null && (inLineStyle || inPolyStyle)) {
							int color = kmlColor(parser.nextText().trim());
							if (inLineStyle) {
								style.lineColor = color;
							} else {
								style.fillColor = color;
							}
						}
						break;
					case "width":
						if (style != null && inLineStyle) {
							style.lineWidth = Float.parseFloat(parser.nextText().trim());
						}
						break;
				}
			} else if (event == XmlPullParser.END_TAG) {
				switch (tag) {
					case "Placemark":
						if (placemark != null) {
							placemarks.add(placemark);
						}
						placemark = null;
						break;
					case "Style":
						style = null;
						break;
					case "LineStyle":
						inLineStyle = false;
						break;
					case "PolyStyle":
						inPolyStyle = false;
						break;
					case "Point":
					case "LineString":
					case "Polygon":
						geometry = null;
						break;
					case "innerBoundaryIs":
						innerRing = false;
						break;
				}
			}
		}
	}

	/**
	 * "lon,lat[,alt] lon,lat[,alt] ..." as points.
	 */
	private static List<LatLng> coordinates(String text) {
		List<LatLng> points = new ArrayList<>();
		for (String tuple : text.trim().split("\\s+")) {
			String[] values = tuple.split(",");
			if (values.length >= 2) {
				points.add(new LatLng(Double.parseDouble(values[1]), Double.parseDouble(values[0])));
			}
		}
		return points;
	}

	/**
	 * KML's aabbggrr as an ARGB colour.
	 */
	private static int kmlColor(String text) {
		long abgr = Long.parseLong(text.replaceFirst("^#", ""), 16);
		int a = (int) (abgr >> 24 & 0xFF);
		int b = (int) (abgr >> 16 & 0xFF);
		int g = (int) (abgr >> 8 & 0xFF);
		int r = (int) (abgr & 0xFF);
		return Color.argb(a, r, g, b);
	}
}
