package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.v2.R;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;

/**
 * Base of the widget cells: the widget's content (getWidgetContent, on the widget background
 * colour) holding the container that subclasses inflate their layout into (mContent) and four
 * thin border lines. A subclass looks up its own views in findViews, which initUI calls, once
 * its layout is inflated.
 */
public abstract class WidgetCommonCell extends FrameLayout {

	protected ViewGroup mContent;
	protected View mLeftBorder;
	protected View mTopBorder;
	protected View mRightBorder;
	protected View mBottomBorder;
	private View mWidgetContent;

	public WidgetCommonCell(Context context) {
		super(context);
		init(context);
		// A cell made in code fills the width of its list.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public WidgetCommonCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WidgetCommonCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this, true);
		mWidgetContent = findViewById(R.id.widget_content);
		mContent = findViewById(R.id.widget_cell_content);
		mLeftBorder = findViewById(R.id.widget_border_left);
		mTopBorder = findViewById(R.id.widget_border_top);
		mRightBorder = findViewById(R.id.widget_border_right);
		mBottomBorder = findViewById(R.id.widget_border_bottom);
	}

	/**
	 * Looks up the subclass's views in its inflated layout.
	 */
	protected abstract void findViews();

	/**
	 * Finds the subclass's views, lays the cell out in the widget's reading direction and paints
	 * the widget background.
	 */
	public void initUI(WidgetCommonBaseUIParameters uiParams) {
		findViews();
		setLayoutDirection(uiParams.mIsRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
		mWidgetContent.setBackgroundColor(uiParams.mCellBackgroundColor);
	}

	public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
		mLeftBorder.setVisibility(left ? VISIBLE : GONE);
		mTopBorder.setVisibility(top ? VISIBLE : GONE);
		mRightBorder.setVisibility(right ? VISIBLE : GONE);
		mBottomBorder.setVisibility(bottom ? VISIBLE : GONE);
	}

	public View getWidgetContent() {
		return mWidgetContent;
	}
}
