/*
 * Draws the map's polygons, lines, markers and open info window, and turns a released touch into
 * an info-window click, a marker click or the closing of the info window; unlike the Maps SDK's
 * map view, it shows no map tiles and does nothing on pan or zoom gestures.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * Part of the stand-in for the Maps SDK (the SDK can't run here; no such class in it): the view of
 * a SupportMapFragment. It draws its GoogleMap's polygons, lines, pins (the marker's icon at its
 * anchor, or a plain pin in the icon's hue) and the open info window on a plain background, and
 * sends a tap on a pin or on the info window to the map.
 */
class MapCanvas extends View {

	private final GoogleMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final RectF infoWindowRect = new RectF();

	MapCanvas(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		map = new GoogleMap(this);
		setClickable(true);
	}

	GoogleMap getMap() {
		return map;
	}

	/**
	 * The info window of the marker: the adapter's whole window, else its contents in a white
	 * frame, else the title and snippet in that frame; null without any of them.
	 */
	View makeInfoWindow(Marker marker, GoogleMap.InfoWindowAdapter adapter) {
		View window = adapter != null ? adapter.getInfoWindow(marker) : null;
		if (window != null) {
			return window;
		}
		View contents = adapter != null ? adapter.getInfoContents(marker) : null;
		if (contents == null) {
			if (marker.getTitle() == null) {
				return null;
			}
			LinearLayout texts = new LinearLayout(getContext());
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView title = new TextView(getContext());
			title.setText(marker.getTitle());
			title.setTextColor(Color.BLACK);
			texts.addView(title);
			if (marker.getSnippet() != null) {
				TextView snippet = new TextView(getContext());
				snippet.setText(marker.getSnippet());
				snippet.setTextColor(Color.DKGRAY);
				texts.addView(snippet);
			}
			contents = texts;
		}
		LinearLayout frame = new LinearLayout(getContext());
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(4 * density);
		background.setStroke((int) density, Color.LTGRAY);
		frame.setBackground(background);
		int pad = (int) (8 * density);
		frame.setPadding(pad, pad, pad, pad);
		frame.addView(contents);
		return frame;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A fixed flat colour, where the Maps SDK draws map tiles.
		canvas.drawColor(0xFFE8E4D8);
		for (Polygon polygon : map.polygons()) {
			Path path = path(polygon.getPoints(), true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(polygon.getFillColor());
			canvas.drawPath(path, paint);
			stroke(canvas, path, polygon.getStrokeColor(), polygon.getStrokeWidth());
		}
		for (Polyline polyline : map.polylines()) {
			stroke(canvas, path(polyline.getPoints(), false), polyline.getColor(), polyline.getWidth());
		}
		for (Marker marker : map.markers()) {
			RectF pin = pinRect(marker);
			BitmapDescriptor icon = marker.getIcon();
			if (icon != null && icon.getBitmap() != null) {
				canvas.drawBitmap(icon.getBitmap(), null, pin, paint);
			} else {
				// A simple drawn pin in the icon's hue replaces the Maps SDK's default marker
				// image.
				drawDefaultPin(canvas, pin, icon != null ? icon.getHue() : 0);
			}
		}
		drawInfoWindow(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Marker shown = map.infoWindowMarker();
			if (shown != null && infoWindowRect.contains(event.getX(), event.getY())) {
				map.clickInfoWindow(shown);
				return true;
			}
			List<Marker> markers = map.markers();
			for (int i = markers.size() - 1; i >= 0; i--) {
				if (pinRect(markers.get(i)).contains(event.getX(), event.getY())) {
					map.clickMarker(markers.get(i));
					return true;
				}
			}
			if (shown != null) {
				shown.hideInfoWindow();
			}
		}
		// Drags and pinches are also consumed and do nothing, where the Maps SDK would pan or zoom
		// the map.
		return true;
	}

	/**
	 * Where the marker's icon is drawn: its bitmap's size (a 24 x 36 dp plain pin without one),
	 * placed so its anchor is on the point.
	 */
	private RectF pinRect(Marker marker) {
		float[] point = map.toScreen(marker.getPosition());
		BitmapDescriptor icon = marker.getIcon();
		Bitmap bitmap = icon != null ? icon.getBitmap() : null;
		float width = bitmap != null ? bitmap.getWidth() : 24 * density;
		float height = bitmap != null ? bitmap.getHeight() : 36 * density;
		float left = point[0] - marker.getAnchorU() * width;
		float top = point[1] - marker.getAnchorV() * height;
		return new RectF(left, top, left + width, top + height);
	}

	private void drawDefaultPin(Canvas canvas, RectF pin, float hue) {
		float radius = pin.width() / 2;
		Path path = new Path();
		path.moveTo(pin.centerX(), pin.bottom);
		path.lineTo(pin.left + radius * 0.3f, pin.top + radius * 1.5f);
		path.lineTo(pin.right - radius * 0.3f, pin.top + radius * 1.5f);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
		canvas.drawPath(path, paint);
		canvas.drawCircle(pin.centerX(), pin.top + radius, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(pin.centerX(), pin.top + radius, radius / 3, paint);
	}

	private void drawInfoWindow(Canvas canvas) {
		Marker marker = map.infoWindowMarker();
		View window = map.infoWindowView();
		if (marker == null || window == null) {
			infoWindowRect.setEmpty();
			return;
		}
		int maxWidth = MeasureSpec.makeMeasureSpec(Math.max(1, getWidth() * 4 / 5), MeasureSpec.AT_MOST);
		window.measure(maxWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
		RectF pin = pinRect(marker);
		float left = pin.centerX() - window.getMeasuredWidth() / 2f;
		float top = pin.top - window.getMeasuredHeight() - 4 * density;
		infoWindowRect.set(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
		canvas.save();
		canvas.translate(left, top);
		// The window view is measured and drawn again on every frame, while the Maps SDK renders
		// it once as a still image.
		window.draw(canvas);
		canvas.restore();
	}

	private Path path(List<LatLng> points, boolean closed) {
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			float[] point = map.toScreen(points.get(i));
			if (i == 0) {
				path.moveTo(point[0], point[1]);
			} else {
				path.lineTo(point[0], point[1]);
			}
		}
		if (closed) {
			path.close();
		}
		return path;
	}

	private void stroke(Canvas canvas, Path path, int color, float width) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		canvas.drawPath(path, paint);
	}
}
