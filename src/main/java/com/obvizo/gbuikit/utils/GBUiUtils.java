package com.obvizo.gbuikit.utils;

import android.content.Context;

import com.obvizo.gbuikit.styles.GBUIShape;

/**
 * UI helpers of the UI kit. Java callers reach them through INSTANCE.
 */
public final class GBUiUtils {

	public static final GBUiUtils INSTANCE = new GBUiUtils();

	/** Corner radius of a ROUNDED shape, in dp. */
	private static final float ROUNDED_RADIUS_DP = 8f;
	/**
	 * Corner radius of a ROUND shape, in dp. It is larger than half of any view or image side, so
	 * the corners are clipped to fully round ends whatever the size.
	 */
	private static final float ROUND_RADIUS_DP = 1000f;

	private GBUiUtils() {
	}

	/**
	 * Returns the corner radius of shape in pixels: 0 for SHARP, a fixed small radius for ROUNDED,
	 * a radius large enough to round the ends fully for ROUND, and the shape's own radius for
	 * CUSTOM.
	 */
	public float getRadiusForShape(Context context, GBUIShape shape) {
		float radiusDp;
		switch (shape.getType()) {
			case ROUNDED:
				radiusDp = ROUNDED_RADIUS_DP;
				break;
			case ROUND:
				radiusDp = ROUND_RADIUS_DP;
				break;
			case CUSTOM:
				radiusDp = shape.getRadius();
				break;
			case SHARP:
			default:
				radiusDp = 0f;
				break;
		}
		return radiusDp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The dp length in pixels of the screen's density.
	 */
	public static float convertDpToPixel(int dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
