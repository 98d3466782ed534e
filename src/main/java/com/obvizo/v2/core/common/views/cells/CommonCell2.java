package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.gbuikit.utils.GBUiUtils;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Base of the list cells: a content container (mContent) that subclasses inflate their layout
 * into, framed by four thin border lines and a divider line at the bottom, all in the colours of
 * the section settings and hidden until shown.
 */
public class CommonCell2 extends FrameLayout {

	protected ViewGroup mContent;
	private View mBorderLeft;
	private View mBorderTop;
	private View mBorderRight;
	private View mBorderBottom;
	private View mDivider;

	public CommonCell2(Context context) {
		super(context);
		init(context);
		// A cell made in code fills the width of its list.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public CommonCell2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonCell2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.common_cell2, this, true);
		mContent = findViewById(R.id.cell_content);
		mBorderLeft = findViewById(R.id.cell_border_left);
		mBorderTop = findViewById(R.id.cell_border_top);
		mBorderRight = findViewById(R.id.cell_border_right);
		mBorderBottom = findViewById(R.id.cell_border_bottom);
		mDivider = findViewById(R.id.cell_divider);
	}

	/**
	 * Colours the borders and divider, paints the cell background and lays the cell out in the
	 * section's reading direction.
	 */
	public void initUI(CommonListCellBaseUIParameters params) {
		mBorderLeft.setBackgroundColor(params.mBorderColor);
		mBorderTop.setBackgroundColor(params.mBorderColor);
		mBorderRight.setBackgroundColor(params.mBorderColor);
		mBorderBottom.setBackgroundColor(params.mBorderColor);
		mDivider.setBackgroundColor(params.mDividerColor);
		setCellBackgroundColor(params.mCellBackgroundColor);
		setLayoutDirection(params.mIsRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
	}

	/**
	 * Colours the borders and the divider; the divider is drawn as a plain line whatever its type.
	 */
	public void initUI(int borderColor, SettingsConstants.SeparatorType dividerType, int dividerColor) {
		mBorderLeft.setBackgroundColor(borderColor);
		mBorderTop.setBackgroundColor(borderColor);
		mBorderRight.setBackgroundColor(borderColor);
		mBorderBottom.setBackgroundColor(borderColor);
		mDivider.setBackgroundColor(dividerColor);
	}

	/**
	 * Colours the borders and the divider, and paints the cell background of the section.
	 */
	public void initUI(int borderColor, SettingsConstants.SeparatorType dividerType, int dividerColor, String sectionId,
			int cellBackgroundColor) {
		initUI(borderColor, dividerType, dividerColor);
		setCellBackgroundColor(cellBackgroundColor);
	}

	/**
	 * Pads the content by the common cell padding on every side.
	 */
	public void addCommonPadding() {
		int padding = getResources().getDimensionPixelSize(R.dimen.article_list_cell_padding);
		mContent.setPadding(padding, padding, padding, padding);
	}

	/**
	 * Gives the content the cell background colour with the corners of the section's shape, and
	 * clips the content to them; withBorder adds a 1 px stroke in the border colour.
	 */
	public void applyBackgroundShape(CommonListCellBaseUIParameters params, boolean withBorder) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(params.mCellBackgroundColor);
		float radius = params.mShape == null ? 0 : GBUiUtils.INSTANCE.getRadiusForShape(getContext(),
				new GBUIShape(params.mShape.getType(), params.mShape.getRadius()));
		background.setCornerRadius(radius);
		if (withBorder) {
			background.setStroke(1, params.mBorderColor);
		}
		mContent.setBackground(background);
		mContent.setClipToOutline(radius > 0);
	}

	/**
	 * Colours the content background, keeping the shape that applyBackgroundShape gave it.
	 */
	public void setCellBackgroundColor(int color) {
		Drawable background = mContent.getBackground();
		if (background instanceof GradientDrawable) {
			((GradientDrawable) background).setColor(color);
		} else {
			mContent.setBackgroundColor(color);
		}
	}

	public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
		mBorderLeft.setVisibility(left ? VISIBLE : GONE);
		mBorderTop.setVisibility(top ? VISIBLE : GONE);
		mBorderRight.setVisibility(right ? VISIBLE : GONE);
		mBorderBottom.setVisibility(bottom ? VISIBLE : GONE);
	}

	/**
	 * The divider is the line that separates this cell from the next one.
	 */
	public void showDivider(boolean show) {
		mDivider.setVisibility(show ? VISIBLE : GONE);
	}
}
