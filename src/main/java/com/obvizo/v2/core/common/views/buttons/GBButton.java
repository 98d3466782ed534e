package com.obvizo.v2.core.common.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, usable in layouts in place of Button.
 */
public class GBButton extends AppCompatButton {

	public GBButton(Context context) {
		super(context);
	}

	public GBButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GBButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
