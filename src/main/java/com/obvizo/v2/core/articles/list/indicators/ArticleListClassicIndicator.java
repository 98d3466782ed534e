package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A row of the classic article list: thumbnail on the left, title and subtitle beside it.
 */
public class ArticleListClassicIndicator extends ArticleListCellIndicator {

	public ArticleListClassicIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_classic_cell;
	}
}
