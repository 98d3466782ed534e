package com.obvizo.v2.core.common.navbar.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvizo.v2.R;

/**
 * A button of the navigation bar (back, overflow menu): a short label.
 */
public class CommonNavbarButton extends AppCompatTextView {

	public CommonNavbarButton(Context context, int labelRes) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelSize(R.dimen.detail_toolbar_item_padding);
		setPadding(padding, 0, padding, 0);
		setText(labelRes);
	}

	/**
	 * The button that opens a screen's menu.
	 */
	public static CommonNavbarButton createOverflowButton(Activity activity, String sectionId) {
		return new CommonNavbarButton(activity, R.string.navbar_overflow);
	}
}
