package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obvizo.v2.data.Settings;

/**
 * Base of a form's fields: initField reads the field's setting (its id, whether it is required,
 * its instructions and the reading direction of the section). Each field says whether it is filled,
 * shows its error, empties itself and gives its answer as a JSON fragment ("id":value).
 */
public abstract class GBFieldCommon extends LinearLayout {

	protected String mId;
	protected boolean mIsRtl;
	protected boolean mIsRequired;
	protected boolean mIsLastField;
	protected String mInstructions;

	public GBFieldCommon(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public GBFieldCommon(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public GBFieldCommon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	/**
	 * Reads the setting of the field fieldId of the form section.
	 */
	public void initField(String sectionId, String fieldId) {
		mId = fieldId;
		mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);
		mIsRequired = Settings.getGbsettingsSectionsFieldsRequired(sectionId, fieldId);
		mInstructions = Settings.getGbsettingsSectionsFieldsInstructions(sectionId, fieldId);
	}

	public boolean isRequired() {
		return mIsRequired;
	}

	/**
	 * Marks the field as the form's last one (or not) and lets it lay itself out for it.
	 */
	public void setLastField(boolean isLastField) {
		mIsLastField = isLastField;
		manageLastField();
	}

	/**
	 * The value escaped for a JSON string: backslashes and double quotes get a backslash,
	 * control characters are written as \\u escapes.
	 */
	protected String cleanQuotes(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : value.replace("\\", "\\\\").replace("\"", "\\\"").toCharArray()) {
			if (c < 0x20) {
				sb.append("\\u00").append(c < 0x10 ? "0" : "").append(Integer.toHexString(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public abstract void animateFieldError();

	public abstract void cleanField();

	public abstract String getFieldData();

	public abstract boolean isFieldFilled();

	public abstract boolean isRegexOK();

	public abstract void manageLastField();
}
