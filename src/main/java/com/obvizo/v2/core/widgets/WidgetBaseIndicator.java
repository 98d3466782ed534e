package com.obvizo.v2.core.widgets;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.gbuikit.utils.GBUiUtils;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * Base of the indicators of widget items: refreshCell shows the item's top and bottom borders
 * (on a WidgetCommonCell) and gives the cell the item's click listener; subclasses place the cell
 * with the item's margins (manageMargins) and round its corners (manageWidgetCorners).
 */
public abstract class WidgetBaseIndicator extends GBRecyclerViewIndicator<GBWidgetItem, CommonListCellBaseUIParameters> {

	protected final GBWidgetItem widgetItem;

	public WidgetBaseIndicator(GBWidgetItem itemToWrap) {
		super(itemToWrap);
		widgetItem = itemToWrap;
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position, int column) {
		if (holder.itemView instanceof WidgetCommonCell) {
			((WidgetCommonCell) holder.itemView).showBorders(false, widgetItem.showBorderTop(), false, widgetItem.showBorderBottom());
		}
		if (widgetItem.getClickListener() != null) {
			holder.itemView.setOnClickListener(widgetItem.getClickListener());
		} else {
			holder.itemView.setOnClickListener(null);
			holder.itemView.setClickable(false);
		}
	}

	/**
	 * Gives the cell the widget's top and bottom margins when the item asks for them, and, unless
	 * onlyVerticalMargin, the start margin when it is the first of childrenCount cells of a row and
	 * the end margin when it is the last.
	 */
	protected void manageMargins(View cell, CommonListCellBaseUIParameters params, int childPosition, int childrenCount, boolean onlyVerticalMargin) {
		if (!(cell.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
		layoutParams.topMargin = widgetItem.shoudlApplyMarginTop() ? params.mMarginTop : 0;
		layoutParams.bottomMargin = widgetItem.shouldApplyMarginBottom() ? params.mMarginBottom : 0;
		layoutParams.setMarginStart(!onlyVerticalMargin && childPosition == 0 ? params.mMarginLeft : 0);
		layoutParams.setMarginEnd(!onlyVerticalMargin && childPosition == childrenCount - 1 ? params.mMarginRight : 0);
		cell.setLayoutParams(layoutParams);
	}

	/**
	 * Clips the widget's content to the corners of the widget's shape that the item asks for.
	 */
	protected void manageWidgetCorners(View cell, CommonListCellBaseUIParameters params) {
		if (!(cell instanceof WidgetCommonCell)) {
			return;
		}
		final View content = ((WidgetCommonCell) cell).getWidgetContent();
		final float radius = params.mShape == null ? 0 : GBUiUtils.INSTANCE.getRadiusForShape(cell.getContext(),
				new GBUIShape(params.mShape.getType(), params.mShape.getRadius()));
		final boolean top = widgetItem.shouldApplyTopCorners();
		final boolean bottom = widgetItem.shouldApplyBottomCorners();
		final boolean left = widgetItem.shouldApplyLeftCorners();
		final boolean right = widgetItem.shouldApplyRightCorners();
		if (radius <= 0 || !(top || bottom || left || right)) {
			content.setClipToOutline(false);
			return;
		}
		content.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				// The corners not asked for fall outside the view, out of sight.
				int extra = Math.round(radius);
				outline.setRoundRect(left ? 0 : -extra, top ? 0 : -extra,
						view.getWidth() + (right ? 0 : extra), view.getHeight() + (bottom ? 0 : extra), radius);
			}
		});
		content.setClipToOutline(true);
	}
}
