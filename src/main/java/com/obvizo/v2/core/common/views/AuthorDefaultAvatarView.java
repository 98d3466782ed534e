package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The round badge shown in place of an author's photo: the text (the author's initials) centred
 * in white on a grey disc.
 */
public class AuthorDefaultAvatarView extends GBTextView {

	public AuthorDefaultAvatarView(Context context) {
		super(context);
		init();
	}

	public AuthorDefaultAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AuthorDefaultAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		GradientDrawable disc = new GradientDrawable();
		disc.setShape(GradientDrawable.OVAL);
		disc.setColor(Color.GRAY);
		setBackground(disc);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setMaxLines(1);
	}
}
