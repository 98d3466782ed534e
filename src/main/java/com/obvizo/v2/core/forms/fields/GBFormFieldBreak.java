package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;

/**
 * The header of a form field: its title and its helper (the field's instructions), each in its
 * font's colour and size.
 */
public class GBFormFieldBreak extends LinearLayout {

	private final TextView mTitleTextView;
	private final TextView mHelperTextView;
	private int mTitleTextColor;
	private int mHelperTextColor;

	public GBFormFieldBreak(Context context) {
		this(context, null);
	}

	public GBFormFieldBreak(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTitleTextView = new TextView(context);
		mHelperTextView = new TextView(context);
		addView(mTitleTextView);
		addView(mHelperTextView);
		mTitleTextColor = mTitleTextView.getCurrentTextColor();
		mHelperTextColor = mHelperTextView.getCurrentTextColor();
	}

	/**
	 * Shows the title and instructions of the field fieldId of the form section.
	 */
	public void initField(String sectionId, String fieldId) {
		mTitleTextView.setText(Settings.getGbsettingsSectionsFieldsTitle(sectionId, fieldId));
		mHelperTextView.setText(Settings.getGbsettingsSectionsFieldsInstructions(sectionId, fieldId));
	}

	public TextView getTitleTextView() {
		return mTitleTextView;
	}

	public TextView getHelperTextView() {
		return mHelperTextView;
	}

	/**
	 * The title's own colour (from its font), as opposed to an error colour.
	 */
	public int getTitleTextColor() {
		return mTitleTextColor;
	}

	public int getHelperTextColor() {
		return mHelperTextColor;
	}

	public void updateTitleFont(GBSettingsFont font) {
		mTitleTextColor = font.getColor();
		applyFont(mTitleTextView, font);
	}

	public void updateHelperFont(GBSettingsFont font) {
		mHelperTextColor = font.getColor();
		applyFont(mHelperTextView, font);
	}

	private static void applyFont(TextView view, GBSettingsFont font) {
		view.setTextColor(font.getColor());
		if (font.getSize() > 0) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());
		}
	}
}
