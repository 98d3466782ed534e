package com.obvizo.v2.core.sounds.detail.views;

import android.app.Activity;
import android.content.Context;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;

/**
 * The podcast detail's toolbar that slides in from the right: the section's buttons (share,
 * favorite, comments, purchase) in a column.
 */
public class SoundPodcastDetailToolbarSwipe extends AbstractToolbar {

	public SoundPodcastDetailToolbarSwipe(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * The buttons as AbstractToolbar makes them, one under the other.
	 */
	@Override
	public void initUI(Activity activity, String sectionId, CommonToolbarListener listener) {
		super.initUI(activity, sectionId, listener);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Shows the comment button when the sound takes comments, with their number; else removes it.
	 */
	public void showCommentButtonUsingVisibilityGone(boolean enabled, int nbComments) {
		showItem(CommonToolbarItem.ToolbarItemType.COMMENT, enabled);
		CommonToolbarItem item = getItem(CommonToolbarItem.ToolbarItemType.COMMENT);
		if (item != null) {
			item.setText(getContext().getString(R.string.detail_toolbar_comment_count, nbComments));
		}
	}

	public void showPurchaseButtonUsingVisibilityGone(boolean show) {
		showItem(CommonToolbarItem.ToolbarItemType.PURCHASE, show);
	}
}
