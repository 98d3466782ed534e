package com.obvizo.v2.core.bookmarks.views;

import android.content.Context;

import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;

/**
 * The toolbar of the bookmark pager: the buttons of the bookmark section's detail toolbar
 * (favorite, comments, share, font minus and plus), the font buttons only on an article or a
 * video.
 */
public class BookmarkDetailToolbarUp extends AbstractToolbar {

	public BookmarkDetailToolbarUp(Context context) {
		super(context);
	}

	/**
	 * Shows the buttons that apply to the page shown, an item of section sectionId: the font buttons
	 * for an article or a video only; never the add-to-calendar button.
	 */
	public void refreshButtonsState(String sectionId, boolean isArticleOrVideo) {
		showItem(CommonToolbarItem.ToolbarItemType.FONT_MINUS, isArticleOrVideo);
		showItem(CommonToolbarItem.ToolbarItemType.FONT_PLUS, isArticleOrVideo);
		showItem(CommonToolbarItem.ToolbarItemType.ADD, false);
	}
}
