package com.obvizo.v2.core.searchv4.views;

import android.content.Context;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;

/**
 * The toolbar of the search result pager: the buttons of the search section's detail toolbar
 * (favorite, comments with their count, share, font minus and plus, add to calendar), the font
 * buttons only on an article or a video, add to calendar only on an event.
 */
public class SearchDetailToolbarUp extends AbstractToolbar {

	public SearchDetailToolbarUp(Context context) {
		super(context);
	}

	/**
	 * Shows the buttons that apply to the item shown, of section sectionId: the font buttons for an
	 * article or a video, the add-to-calendar button for an event.
	 */
	public void refreshButtonsState(GBItem item, String sectionId, boolean isArticleOrVideo) {
		showItem(CommonToolbarItem.ToolbarItemType.FONT_MINUS, isArticleOrVideo);
		showItem(CommonToolbarItem.ToolbarItemType.FONT_PLUS, isArticleOrVideo);
		showItem(CommonToolbarItem.ToolbarItemType.ADD, item instanceof GBEvent);
	}

	/**
	 * Shows the item's number of comments after the comment button's label (the label alone for
	 * none).
	 */
	public void setNumberComments(int nbComments) {
		CommonToolbarItem item = getItem(CommonToolbarItem.ToolbarItemType.COMMENT);
		if (item != null) {
			String label = getResources().getString(R.string.detail_toolbar_comment);
			item.setText(nbComments > 0 ? label + " " + nbComments : label);
		}
	}
}
