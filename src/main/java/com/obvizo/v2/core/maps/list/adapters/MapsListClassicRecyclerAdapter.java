/*
 * Turns each batch of loaded items into one indicator per GBMaps, skipping everything else, and
 * hands the indicators to the base adapter with the refresh flag. The rows are a single-column
 * linear list. Each indicator inflates its cell in getViewCell and fills it in refreshCell from
 * its place.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBMaps;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of a maps section's list, one cell each (its title, its address under it), in the
 * order of the list's items.
 */
public class MapsListClassicRecyclerAdapter extends GBBaseRecyclerAdapter {

	public MapsListClassicRecyclerAdapter(Context context, String sectionId) {
		super(context, sectionId);
	}

	@Override
	public void addListData(List<?> items, boolean isRefresh) {
		List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
		// Non-GBMaps items are dropped, so cell positions count places only. An empty batch still
		// hands over an empty indicator list.
		for (Object item : items) {
			if (item instanceof GBMaps) {
				indicators.add(new MapsListClassicIndicator((GBMaps) item));
			}
		}
		addGBListIndicators(indicators, isRefresh);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		// One column, matching the linear layout.
		return 1;
	}

	/**
	 * A place's cell: its title, and its address when it has one.
	 */
	static class MapsListClassicIndicator extends GBRecyclerViewIndicator<GBMaps, BaseUIParameters> {

		MapsListClassicIndicator(GBMaps place) {
			super(place);
		}

		@Override
		public View getViewCell(Context context, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.maps_list_classic_cell, parent, false);
		}

		@Override
		public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
		}

		@Override
		public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
			GBMaps place = getObjectData();
			((TextView) holder.getView().findViewById(R.id.maps_list_title)).setText(place.getTitle());
			TextView address = holder.getView().findViewById(R.id.maps_list_address);
			// The text is always set, so a reused cell never keeps an earlier address. It is
			// hidden when Utils.isStringValid rejects the address, so an empty address takes no
			// space.
			address.setText(place.getAddress());
			address.setVisibility(Utils.isStringValid(place.getAddress()) ? View.VISIBLE : View.GONE);
		}

		@Override
		public BaseUIParameters getUIParameters(String sectionId) {
			// Each call returns new default parameters; the cells use none of them.
			return new BaseUIParameters();
		}
	}
}
