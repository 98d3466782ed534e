package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A row of the slideshow list after the slideshow: title and subtitle, thumbnail at the end.
 */
public class ArticleListSlideshowCell2Indicator extends ArticleListCellIndicator {

	public ArticleListSlideshowCell2Indicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_slideshow_row_cell;
	}
}
