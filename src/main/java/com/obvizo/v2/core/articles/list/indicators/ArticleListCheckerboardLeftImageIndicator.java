package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A row of the checkerboard list with the image on the left half and the texts on the right.
 */
public class ArticleListCheckerboardLeftImageIndicator extends ArticleListCellIndicator {

	public ArticleListCheckerboardLeftImageIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_checkerboard_left_cell;
	}

	@Override
	protected boolean isLargeImage() {
		return true;
	}
}
