package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;

/**
 * Transitions played when a screen opens another.
 */
public abstract class NavigationAnimationUtils {

	/**
	 * How a screen opened by a link comes in.
	 */
	public enum NavigationAnimationType {
		/**
		 * From the right, the current screen leaving to the left.
		 */
		LATERAL
	}

	/**
	 * The transition of a screen that a link opens: every link's screen comes in from the side.
	 */
	public static NavigationAnimationType getAnimationType(GBLinkContextBundle contextBundle) {
		return NavigationAnimationType.LATERAL;
	}

	/**
	 * To call right after startActivity: the new screen slides in from the right over the current
	 * one sliding out to the left.
	 */
	public static void overrideForwardAnimation(Activity activity, String sectionId) {
		activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
	}

	/**
	 * As overrideForwardAnimation(activity, sectionId), for the transition type (LATERAL, the only
	 * one).
	 */
	public static void overrideForwardAnimation(Activity activity, NavigationAnimationType type) {
		activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
	}
}
