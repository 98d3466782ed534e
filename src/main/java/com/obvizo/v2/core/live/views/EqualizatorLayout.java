/*
 * Draws five equal-width bars along the bottom of a horizontal row. start gives each bar its own
 * endless up-and-down height animation, and stop cancels them and sets every bar back to a fifth
 * of its height. The list of animators doubles as the running state: it is empty exactly when the
 * bars stand still.
 */
package com.obvizo.v2.core.live.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screen's equalizer: a row of bars that go up and down while the stream plays (start)
 * and stand still, low, when it doesn't (stop).
 */
public class EqualizatorLayout extends LinearLayout {

	private static final int BARS = 5;
	private static final long[] DURATIONS = {420, 560, 380, 500, 460};

	private final List<View> mBars = new ArrayList<>();
	private final List<ValueAnimator> mAnimators = new ArrayList<>();

	public EqualizatorLayout(Context context) {
		this(context, null);
	}

	public EqualizatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// Two density-independent pixels on each side of a bar, so at density 3 this is 6 px and
		// neighbouring bars sit 12 px apart.
		int gap = (int) (2 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < BARS; i++) {
			View bar = new View(context);
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			params.setMargins(gap, 0, gap, 0);
			bar.setPivotY(0);
			bar.setScaleY(0.2f);
			addView(bar, params);
			mBars.add(bar);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		for (View bar : mBars) {
			// With the pivot at the bottom edge, scaling keeps each bar's foot fixed and moves
			// only its top.
			bar.setPivotY(h);
		}
	}

	public void setColorEqualizator(int color) {
		for (View bar : mBars) {
			bar.setBackgroundColor(color);
		}
	}

	public void start() {
		// Without this guard, a second start would add a second animator to each bar.
		if (!mAnimators.isEmpty()) {
			return;
		}
		for (int i = 0; i < mBars.size(); i++) {
			final View bar = mBars.get(i);
			ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f);
			// Bar i takes DURATIONS[i % 5], so bar 2 runs 380 ms each way and the bars drift out
			// of step.
			animator.setDuration(DURATIONS[i % DURATIONS.length]);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.addUpdateListener(a -> bar.setScaleY((Float) a.getAnimatedValue()));
			animator.start();
			mAnimators.add(animator);
		}
	}

	public void stop() {
		for (ValueAnimator animator : mAnimators) {
			animator.cancel();
		}
		mAnimators.clear();
		for (View bar : mBars) {
			bar.setScaleY(0.2f);
		}
	}

	/**
	 * Whether the bars move.
	 */
	public boolean isStarted() {
		return !mAnimators.isEmpty();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The animators repeat forever, so they are cancelled when the view leaves the window.
		stop();
		super.onDetachedFromWindow();
	}
}
