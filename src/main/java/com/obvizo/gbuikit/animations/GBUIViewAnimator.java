package com.obvizo.gbuikit.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A view animation of the UI kit, built as init(view).bounce(dx, dy).duration(ms).build().play():
 * the bounce moves the view by (dx, dy) pixels and back.
 */
public final class GBUIViewAnimator {

	private final AnimatorSet animatorSet;

	private GBUIViewAnimator(AnimatorSet animatorSet) {
		this.animatorSet = animatorSet;
	}

	public static Builder init(View view) {
		return new Builder(view);
	}

	public void play() {
		animatorSet.start();
	}

	/**
	 * The animation being built.
	 */
	public static final class Builder {
		private final View view;
		private float dx;
		private float dy;
		private long duration;

		private Builder(View view) {
			this.view = view;
		}

		public Builder bounce(float dx, float dy) {
			this.dx = dx;
			this.dy = dy;
			return this;
		}

		public Builder duration(long duration) {
			this.duration = duration;
			return this;
		}

		public GBUIViewAnimator build() {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, dx, 0f),
					ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dy, 0f));
			set.setDuration(duration);
			return new GBUIViewAnimator(set);
		}
	}
}
