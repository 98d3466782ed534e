package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.SettingsConstants;

import java.io.IOException;
import java.io.InputStream;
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
	 * A copy of the bitmap painted in the colour where it is not transparent (its alpha kept); a
	 * plain copy for colour 0 (no tint).
	 */
	public static Bitmap createColoredBitmap(Bitmap bitmap, int color) {
		Bitmap colored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
		if (color != 0) {
			paint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
		}
		new android.graphics.Canvas(colored).drawBitmap(bitmap, 0, 0, paint);
		return colored;
	}

	/**
	 * The bitmap scaled to width x height, filtered.
	 */
	public static Bitmap resizeScaledBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * The centred square of the bitmap cut to a circle, transparent around it.
	 */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(circle);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return circle;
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

	/**
	 * The picture of the file at path turned upright, as its EXIF orientation says (90, 180 or 270
	 * degrees); the bitmap itself when it needs no turn or the file can't be read.
	 */
	public static Bitmap imageFileRotationFix(String path, Bitmap bitmap) {
		try {
			return rotate(bitmap, new ExifInterface(path));
		} catch (IOException e) {
			return bitmap;
		}
	}

	/**
	 * The picture of the uri turned upright, as its EXIF orientation says; the bitmap itself when
	 * it needs no turn, or before Android 7 (no EXIF read from a stream).
	 */
	public static Bitmap imageFileRotationFix(Uri uri, Bitmap bitmap) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return bitmap;
		}
		try (InputStream in = GBApplication.getAppContext().getContentResolver().openInputStream(uri)) {
			return in == null ? bitmap : rotate(bitmap, new ExifInterface(in));
		} catch (IOException e) {
			return bitmap;
		}
	}

	private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
		int degrees;
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
		}
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The gradient when it has a colour (its angle rounded to a multiple of 45 degrees, 0 going
	 * left to right, 90 bottom to top), else the plain colour.
	 */
	public static Drawable getGradientOrColorDrawable(GBSettingsGradient gradient, int color) {
		if (gradient == null || (gradient.getStartColor() == 0 && gradient.getEndColor() == 0)) {
			return new ColorDrawable(color);
		}
		GradientDrawable.Orientation[] orientations = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
				GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
		int step = Math.round((((gradient.getAngle() % 360) + 360) % 360) / 45f) % 8;
		return new GradientDrawable(orientations[step], new int[] {gradient.getStartColor(), gradient.getEndColor()});
	}

	/**
	 * The dp length in pixels of the screen's density, rounded.
	 */
	public static int convertDpToPixel(float dp, Context context) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The bitmap of the app's settings icon of that name ("close_big", ...). This build ships no
	 * settings icons: every name gets the same plain placeholder, a white cross of 48x48 px.
	 */
	public static Bitmap generateSettingsIconBitmap(String iconName) {
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4);
		canvas.drawLine(10, 10, 38, 38, paint);
		canvas.drawLine(38, 10, 10, 38, paint);
		return bitmap;
	}

	/**
	 * Width in pixels of the context's screen.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The colour a tenth darker: red, green and blue times 0.9, the alpha kept.
	 */
	public static int getDarkenColor(int color) {
		return Color.argb(Color.alpha(color), Math.round(Color.red(color) * 0.9f), Math.round(Color.green(color) * 0.9f),
				Math.round(Color.blue(color) * 0.9f));
	}

	/**
	 * Lays the image effect (SettingsConstants.EffectImage.getIntImageEffect) over an image through the
	 * target view above it: GRADIENT a dark shade rising from the bottom, OPACITY a uniform dark
	 * veil, BLUR and NONE nothing.
	 */
	public static void generateEffectImageOverlay(int effect, View target) {
		if (effect == SettingsConstants.EffectImage.GRADIENT.getIntImageEffect()) {
			target.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {0xB3000000, 0x00000000}));
		} else if (effect == SettingsConstants.EffectImage.OPACITY.getIntImageEffect()) {
			target.setBackgroundColor(0x66000000);
		} else {
			target.setBackground(null);
		}
	}
}
