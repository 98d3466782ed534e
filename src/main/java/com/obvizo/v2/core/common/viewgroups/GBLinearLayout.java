package com.obvizo.v2.core.common.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose direction follows the app's reading direction.
 */
public class GBLinearLayout extends LinearLayout {

	public GBLinearLayout(Context context) {
		super(context);
	}

	public GBLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Lays the children out right to left when isRtl, else left to right.
	 */
	public void setIsRtl(boolean isRtl) {
		setLayoutDirection(isRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
	}
}
