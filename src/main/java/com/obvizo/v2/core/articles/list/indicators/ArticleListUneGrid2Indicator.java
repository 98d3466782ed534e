package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A tile of the une grid list after the first: the grid list's tile.
 */
public class ArticleListUneGrid2Indicator extends ArticleListGridIndicator {

	public ArticleListUneGrid2Indicator(GBArticle article) {
		super(article);
	}
}
