package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.gbuikit.utils.GBUiUtils;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The app's image view: shows the image of a URL through the data manager's image cache, and can
 * round its corners as the section's shape says.
 */
public class GBImageView extends AppCompatImageView {

	private String mUrl;

	public GBImageView(Context context) {
		super(context);
	}

	public GBImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Clips the view to the corner radius of the section's shape. With the content at the bottom
	 * of the image (the image on top of a card), only the top corners are rounded.
	 */
	public void setGBSettingsShapeWithRules(CommonListCellBaseUIParameters params, SettingsConstants.ContentPosition contentPosition) {
		final float radius = params.mShape == null ? 0 : GBUiUtils.INSTANCE.getRadiusForShape(getContext(),
				new GBUIShape(params.mShape.getType(), params.mShape.getRadius()));
		if (radius <= 0) {
			setClipToOutline(false);
			return;
		}
		final boolean topOnly = contentPosition == SettingsConstants.ContentPosition.BOTTOM_OF_IMAGE;
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				// The bottom corners of a top-only outline fall below the view, out of sight.
				int bottom = view.getHeight() + (topOnly ? Math.round(radius) : 0);
				outline.setRoundRect(0, 0, view.getWidth(), bottom, radius);
			}
		});
		setClipToOutline(true);
	}

	/**
	 * Shows the image of url once it is saved on the device; until then, and when url is empty or
	 * the image cannot be had, the view shows no image.
	 */
	public void setImageUrl(String id, final String url) {
		mUrl = url;
		setImageDrawable(null);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		DataManager.instance().getItemPhoto(id, url, (imageId, path) -> {
			// The view may have been given another url meanwhile (a recycled cell).
			if (path == null || !url.equals(mUrl)) {
				return;
			}
			Bitmap bitmap = decode(path);
			if (bitmap != null) {
				setImageBitmap(bitmap);
			}
		}, -1, -1);
	}

	/**
	 * Decodes the file at the largest power-of-two reduction that keeps it at least as wide as the
	 * screen (or at its own size when smaller).
	 */
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int maxWidth = getResources().getDisplayMetrics().widthPixels;
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= maxWidth) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
