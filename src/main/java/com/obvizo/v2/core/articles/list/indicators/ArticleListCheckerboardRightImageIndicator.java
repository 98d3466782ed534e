package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A row of the checkerboard list with the texts on the left half and the image on the right.
 */
public class ArticleListCheckerboardRightImageIndicator extends ArticleListCellIndicator {

	public ArticleListCheckerboardRightImageIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_checkerboard_right_cell;
	}

	@Override
	protected boolean isLargeImage() {
		return true;
	}
}
