/*
 * Draws the page dots for a GBRecyclerView that setRecyclerView attaches to, and redraws them as
 * it scrolls. The scroll listener and onDraw both use findCurrentPage, which reads the first
 * visible item of a LinearLayoutManager and moves on to the next page when less than half of that
 * item shows. With no recycler view or adapter attached, nothing is drawn. removeRecyclerView
 * detaches the listener.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.R;

/**
 * A row of dots, one per page of a horizontally paged GBRecyclerView, centred; the page mostly in
 * view is drawn in the "on" colour, the others in a faded one.
 */
public class RecyclerPagerIndicatorDots extends View {

	/** Alpha factor of the dots of the pages not in view. */
	private static final float OFF_ALPHA = 0.35f;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private final float mSpacing;
	private GBRecyclerView mRecyclerView;
	private int mOnColor = Color.WHITE;
	private int mCurrentPage;

	/**
	 * Redraws only when the computed page changes, so scrolling within a page does not invalidate
	 * the view on every frame.
	 */
	private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			int page = findCurrentPage();
			if (page != mCurrentPage) {
				mCurrentPage = page;
				invalidate();
			}
		}
	};

	public RecyclerPagerIndicatorDots(Context context) {
		this(context, null);
	}

	public RecyclerPagerIndicatorDots(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerPagerIndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mRadius = getResources().getDimension(R.dimen.article_list_pager_dots_radius);
		mSpacing = getResources().getDimension(R.dimen.article_list_pager_dots_spacing);
	}

	/**
	 * Follows the pages of recyclerView; the current page's dot takes onColor.
	 */
	public void setRecyclerView(GBRecyclerView recyclerView, int onColor) {
		// Detaches any earlier recycler view first, so the listener is never left on an old view
		// or added twice.
		removeRecyclerView();
		mRecyclerView = recyclerView;
		mOnColor = onColor;
		mCurrentPage = 0;
		recyclerView.addOnScrollListener(mScrollListener);
		invalidate();
	}

	public void removeRecyclerView() {
		if (mRecyclerView != null) {
			mRecyclerView.removeOnScrollListener(mScrollListener);
			mRecyclerView = null;
		}
		invalidate();
	}

	/**
	 * The background colour with its alpha multiplied by opacity (0 to 1).
	 */
	public void setBackgroundColor(int color, float opacity) {
		setBackgroundColor(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * opacity)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is one diameter plus the spacing above and below, plus padding; with a radius
		// of 4 and spacing of 6 that gives 8 + 12 = 20 px before padding, and resolveSize can
		// shrink it to the parent's limit.
		int height = Math.round(2 * mRadius + 2 * mSpacing) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Clamped because findCurrentPage can return first + 1, which is past the last page when
		// the last one is scrolled partly out.
		int current = Math.min(findCurrentPage(), count - 1);
		float step = 2 * mRadius + mSpacing;
		// Each dot takes one step except the last, which has no trailing space; 3 dots with a
		// radius of 4 and spacing of 6 give steps of 14 and a row of 42 - 6 = 36.
		float rowWidth = count * step - mSpacing;
		float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// This is the centre of the leftmost dot; with 100 px of content and a 36 px row it is
		// (100 - 36) / 2 + 4 = 36.
		float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + mRadius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		for (int i = 0; i < count; i++) {
			// In RTL the leftmost dot stands for the last page, so page 0 is drawn on the right.
			int page = rtl ? count - 1 - i : i;
			mPaint.setColor(page == current ? mOnColor
					: ColorUtils.setAlphaComponent(mOnColor, Math.round(Color.alpha(mOnColor) * OFF_ALPHA)));
			canvas.drawCircle(x + i * step, y, mRadius, mPaint);
		}
	}

	private int getPageCount() {
		if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
			return 0;
		}
		return mRecyclerView.getAdapter().getItemCount();
	}

	/**
	 * The first page in view, or the next one when less than half of it shows.
	 */
	private int findCurrentPage() {
		if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return 0;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
		int first = layoutManager.findFirstVisibleItemPosition();
		View page = layoutManager.findViewByPosition(first);
		if (page == null || page.getWidth() == 0) {
			// With no laid-out view, for example before the first layout when first is -1, this
			// falls back to page 0.
			return Math.max(first, 0);
		}
		// Visible width is measured inside the recycler's padding; for a 300 px page with 140 px
		// showing, 280 < 300, so the next page counts as current.
		int left = Math.max(page.getLeft(), mRecyclerView.getPaddingLeft());
		int right = Math.min(page.getRight(), mRecyclerView.getWidth() - mRecyclerView.getPaddingRight());
		return (right - left) * 2 < page.getWidth() ? first + 1 : first;
	}
}
