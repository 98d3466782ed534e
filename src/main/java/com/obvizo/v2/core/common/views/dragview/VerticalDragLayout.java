package com.obvizo.v2.core.common.views.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content of a detail screen that can be dragged up or down to close it: when enabled, a
 * vertical drag moves the content with the finger; let go past a quarter of the height, the
 * listener is told to close the screen, else the content goes back. Drags that start above the
 * background top margin (over an opaque navbar) are left alone.
 */
public class VerticalDragLayout extends FrameLayout {

	/**
	 * Told when the content was dragged far enough to close the screen.
	 */
	public interface OnDragDismissListener {
		void onDragDismiss();
	}

	private boolean mIsDragEnabled = true;
	private int mBackgroundTopMargin;
	private OnDragDismissListener mListener;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private boolean mDragging;

	public VerticalDragLayout(Context context) {
		this(context, null);
	}

	public VerticalDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setIsDragEnabled(boolean enabled) {
		mIsDragEnabled = enabled;
	}

	public void setBackgroundTopMargin(int topMargin) {
		mBackgroundTopMargin = topMargin;
	}

	public void setOnDragDismissListener(OnDragDismissListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mIsDragEnabled) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - mDownX);
				float dy = Math.abs(ev.getY() - mDownY);
				mDragging = mDownY >= mBackgroundTopMargin && dy > mTouchSlop && dy > 2 * dx;
				break;
			default:
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mIsDragEnabled) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				moveContent(ev.getY() - mDownY);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float moved = ev.getY() - mDownY;
				mDragging = false;
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getHeight() / 4f && mListener != null) {
					mListener.onDragDismiss();
				} else {
					moveContent(0);
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	private void moveContent(float translationY) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setTranslationY(translationY);
		}
	}
}
