package com.obvizo.v2.core.common.views.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.views.material.edittext.validators.GBMandatoryFieldInputValidator;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;

import java.util.ArrayList;
import java.util.List;

/**
 * A form dropdown: its title, the list to choose from (an empty first entry means nothing chosen,
 * and the selected item is then "") and a helper line. In error the title takes the setting's
 * error colour.
 */
public class GBDropdown extends LinearLayout {

	private final TextView mTitleView;
	private final Spinner mSpinner;
	private final TextView mHelperView;
	private final List<GBMandatoryFieldInputValidator> mInputValidators = new ArrayList<>();
	private final int mTitleColor;
	private int mErrorColor;
	private List<String> mItems = new ArrayList<>();

	public GBDropdown(Context context) {
		this(context, null);
	}

	public GBDropdown(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTitleView = new TextView(context);
		addView(mTitleView);
		mSpinner = new Spinner(context, Spinner.MODE_DIALOG);
		mSpinner.setId(R.id.dropdown_spinner);
		addView(mSpinner);
		mHelperView = new TextView(context);
		mHelperView.setVisibility(GONE);
		addView(mHelperView);
		mTitleColor = mTitleView.getCurrentTextColor();
		mErrorColor = mTitleColor;
		setDropdownItemList(new ArrayList<>());
	}

	public String getSelectedItem() {
		Object item = mSpinner.getSelectedItem();
		return item == null ? "" : item.toString();
	}

	/**
	 * Selects the item; a text that is not in the list selects nothing.
	 */
	public void setSelectedItem(String item) {
		mSpinner.setSelection(Math.max(0, mItems.indexOf(item) + 1));
	}

	public void setDropdownItemList(ArrayList<String> items) {
		mItems = items;
		List<String> entries = new ArrayList<>();
		entries.add("");
		entries.addAll(items);
		mSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, entries));
	}

	public List<String> getDropdownItemList() {
		return mItems;
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	public void setError(boolean error) {
		mTitleView.setTextColor(error ? mErrorColor : mTitleColor);
	}

	/**
	 * Checks the selection against the validators and shows the error state when one fails.
	 */
	public void forceInputValidation() {
		boolean valid = true;
		for (GBMandatoryFieldInputValidator validator : mInputValidators) {
			valid &= validator.isValid(getSelectedItem());
		}
		setError(!valid);
	}

	public void setGBSettingsField(GBSettingsField field, boolean isRtl) {
		mErrorColor = field.getErrorColor();
		setLayoutDirection(isRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
	}

	public List<GBMandatoryFieldInputValidator> getInputValidators() {
		return mInputValidators;
	}

	public TextView getHelperView() {
		return mHelperView;
	}

	/**
	 * The space under the field, off for the last field of a form.
	 */
	public void setSpacingEnabled(boolean enabled) {
		setPadding(0, 0, 0, enabled ? getResources().getDimensionPixelSize(R.dimen.form_field_spacing) : 0);
	}
}
