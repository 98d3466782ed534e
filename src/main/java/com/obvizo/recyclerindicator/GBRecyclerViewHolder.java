package com.obvizo.recyclerindicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the cell view that an indicator made.
 */
public class GBRecyclerViewHolder extends RecyclerView.ViewHolder {

	public GBRecyclerViewHolder(View itemView) {
		super(itemView);
	}

	public View getView() {
		return itemView;
	}
}
