package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.obvizo.v2.core.common.navbar.NavbarSettings;

import java.util.Locale;

/**
 * Screen and colour helpers.
 */
public abstract class UiUtils {

	/**
	 * CSS form of an ARGB colour, for example 0x80FF0000 gives "rgba(255,0,0,0.50)". The alpha is
	 * kept, so a transparent colour stays transparent in a web page.
	 */
	public static String colorForCss(int color) {
		return String.format(Locale.US, "rgba(%d,%d,%d,%.2f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
	}

	/**
	 * Pixels to density-independent pixels for the context's screen (160 dpi is 1 dp per pixel).
	 */
	public static float convertPixelsToDp(float px, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * True on xxhdpi (480 dpi) and denser screens, which get the 3x images of the settings. The
	 * system metrics are used, so this works before the application context exists.
	 */
	public static boolean useImages3x() {
		return Resources.getSystem().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
	}

	/**
	 * The colour with its alpha multiplied by opacity (0 to 1), its red, green and blue kept. For
	 * example an opaque colour with 0.6 gets alpha 153.
	 */
	public static int addOpacity(int color, float opacity) {
		int alpha = Math.round(Color.alpha(color) * opacity);
		alpha = Math.max(0, Math.min(255, alpha));
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Height in pixels of the system status bar (the "status_bar_height" dimen of the android
	 * package), or 0 when the system does not define it.
	 */
	public static int getStatusBarHeight(Activity activity) {
		Resources resources = activity.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * True when the section's content starts at the top of the screen, under its navigation bar:
	 * when the bar is transparent over the content (navbar effect 2), or when the caller says the
	 * content always does.
	 */
	public static boolean shouldContentStartUnderNavbar(String sectionId, boolean alwaysUnderNavbar) {
		return alwaysUnderNavbar || NavbarSettings.getGbsettingsSectionsNavbarEffect(sectionId) == 2;
	}
}
