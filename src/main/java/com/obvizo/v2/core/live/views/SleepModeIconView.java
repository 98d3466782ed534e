/*
 * Builds a horizontal row of a square icon and a text beside it. initUI creates both children, so
 * it must run before setIconState, setText or getText. Calling initUI again removes the old
 * children and rebuilds the row with the new tint and the icon off.
 */
package com.obvizo.v2.core.live.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.R;

/**
 * The sleep timer's icon on the live screen, with its text beside it (the time left while the
 * timer runs): its on or off look, in the player's tint.
 */
public class SleepModeIconView extends LinearLayout {

	private ImageView mIcon;
	private TextView mText;
	/**
	 * Set by initUI so that setIconState can tint each drawable it sets.
	 */
	private int mTintColor;

	public SleepModeIconView(Context context) {
		this(context, null);
	}

	public SleepModeIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public void initUI(int tintColor) {
		mTintColor = tintColor;
		removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.live_player_sleep_mode_icon_size);
		mIcon = new ImageView(getContext());
		addView(mIcon, new LayoutParams(size, size));
		mText = new TextView(getContext());
		mText.setTextColor(tintColor);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The gap is a quarter of the icon's side: a 48 px icon gets a 12 px margin before the
		// text.
		params.leftMargin = size / 4;
		addView(mText, params);
		setIconState(false);
	}

	public void setIconState(boolean on) {
		mIcon.setImageResource(on ? R.drawable.ic_gbicongeneric_sleep_mode_on : R.drawable.ic_gbicongeneric_sleep_mode_off);
		// SRC_IN keeps the drawable's shape and alpha and paints it entirely in the tint.
		mIcon.setColorFilter(mTintColor, PorterDuff.Mode.SRC_IN);
		// The selected state follows on, so any selector keyed on it matches the timer's state.
		mIcon.setSelected(on);
	}

	public void setText(String text) {
		mText.setText(text);
	}

	public String getText() {
		return mText.getText().toString();
	}
}
