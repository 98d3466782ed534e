/*
 * Shows a widget's ad view in a full-width FrameLayout. Each refresh clears the cell, moves the ad
 * view over from any earlier parent, centres it horizontally and applies the widget's margins.
 * Because the indicator refuses reuse, each ad item gets its own view type and cell, and its UI
 * parameters come from the widget's id.
 */
package com.obvizo.v2.ads.core.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.ads.core.widgets.data.GBWidgetAds;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;

/**
 * The cell of a home ad widget item (GBWidgetAds): its ad view, centred, with the widget's
 * margins.
 */
public class GBWidgetAdsIndicator extends WidgetBaseIndicator {

	public GBWidgetAdsIndicator(GBWidgetItem itemToWrap) {
		super(itemToWrap);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		FrameLayout cell = new FrameLayout(context);
		// Fills the width and wraps the ad's height; an item with no ad view leaves the cell
		// empty.
		cell.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters params) {
	}

	/**
	 * The ad view has one parent at a time: it leaves the cell it was shown in before.
	 */
	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position, int column) {
		super.refreshCell(holder, adapter, params, position, column);
		FrameLayout cell = (FrameLayout) holder.itemView;
		View adView = ((GBWidgetAds) widgetItem).getAdView();
		// Cleared first so that a rebind never adds a second copy of the ad, or an older view, to
		// the cell.
		cell.removeAllViews();
		if (adView != null) {
			if (adView.getParent() instanceof ViewGroup) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			cell.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		}
		manageMargins(cell, params, 0, 1, true);
	}

	@Override
	public boolean isViewAllowedReuse() {
		return false;
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		// No section id is used; the parameters depend only on this widget's id, and the adapter
		// caches them for this item's own view type.
		return new WidgetCommonBaseUIParameters().generateWidgetParameters(null, widgetItem.getWidgetId());
	}
}
