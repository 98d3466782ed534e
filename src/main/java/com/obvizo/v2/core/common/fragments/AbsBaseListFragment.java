package com.obvizo.v2.core.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A section's list screen: its feed, read page by page from the data layer (the next page when the
 * list is scrolled to its end, the first again on a pull to refresh), shown through the adapter that
 * the subclass makes. A tap on a cell comes to processOnCellClick.
 */
public abstract class AbsBaseListFragment extends SimpleNavbarFragment implements IDataManager.ItemsListener {

	private final ArrayList mItemsList = new ArrayList();
	protected GBBaseRecyclerAdapter mAdapter;
	protected GBRecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private boolean mLoading;
	private boolean mHasMore;

	protected abstract GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId);

	protected abstract void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.list_fragment, getContentView(), true);
		mSwipeRefreshLayout = root.findViewById(R.id.swipe_refresh);
		mSwipeRefreshLayout.setColorSchemeColors(Settings.getGbsettingsNavbarPulltorefresh());
		mSwipeRefreshLayout.setOnRefreshListener(() -> loadItems(0));
		mRecyclerView = root.findViewById(R.id.recyclerview);
		mAdapter = generateAdapter(getContext(), mSectionId);
		mAdapter.setOnCellClickListener(this::processOnCellClick);
		mRecyclerView.setGBAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (mHasMore && !mLoading && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
					loadItems(mItemsList.size());
				}
			}
		});
		if (mItemsList.isEmpty()) {
			loadItems(0);
		} else {
			onUpdateAdapterData(new ArrayList<>(mItemsList));
		}
		return root;
	}

	/**
	 * Asks the data layer for the page of the feed from the offset; 0 reloads the list.
	 */
	protected void loadItems(int offset) {
		mLoading = true;
		DataManager.instance().getSectionItems(mSectionId, mSubsectionIndex, offset, Settings.getGbsettingsSectionsNbitems(mSectionId), this);
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
		mLoading = false;
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		if (!itemsContainer.isSuccess()) {
			return;
		}
		if (itemsContainer.getOffset() == 0) {
			mItemsList.clear();
		}
		mItemsList.addAll(itemsContainer.getItems());
		mHasMore = itemsContainer.hasMore();
		if (mAdapter != null) {
			// A copy, so that what the subclasses add for display stays out of the items.
			onUpdateAdapterData(new ArrayList<>(mItemsList));
		}
	}

	/**
	 * Shows the list: the items and whatever the subclass adds to them.
	 */
	protected void onUpdateAdapterData(List datas) {
		mAdapter.addListData(datas, true);
	}

	/**
	 * The section's items loaded so far, in feed order; never null.
	 */
	public List getmItemsList() {
		return mItemsList;
	}

	/**
	 * Margins of the list inside the screen; the list scrolls through them.
	 *
	 * @param belowNavbar unused here: the list always starts below the navigation bar, which is
	 *                    laid out above it
	 */
	protected void setTemplateMargins(int left, int top, int right, int bottom, boolean belowNavbar) {
		mRecyclerView.setPadding(left, top, right, bottom);
		mRecyclerView.setClipToPadding(false);
	}
}
