package com.obvizo.v2.core.articles.list.indicators;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A tile of the grid article list: image on top, title and subtitle below.
 */
public class ArticleListGridIndicator extends ArticleListCellIndicator {

	public ArticleListGridIndicator(GBArticle article) {
		super(article);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.article_list_grid_cell;
	}

	@Override
	protected boolean isGridCell() {
		return true;
	}

	@Override
	public float getViewWidth() {
		return 0.5f;
	}
}
