package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.v2.data.Settings;

/**
 * A shape setting read from a "shape" node: its type ("type": "sharp", "rounded", "round" or
 * "custom") and its corner radius in dp ("radius", used by the custom shape).
 */
public class GBSettingsShape {

	private final GBUIShape.ShapeType mType;
	private final float mRadius;

	/** A node without a known type gives a sharp shape. */
	public GBSettingsShape(JsonNode node) {
		this(node, GBUIShape.ShapeType.SHARP);
	}

	/**
	 * @param defaultType type used when the node has no known type
	 */
	public GBSettingsShape(JsonNode node, GBUIShape.ShapeType defaultType) {
		mType = getShapeType(Settings.getString(node, "type", null), defaultType);
		mRadius = Settings.getFloat(node, "radius", 0f);
	}

	/**
	 * @param fallback shape giving each value that node does not set
	 */
	public GBSettingsShape(JsonNode node, GBSettingsShape fallback) {
		mType = getShapeType(Settings.getString(node, "type", null), fallback.mType);
		mRadius = Settings.getFloat(node, "radius", fallback.mRadius);
	}

	private static GBUIShape.ShapeType getShapeType(String type, GBUIShape.ShapeType defaultType) {
		if ("sharp".equals(type)) {
			return GBUIShape.ShapeType.SHARP;
		} else if ("rounded".equals(type)) {
			return GBUIShape.ShapeType.ROUNDED;
		} else if ("round".equals(type)) {
			return GBUIShape.ShapeType.ROUND;
		} else if ("custom".equals(type)) {
			return GBUIShape.ShapeType.CUSTOM;
		}
		return defaultType;
	}

	public GBUIShape.ShapeType getType() {
		return mType;
	}

	/** Corner radius in dp. */
	public float getRadius() {
		return mRadius;
	}
}
