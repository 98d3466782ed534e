package com.obvizo.v2.core.events.detail.views;

import android.content.Context;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;

/**
 * The toolbar of the event detail screen, in its navbar: the section's buttons (favorite,
 * comments, share, add to calendar).
 */
public class EventDetailToolbarUp extends AbstractToolbar {

	public EventDetailToolbarUp(Context context) {
		super(context);
	}

	/**
	 * Shows the comment button when the event takes comments, with their number.
	 */
	public void showCommentButton(boolean show, int nbComments) {
		showItem(CommonToolbarItem.ToolbarItemType.COMMENT, show);
		CommonToolbarItem item = getItem(CommonToolbarItem.ToolbarItemType.COMMENT);
		if (item != null) {
			item.setText(getContext().getString(R.string.detail_toolbar_comment_count, nbComments));
		}
	}

	public void showAddEventButton(boolean show) {
		showItem(CommonToolbarItem.ToolbarItemType.ADD, show);
	}
}
