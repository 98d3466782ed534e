package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.views.ArticleListCell;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * Base of the article list indicators that show an article in an ArticleListCell: each subclass
 * gives the cell's layout, and may show the large image or lay the cell out as a grid tile.
 */
public abstract class ArticleListCellIndicator extends GBRecyclerViewIndicator<GBArticle, CommonListCellBaseUIParameters> {

	protected ArticleListCellIndicator(GBArticle article) {
		super(article);
	}

	/** The layout of the cell. */
	protected abstract int getLayoutId();

	/** True for a cell whose image is big: it shows the large thumbnail. */
	protected boolean isLargeImage() {
		return false;
	}

	/** True for a tile of a grid: borders all round and no divider. */
	protected boolean isGridCell() {
		return false;
	}

	@Override
	public ArticleListCell getViewCell(Context context, ViewGroup parent) {
		return new ArticleListCell(context, getLayoutId());
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters params) {
		((ArticleListCell) holder.getView()).initUI(params);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position, int column) {
		ArticleListCell cell = (ArticleListCell) holder.getView();
		GBArticle article = getObjectData();
		cell.setArticle(article, params.mSectionId, isLargeImage() ? article.getLargeThumbnail() : article.getThumbnail(), true);
		int last = adapter.getGBItemsCount() - 1;
		if (isGridCell()) {
			cell.showBorders(true, true, true, true);
			cell.showDivider(false);
		} else {
			cell.showBorders(true, position == 0, true, position == last);
			// No divider after the last item.
			cell.showDivider(position != last);
		}
	}
}
