/*
 * Lists one item type T from a section's feed, with one plain cell per item in feed order.
 * Subclasses supply the type, the detail activity, the cell layout and how an item fills its cell.
 * The adapter keeps only T items from the data it receives and wraps each one in an ItemIndicator
 * in a single-column list. A tap collects the ids of all loaded T items and the tapped item's
 * place among them, then starts the detail activity on it with the forward animation.
 */
package com.obvizo.v2.core.common.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section's list of items of one type, one plain cell each in feed order; a tap opens the type's
 * detail pager on the tapped item, with the extras of the detail screens ("items_ids",
 * "subsectionIndex", "selectedItem", "sectionIndex").
 *
 * @param <T> the items shown
 */
public abstract class ItemListFragment<T extends GBItem> extends AbsBaseListFragment {

	/**
	 * Filters both the cells and the ids sent to the detail screen; items of any other class are
	 * skipped.
	 */
	protected abstract Class<T> getItemClass();

	protected abstract Class<? extends Activity> getDetailActivity();

	/**
	 * Inflated once per cell in getViewCell, without attaching to the parent.
	 */
	protected abstract int getCellLayout();

	/**
	 * Shows the item in its cell (a view of getCellLayout()).
	 */
	protected abstract void fillCell(View cell, T item);

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new ItemListAdapter(context, sectionId);
	}

	@Override
	protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
		// The ids come from every loaded item of the type, so the detail pager can page through
		// the whole list.
		ArrayList<String> ids = new ArrayList<>();
		int selected = 0;
		for (Object item : getmItemsList()) {
			if (getItemClass().isInstance(item)) {
				// Identity check: the adapter received a copy of the list holding these same
				// objects. For example, [A sound, B article, C sound] with T = sound and C tapped
				// gives ids [A, C] and selected 1. With no match, selected stays 0.
				if (item == indicator.getObjectData()) {
					selected = ids.size();
				}
				ids.add(((GBItem) item).getId());
			}
		}
		Activity activity = getActivity();
		Intent intent = new Intent(activity, getDetailActivity());
		intent.putStringArrayListExtra("items_ids", ids);
		intent.putExtra("subsectionIndex", mSubsectionIndex);
		intent.putExtra("selectedItem", selected);
		// The section id travels under the key sectionIndex.
		intent.putExtra("sectionIndex", mSectionId);
		activity.startActivity(intent);
		// Runs right after startActivity, with the section id, to apply the forward transition.
		NavigationAnimationUtils.overrideForwardAnimation(activity, mSectionId);
	}

	/**
	 * The items of the list's type, one ItemIndicator cell each.
	 */
	private class ItemListAdapter extends GBBaseRecyclerAdapter {

		ItemListAdapter(Context context, String sectionId) {
			super(context, sectionId);
		}

		@Override
		public void addListData(List<?> items, boolean isRefresh) {
			// Items that are not T are dropped, so adapter positions count only T items.
			List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
			for (Object item : items) {
				if (getItemClass().isInstance(item)) {
					indicators.add(new ItemIndicator(getItemClass().cast(item)));
				}
			}
			// AbsBaseListFragment's onUpdateAdapterData passes the whole loaded list with
			// isRefresh true.
			addGBListIndicators(indicators, isRefresh);
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}

		@Override
		public int getGBColumnsCount() {
			// One column with a linear layout makes a plain vertical list.
			return 1;
		}
	}

	private class ItemIndicator extends GBRecyclerViewIndicator<T, BaseUIParameters> {

		ItemIndicator(T item) {
			super(item);
		}

		@Override
		public View getViewCell(Context context, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(getCellLayout(), parent, false);
		}

		@Override
		public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
		}

		@Override
		public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
			// Fills the recycled view from this indicator's item each time it is bound.
			fillCell(holder.getView(), getObjectData());
		}

		@Override
		public BaseUIParameters getUIParameters(String sectionId) {
			// These cells read no section settings, so a bare parameters object is enough.
			return new BaseUIParameters();
		}
	}
}
