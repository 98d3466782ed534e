package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * The first row of the classic une list: the article's large image, its title and subtitle below.
 */
public class ArticleListClassicUneHeadlineIndicator extends ArticleListCellIndicator {

	public ArticleListClassicUneHeadlineIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_une_cell;
	}

	@Override
	protected boolean isLargeImage() {
		return true;
	}
}
