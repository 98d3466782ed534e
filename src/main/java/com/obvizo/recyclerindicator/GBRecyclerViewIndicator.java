package com.obvizo.recyclerindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One cell of a list: the object it shows, how to make its view (getViewCell), how to set the
 * view up once with the list's UI parameters (initCell) and how to fill it for a position
 * (refreshCell).
 *
 * @param <T> the object shown
 * @param <P> the UI parameters of the cell
 */
public abstract class GBRecyclerViewIndicator<T, P extends BaseUIParameters> {

	private final T objectData;

	public GBRecyclerViewIndicator(T objectData) {
		this.objectData = objectData;
	}

	public T getObjectData() {
		return objectData;
	}

	public abstract View getViewCell(Context context, ViewGroup parent);

	public abstract void initCell(GBRecyclerViewHolder holder, P params);

	public abstract void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, P params, int position, int column);

	public abstract P getUIParameters(String sectionId);

	/**
	 * The share of the list's width that the cell takes in a grid: the whole row by default.
	 */
	public float getViewWidth() {
		return 1f;
	}

	/**
	 * False when a cell view must not be shared with another indicator of the same class: the
	 * indicator then gets a view of its own, set up and filled by this same instance.
	 */
	public boolean isViewAllowedReuse() {
		return true;
	}
}
