package com.obvizo.v2.core.articles.list.indicators;

import android.graphics.Color;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.list.views.ArticleListCell;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A page of the article slideshow: the article's large image, with its title and subtitle laid
 * over the bottom of the image (on a dark shade) for BOTTOM_OF_IMAGE, else under the image.
 */
public class ArticleListSlideshowCell1PageIndicator extends ArticleListCellIndicator {

	private final SettingsConstants.ContentPosition mContentPosition;

	public ArticleListSlideshowCell1PageIndicator(GBArticle article, SettingsConstants.ContentPosition contentPosition) {
		super(article);
		mContentPosition = contentPosition;
	}

	private boolean isContentOnImage() {
		return mContentPosition == SettingsConstants.ContentPosition.BOTTOM_OF_IMAGE;
	}

	@Override
	protected int getLayoutId() {
		return isContentOnImage() ? R.layout.article_list_slideshow_page_cell : R.layout.article_list_slideshow_page_below_cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters params) {
		super.initCell(holder, params);
		ArticleListCell cell = (ArticleListCell) holder.getView();
		// The page lies on the slideshow cell, which has its own background.
		cell.setCellBackgroundColor(Color.TRANSPARENT);
		if (isContentOnImage()) {
			// The texts lie on the dark shade: the section's font colours (white by default) when
			// they read on black, else white. The params' fonts were made readable on the cell
			// background instead.
			cell.getTitleView().setTextColor(CommonListCellBaseUIParameters.readableColor(
					Settings.getGbsettingsSectionsTitlefont(params.mSectionId).getColor(), Color.BLACK, Color.WHITE));
			cell.getSubtitleView().setTextColor(CommonListCellBaseUIParameters.readableColor(
					Settings.getGbsettingsSectionsSubtitlefont(params.mSectionId).getColor(), Color.BLACK, Color.WHITE));
		}
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position, int column) {
		ArticleListCell cell = (ArticleListCell) holder.getView();
		GBArticle article = getObjectData();
		cell.setArticle(article, params.mSectionId, article.getLargeThumbnail(), false);
		cell.showBorders(false, false, false, false);
		cell.showDivider(false);
	}
}
