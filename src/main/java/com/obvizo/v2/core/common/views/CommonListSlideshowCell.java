package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.content.GBArticle;

import java.util.List;

/**
 * A list cell that shows indicators as the pages of a horizontal pager, with a row of dots under
 * it. A tap on an article page is reported with the page's position.
 */
public class CommonListSlideshowCell extends CommonCell2 {

	/**
	 * A tap on the article page at position.
	 */
	public interface OnSlideshowClickListener {
		void onClickItem(int position);
	}

	private final GBRecyclerView mRecyclerView;
	private final RecyclerPagerIndicatorDots mDots;
	private OnSlideshowClickListener mListener;
	private CommonSlideshowCellUIParameters mParams;
	private SlideshowAdapter mAdapter;

	public CommonListSlideshowCell(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.common_list_slideshow_cell, mContent, true);
		mRecyclerView = findViewById(R.id.slideshow_recyclerview);
		mDots = findViewById(R.id.slideshow_dots);
	}

	/**
	 * Sets the cell up; the pages are inset by the section's left and right margins.
	 */
	public void initUI(OnSlideshowClickListener listener, CommonSlideshowCellUIParameters params) {
		super.initUI(params);
		mListener = listener;
		mParams = params;
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setPadding(params.mMarginLeft, 0, params.mMarginRight, 0);
		mRecyclerView.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT);
	}

	/**
	 * Shows the indicators as the pages, from the first (after initUI); the same objects as shown already leave
	 * the pager where it is.
	 */
	public void addIndicators(List<GBRecyclerViewIndicator> indicators) {
		if (mAdapter != null && mAdapter.showsSameObjects(indicators)) {
			return;
		}
		mAdapter = new SlideshowAdapter(getContext(), mParams.mSectionId);
		mAdapter.setOnCellClickListener((view, indicator, position) -> {
			// Ad pages take their taps themselves; other pages are no article to open.
			if (mListener != null && indicator.getObjectData() instanceof GBArticle) {
				mListener.onClickItem(position);
			}
		});
		mAdapter.addListData(indicators, true);
		mRecyclerView.setGBAdapter(mAdapter);
		mDots.setRecyclerView(mRecyclerView, mParams.mPagerOnColor);
		mDots.setVisibility(indicators.size() > 1 ? VISIBLE : GONE);
	}

	public View getRecyclerIndicatorDots() {
		return mDots;
	}

	/**
	 * The parameters of the slideshow cell: those of every list cell, plus the colour of the dot
	 * of the page in view (the title colour).
	 */
	public static class CommonSlideshowCellUIParameters extends CommonListCellBaseUIParameters {
		public int mPagerOnColor;

		@Override
		public CommonSlideshowCellUIParameters generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			mPagerOnColor = mTitleFont.getColor();
			return this;
		}
	}

	/**
	 * The pages, in a horizontal list of one column.
	 */
	private static class SlideshowAdapter extends GBBaseRecyclerAdapter {

		SlideshowAdapter(Context context, String sectionId) {
			super(context, new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(RecyclerView.HORIZONTAL).build(), sectionId);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void addListData(List<?> items, boolean isRefresh) {
			addGBListIndicators((List<GBRecyclerViewIndicator>) items, isRefresh);
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}

		@Override
		public int getGBColumnsCount() {
			return 1;
		}

		boolean showsSameObjects(List<GBRecyclerViewIndicator> indicators) {
			if (indicators.size() != getGBItemsCount()) {
				return false;
			}
			for (int i = 0; i < indicators.size(); i++) {
				if (indicators.get(i).getObjectData() != getIndicator(i).getObjectData()) {
					return false;
				}
			}
			return true;
		}
	}
}
