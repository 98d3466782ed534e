package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;

import com.obvizo.v2.R;

/**
 * Transitions played when a screen opens another.
 */
public abstract class NavigationAnimationUtils {

	/**
	 * To call right after startActivity: the new screen slides in from the right over the current
	 * one sliding out to the left.
	 */
	public static void overrideForwardAnimation(Activity activity, String sectionId) {
		activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
	}
}
