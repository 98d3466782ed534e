package com.obvizo.v2.core.common.views.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.material.edittext.validators.GBMandatoryFieldInputValidator;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;

import java.util.ArrayList;
import java.util.List;

/**
 * A form text field: its title, the input between a left and a right indicator (shown when the
 * field setting names an icon for that side: "location" is the locate icon), and a helper line.
 * In error (setError, or a failed validator in forceInputValidation) the title takes the setting's
 * error colour.
 */
public class GBTextField extends LinearLayout {

	private final TextView mTitleView;
	private final EditText mEditText;
	private final ImageView mLeftIndicator;
	private final ImageView mRightIndicator;
	private final TextView mHelperView;
	private final List<GBMandatoryFieldInputValidator> mInputValidators = new ArrayList<>();
	private final int mTitleColor;
	private int mErrorColor;

	public GBTextField(Context context) {
		this(context, null);
	}

	public GBTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTitleView = new TextView(context);
		addView(mTitleView);
		LinearLayout row = new LinearLayout(context);
		mLeftIndicator = indicator(context, R.id.text_field_left_indicator);
		mEditText = new EditText(context);
		mRightIndicator = indicator(context, R.id.text_field_right_indicator);
		row.addView(mLeftIndicator);
		row.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		row.addView(mRightIndicator);
		addView(row);
		mHelperView = new TextView(context);
		mHelperView.setVisibility(GONE);
		addView(mHelperView);
		mTitleColor = mTitleView.getCurrentTextColor();
		mErrorColor = mTitleColor;
	}

	private static ImageView indicator(Context context, int id) {
		ImageView view = new ImageView(context);
		view.setId(id);
		view.setVisibility(GONE);
		return view;
	}

	public void setText(String text) {
		mEditText.setText(text);
	}

	public String getText() {
		return mEditText.getText().toString();
	}

	public String getTitle() {
		return mTitleView.getText().toString();
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
		mEditText.setHint(title);
	}

	public void setError(boolean error) {
		mTitleView.setTextColor(error ? mErrorColor : mTitleColor);
	}

	/**
	 * Checks the input against the validators and shows the error state when one fails.
	 */
	public void forceInputValidation() {
		boolean valid = true;
		for (GBMandatoryFieldInputValidator validator : mInputValidators) {
			valid &= validator.isValid(getText());
		}
		setError(!valid);
	}

	/**
	 * Takes the setting's error colour and its icons as they are now; the end icon goes left in
	 * right-to-left.
	 */
	public void setGBSettingsField(GBSettingsField field, boolean isRtl) {
		mErrorColor = field.getErrorColor();
		setLayoutDirection(isRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
		showIcon(isRtl ? mRightIndicator : mLeftIndicator, field.getLeftIconKey());
		showIcon(isRtl ? mLeftIndicator : mRightIndicator, field.getRightIconKey());
	}

	private static void showIcon(ImageView indicator, String key) {
		boolean shown = "location".equals(key);
		indicator.setImageResource(shown ? android.R.drawable.ic_menu_mylocation : 0);
		indicator.setContentDescription(shown ? key : null);
		indicator.setVisibility(shown ? VISIBLE : GONE);
	}

	public EditText getSimpleEditText() {
		return mEditText;
	}

	/**
	 * The space under the field, off for the last field of a form.
	 */
	public void setSpacingEnabled(boolean enabled) {
		setPadding(0, 0, 0, enabled ? getResources().getDimensionPixelSize(R.dimen.form_field_spacing) : 0);
	}

	public void setSingleLine(boolean singleLine) {
		mEditText.setSingleLine(singleLine);
	}

	public View getRightIndicator() {
		return mRightIndicator;
	}

	public View getLeftIndicator() {
		return mLeftIndicator;
	}

	public List<GBMandatoryFieldInputValidator> getInputValidators() {
		return mInputValidators;
	}

	public TextView getHelperView() {
		return mHelperView;
	}
}
