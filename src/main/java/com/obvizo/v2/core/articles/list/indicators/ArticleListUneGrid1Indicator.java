package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * The first tile of the une grid list, over the whole row: the headline of the classic une list,
 * as a grid tile.
 */
public class ArticleListUneGrid1Indicator extends ArticleListClassicUneHeadlineIndicator {

	public ArticleListUneGrid1Indicator(GBArticle article) {
		super(article);
	}

	@Override
	protected boolean isGridCell() {
		return true;
	}
}
