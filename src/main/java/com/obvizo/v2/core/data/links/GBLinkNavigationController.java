package com.obvizo.v2.core.data.links;

import android.content.Context;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;

/**
 * Follows a navigation link: a link to a section of the app shows that section's tab of the root
 * screen; a link with a url opens it in the app that handles it.
 */
public abstract class GBLinkNavigationController {

	/**
	 * @param fromHeader not read here; the callers pass false
	 */
	public static void openLinkNavigation(Context context, GBLinkNavigation link, boolean fromHeader) {
		if (link == null) {
			return;
		}
		if (Utils.isStringValid(link.getSectionId())) {
			if (context instanceof RootActivity) {
				((RootActivity) context).switchMenuEntry(link.getSectionId());
			}
		} else if (Utils.isStringValid(link.getUrl())) {
			IntentUtils.doActionView(context, link.getUrl());
		}
	}
}
