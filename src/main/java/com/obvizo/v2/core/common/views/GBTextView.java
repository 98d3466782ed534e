package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/**
 * The app's text view, usable in layouts in place of TextView.
 */
public class GBTextView extends AppCompatTextView {

	public GBTextView(Context context) {
		super(context);
	}

	public GBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Takes the colour of the font, and its size in sp when it sets one; a null font changes
	 * nothing.
	 */
	public void setGBSettingsFont(GBSettingsFont font) {
		if (font == null) {
			return;
		}
		setTextColor(font.getColor());
		if (font.getSize() > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());
		}
	}
}
