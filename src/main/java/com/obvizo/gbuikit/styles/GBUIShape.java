package com.obvizo.gbuikit.styles;

/**
 * A corner shape for a view: its type and, for a custom shape, the corner radius in dp.
 */
public class GBUIShape {

	/** Square corners, a small fixed rounding, fully round ends, or the given radius. */
	public enum ShapeType {
		SHARP,
		ROUNDED,
		ROUND,
		CUSTOM
	}

	private final ShapeType mType;
	private final float mRadius;

	/**
	 * @param radius corner radius in dp, used by CUSTOM
	 */
	public GBUIShape(ShapeType type, float radius) {
		mType = type;
		mRadius = radius;
	}

	public ShapeType getType() {
		return mType;
	}

	public float getRadius() {
		return mRadius;
	}
}
