package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A row of the classic une list after the headline: thumbnail on the left, title and subtitle beside it.
 */
public class ArticleListClassicUneIndicator extends ArticleListCellIndicator {

	public ArticleListClassicUneIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_classic_cell;
	}
}
