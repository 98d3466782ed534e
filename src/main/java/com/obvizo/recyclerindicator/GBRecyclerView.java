/*
 * Picks a layout manager from the adapter's layout type and orientation before attaching the
 * adapter, and can attach or detach a PagerSnapHelper so the list pages. In grid mode, each
 * indicator's width share is turned into a span count.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as its GB adapter asks (linear or grid, in the adapter's orientation),
 * with an optional paging effect for horizontal lists.
 */
public class GBRecyclerView extends RecyclerView {

	public enum SwipeHorizontalEffect {
		NONE, PAGER_EFFECT, CAROUSEL_PAGER_EFFECT
	}

	private SwipeHorizontalEffect mSwipeHorizontalEffect = SwipeHorizontalEffect.NONE;
	private PagerSnapHelper mSnapHelper;

	public GBRecyclerView(Context context) {
		super(context);
	}

	public GBRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGBAdapter(final GBBaseRecyclerAdapter adapter) {
		int orientation = adapter.getConfigs().getLayoutManagerOrientation();
		if (adapter.getLayoutManagerType() == GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.GRID_LAYOUT) {
			// Clamped to at least 1, since GridLayoutManager needs a positive span count.
			final int columns = Math.max(1, adapter.getGBColumnsCount());
			GridLayoutManager manager = new GridLayoutManager(getContext(), columns, orientation, false);
			manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// The width share is scaled to spans and rounded, then kept within 1..columns:
					// with 4 columns, a share of 0.5 gives 2 spans and 0.1 gives 1 instead of 0.
					return Math.max(1, Math.min(columns, Math.round(adapter.getIndicator(position).getViewWidth() * columns)));
				}
			});
			setLayoutManager(manager);
		} else {
			setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
		}
		setAdapter(adapter);
	}

	/**
	 * The pager effects stop the list on one page at a time.
	 */
	public void setSwipeHorizontalEffect(SwipeHorizontalEffect effect) {
		mSwipeHorizontalEffect = effect;
		// At most one helper is created, so switching between the two pager effects keeps the same
		// one attached; NONE detaches it and drops it.
		if (effect != SwipeHorizontalEffect.NONE && mSnapHelper == null) {
			mSnapHelper = new PagerSnapHelper();
			mSnapHelper.attachToRecyclerView(this);
		} else if (effect == SwipeHorizontalEffect.NONE && mSnapHelper != null) {
			mSnapHelper.attachToRecyclerView(null);
			mSnapHelper = null;
		}
	}

	public SwipeHorizontalEffect getSwipeHorizontalEffect() {
		return mSwipeHorizontalEffect;
	}
}
