package com.obvizo.v2.core.widgets;

/**
 * Values of the widget settings that are read as names.
 */
public abstract class WidgetsSettingsConstants {

	/** Alignment of a widget's header title. */
	public enum HorizontalAlign {
		LEFT, CENTER, RIGHT
	}
}
