package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.obvizo.v2.data.Settings;

/**
 * Holds the title text of a list item, aligned as the section's "titleAlign" says.
 */
public class ItemTitleView extends FrameLayout {

	private final GBTextView mTitleView;

	public ItemTitleView(Context context) {
		this(context, null);
	}

	public ItemTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mTitleView = new GBTextView(context);
		addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Aligns the title: "center", "right", else the start of the reading direction.
	 */
	public void initUI(String sectionId) {
		String align = Settings.getGbsettingsSectionsTitlealign(sectionId);
		int gravity;
		if ("center".equals(align)) {
			gravity = Gravity.CENTER_HORIZONTAL;
		} else if ("right".equals(align)) {
			gravity = Gravity.RIGHT;
		} else {
			gravity = Settings.getGbsettingsIsrtl() ? Gravity.RIGHT : Gravity.LEFT;
		}
		mTitleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
	}

	public GBTextView getTitleView() {
		return mTitleView;
	}
}
