package com.obvizo.v2.core.maps.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One shape of a map document: a point (or several), a line or a polygon, its title, and its own
 * style as text, as the document gives it ("#RRGGBB" colours, width and opacities as numbers);
 * null where the document gives none.
 */
public class Placemark {

	public static final String TYPE_POINT = "point";
	public static final String TYPE_LINE = "line";
	public static final String TYPE_POLYGON = "polygon";

	private final String type;
	private final List<LatLng> mPointsList = new ArrayList<>();
	private String title;
	private String styleUrl;
	private String markersymbol;
	private String markercolor;
	private String stroke;
	private String strokewidth;
	private String strokeopacity;
	private String fill;
	private String fillOpacity;

	/**
	 * @param type TYPE_POINT, TYPE_LINE or TYPE_POLYGON
	 */
	public Placemark(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public boolean getIsPoint() {
		return TYPE_POINT.equals(type);
	}

	public boolean getIsFilled() {
		return TYPE_POLYGON.equals(type);
	}

	/**
	 * The points: each point of a point placemark, the line's points, the polygon's outline.
	 */
	public List<LatLng> getmPointsList() {
		return mPointsList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStyleUrl() {
		return styleUrl;
	}

	public String getMarkersymbol() {
		return markersymbol;
	}

	public void setMarkersymbol(String markersymbol) {
		this.markersymbol = markersymbol;
	}

	public String getMarkercolor() {
		return markercolor;
	}

	public void setMarkercolor(String markercolor) {
		this.markercolor = markercolor;
	}

	public String getStroke() {
		return stroke;
	}

	public void setStroke(String stroke) {
		this.stroke = stroke;
	}

	public String getStrokewidth() {
		return strokewidth;
	}

	public void setStrokewidth(String strokewidth) {
		this.strokewidth = strokewidth;
	}

	public String getStrokeopacity() {
		return strokeopacity;
	}

	public void setStrokeopacity(String strokeopacity) {
		this.strokeopacity = strokeopacity;
	}

	public String getFill() {
		return fill;
	}

	public void setFill(String fill) {
		this.fill = fill;
	}

	public String getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity(String fillOpacity) {
		this.fillOpacity = fillOpacity;
	}
}
