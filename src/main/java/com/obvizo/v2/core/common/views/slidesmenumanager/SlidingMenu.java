package com.obvizo.v2.core.common.views.slidesmenumanager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The app's sliding menu, with the members the podcast detail uses: attached to an activity
 * (SLIDING_CONTENT), it holds the activity's content above a menu on the right; showMenu slides
 * the content left by the menu's width (the menu fading in by the fade degree, a shadow at its
 * edge), a swipe to the left from the right edge does too (TOUCHMODE_MARGIN), and a tap on the
 * content slides it back.
 */
public class SlidingMenu extends FrameLayout {

	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private static final long SLIDE_DURATION = 250;
	private static final int MARGIN_DP = 24;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private final View mShadow;
	private int mBehindWidth;
	private float mFadeDegree;
	private boolean mMenuShowing;
	private float mDownX;
	private boolean mDownInMargin;
	private boolean mOpenedBySwipe;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(INVISIBLE);
		addView(mBehind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		mAbove = new FrameLayout(context);
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mShadow = new View(context);
		mShadow.setVisibility(INVISIBLE);
		addView(mShadow, new LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.END));
	}

	/**
	 * Only RIGHT: the menu is on the right.
	 */
	public void setMode(int mode) {
	}

	/**
	 * Only TOUCHMODE_MARGIN: a swipe from the right edge opens the menu.
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
		mShadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
		mShadow.requestLayout();
	}

	public void setShadowDrawable(int resId) {
		mShadow.setBackgroundResource(resId);
	}

	public void setBehindWidthRes(int resId) {
		mBehindWidth = getResources().getDimensionPixelSize(resId);
		mBehind.getLayoutParams().width = mBehindWidth;
		mBehind.requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
		mFadeDegree = fadeDegree;
	}

	/**
	 * Puts the activity's content view above the menu, in its place (SLIDING_CONTENT).
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		mAbove.addView(content);
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		mBehind.removeAllViews();
		mBehind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(VISIBLE);
		mShadow.setVisibility(VISIBLE);
		mBehind.setAlpha(1f - mFadeDegree);
		mBehind.animate().alpha(1f).setDuration(SLIDE_DURATION).start();
		mAbove.animate().translationX(-mBehindWidth).setDuration(SLIDE_DURATION).start();
		mShadow.animate().translationX(-mBehindWidth).setDuration(SLIDE_DURATION).start();
	}

	/**
	 * Slides the content back over the menu.
	 */
	public void showContent() {
		mMenuShowing = false;
		mAbove.animate().translationX(0).setDuration(SLIDE_DURATION).start();
		mShadow.animate().translationX(0).setDuration(SLIDE_DURATION).withEndAction(() -> {
			if (!mMenuShowing) {
				mBehind.setVisibility(INVISIBLE);
				mShadow.setVisibility(INVISIBLE);
			}
		}).start();
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mOpenedBySwipe = false;
				mDownInMargin = !mMenuShowing && ev.getX() >= getWidth() - MARGIN_DP * getResources().getDisplayMetrics().density;
				// A tap on the content beside the open menu closes it.
				return mMenuShowing && ev.getX() < getWidth() - mBehindWidth;
			case MotionEvent.ACTION_MOVE:
				if (mDownInMargin && mDownX - ev.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					mDownInMargin = false;
					mOpenedBySwipe = true;
					showMenu();
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMenuShowing && !mOpenedBySwipe && event.getActionMasked() == MotionEvent.ACTION_UP) {
			showContent();
		}
		return mMenuShowing;
	}
}
