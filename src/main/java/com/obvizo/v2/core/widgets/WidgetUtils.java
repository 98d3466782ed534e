package com.obvizo.v2.core.widgets;

import android.app.Activity;
import android.content.Context;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * Sizes shared by the widgets.
 */
public abstract class WidgetUtils {

	/**
	 * Height in px of a widget that fills the section's screen: the screen less the status bar and
	 * the root's tab bar, and less the section's navigation bar when removeNavbarHeight.
	 */
	public static int getHeightForFullScreenWidget(Context context, boolean removeNavbarHeight, String parentSectionId) {
		int height = context.getResources().getDisplayMetrics().heightPixels
				- context.getResources().getDimensionPixelSize(R.dimen.browsing_tabbar_bottom_height);
		if (context instanceof Activity) {
			height -= UiUtils.getStatusBarHeight((Activity) context);
		}
		if (removeNavbarHeight) {
			height -= NavbarUtils.getCollapsedNavbarHeight(parentSectionId);
		}
		return height;
	}
}
