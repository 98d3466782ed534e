/*
 * Keeps the adapter's indicators in display order and maps each one to a view type: indicators
 * that allow reuse share one type per class, and the others get a type of their own.
 * getItemViewType records the latest indicator of each type, and onCreateViewHolder then asks that
 * indicator to make and set up the cell. The UI parameters are fetched once per type and passed to
 * both initCell and refreshCell. Subclasses feed indicators in through addGBListIndicators, either
 * replacing the list or appending to it.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of indicators: subclasses turn the list's objects into indicators (addListData) and say
 * how the list is laid out. Indicators of one class share their cell views and UI parameters,
 * unless they refuse reuse.
 */
public abstract class GBBaseRecyclerAdapter extends RecyclerView.Adapter<GBRecyclerViewHolder> {

	public enum GBRecyclerLayoutManagerType {
		LINEAR_LAYOUT, GRID_LAYOUT
	}

	/**
	 * A tap on a cell, with its indicator and position.
	 */
	public interface OnCellClickListener {
		void onCellClick(View view, GBRecyclerViewIndicator indicator, int position);
	}

	protected final Context mContext;
	protected final String mPageId;
	private final GBBaseAdapterConfigs mConfigs;
	private final List<GBRecyclerViewIndicator> mIndicators = new ArrayList<>();
	/**
	 * Keys are indicator classes, or the indicator object itself when it refuses reuse; values are
	 * view types numbered 0, 1, 2 in the order the keys are first seen.
	 */
	private final Map<Object, Integer> mViewTypes = new HashMap<>();
	/**
	 * Last indicator seen for each view type; onCreateViewHolder depends on getItemViewType having
	 * been called for that type first, which RecyclerView does before creating a holder.
	 */
	private final SparseArray<GBRecyclerViewIndicator> mTypeIndicators = new SparseArray<>();
	/**
	 * Cached per view type, so getUIParameters runs once for all cells sharing a type, not once
	 * per bind.
	 */
	private final SparseArray<BaseUIParameters> mTypeParameters = new SparseArray<>();
	private OnCellClickListener mOnCellClickListener;

	public GBBaseRecyclerAdapter(Context context, String pageId) {
		this(context, new GBBaseAdapterConfigs.Builder().build(), pageId);
	}

	public GBBaseRecyclerAdapter(Context context, GBBaseAdapterConfigs configs, String pageId) {
		mContext = context;
		mConfigs = configs;
		mPageId = pageId;
	}

	public abstract void addListData(List<?> items, boolean isRefresh);

	public abstract GBRecyclerLayoutManagerType getLayoutManagerType();

	public abstract int getGBColumnsCount();

	/**
	 * Shows the indicators: in place of the current ones on a refresh, else after them.
	 */
	protected void addGBListIndicators(List<GBRecyclerViewIndicator> indicators, boolean isRefresh) {
		if (isRefresh) {
			mIndicators.clear();
		}
		mIndicators.addAll(indicators);
		notifyDataSetChanged();
	}

	public int getGBItemsCount() {
		return mIndicators.size();
	}

	public GBRecyclerViewIndicator getIndicator(int position) {
		return mIndicators.get(position);
	}

	public GBBaseAdapterConfigs getConfigs() {
		return mConfigs;
	}

	public void setOnCellClickListener(OnCellClickListener listener) {
		mOnCellClickListener = listener;
	}

	@Override
	public int getItemCount() {
		return mIndicators.size();
	}

	@Override
	public int getItemViewType(int position) {
		GBRecyclerViewIndicator indicator = mIndicators.get(position);
		Object key = indicator.isViewAllowedReuse() ? indicator.getClass() : indicator;
		Integer type = mViewTypes.get(key);
		if (type == null) {
			// The map's size is the next free number: with types 0 and 1 already known, a new key
			// gets type 2.
			type = mViewTypes.size();
			mViewTypes.put(key, type);
		}
		mTypeIndicators.put(type, indicator);
		return type;
	}

	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public GBRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		GBRecyclerViewIndicator indicator = mTypeIndicators.get(viewType);
		GBRecyclerViewHolder holder = new GBRecyclerViewHolder(indicator.getViewCell(mContext, parent));
		indicator.initCell(holder, getParameters(viewType, indicator));
		return holder;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(@NonNull final GBRecyclerViewHolder holder, int position) {
		final GBRecyclerViewIndicator indicator = mIndicators.get(position);
		// Set before refreshCell, so that a cell can take its taps for itself.
		holder.itemView.setOnClickListener(v -> {
			// Read when the tap happens rather than at bind time, since the item may have moved
			// since binding; NO_POSITION means the item is being removed, so the tap is ignored.
			int current = holder.getAdapterPosition();
			if (mOnCellClickListener != null && current != RecyclerView.NO_POSITION) {
				mOnCellClickListener.onCellClick(v, mIndicators.get(current), current);
			}
		});
		// Clamped to 1 so that a zero or negative column count cannot cause a division by zero;
		// with 3 columns, position 7 reports column 1.
		int columns = Math.max(1, getGBColumnsCount());
		indicator.refreshCell(holder, this, getParameters(holder.getItemViewType(), indicator), position, position % columns);
	}

	private BaseUIParameters getParameters(int viewType, GBRecyclerViewIndicator indicator) {
		BaseUIParameters parameters = mTypeParameters.get(viewType);
		if (parameters == null) {
			parameters = indicator.getUIParameters(mPageId);
			mTypeParameters.put(viewType, parameters);
		}
		return parameters;
	}
}
