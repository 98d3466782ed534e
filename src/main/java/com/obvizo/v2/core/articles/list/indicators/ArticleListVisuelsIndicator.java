/*
 * Binds one article to an ArticleListVisuelsCell for the recycler indicator framework, without the
 * ArticleListCellIndicator base the other article indicators share. getViewCell builds the cell,
 * getUIParameters derives the visuels params of a section, initCell styles the cell from those
 * params, and refreshCell fills it with this article's data for a position in the adapter. Each
 * optional text goes through setTextOrHide, so a card only takes the room of what the article
 * carries.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.list.views.ArticleListVisuelsCell;
import com.obvizo.v2.core.articles.list.views.ArticleListVisuelsCell.ArticleListVisuelsCellUIParams;
import com.obvizo.v2.core.common.views.GBImageView;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A card of the visuels article list: the article's large image, then its title, subtitle line,
 * summary and call to action. Articles carry no author, so the author line stays hidden.
 */
public class ArticleListVisuelsIndicator extends GBRecyclerViewIndicator<GBArticle, ArticleListVisuelsCellUIParams> {

	public ArticleListVisuelsIndicator(GBArticle article) {
		super(article);
	}

	@Override
	public ArticleListVisuelsCell getViewCell(Context context, ViewGroup parent) {
		return new ArticleListVisuelsCell(context);
	}

	@Override
	public ArticleListVisuelsCellUIParams getUIParameters(String sectionId) {
		return new ArticleListVisuelsCellUIParams().generateParameters(sectionId);
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, ArticleListVisuelsCellUIParams params) {
		ArticleListVisuelsCell cell = (ArticleListVisuelsCell) holder.getView();
		cell.initUI(params);
		cell.getAuthorContainer().setVisibility(View.GONE);
		// The card's title stands out: bold, and large when the settings give no size.
		cell.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
		if (params.mTitleFont.getSize() <= 0) {
			// getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX; the default unit
			// would scale it a second time.
			cell.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
					cell.getResources().getDimension(R.dimen.article_list_une_title_text_size));
		}
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, ArticleListVisuelsCellUIParams params, int position, int column) {
		ArticleListVisuelsCell cell = (ArticleListVisuelsCell) holder.getView();
		GBArticle article = getObjectData();
		cell.getTitleView().setText(article.getTitle());
		setTextOrHide(cell.getSubtitleView(), article.formatSubtitle(params.mSectionId));
		setTextOrHide(cell.getSummaryView(), article.getSummary());
		setTextOrHide(cell.getCtaView(), article.getCta());
		String imageUrl = article.getLargeThumbnail();
		// Only a null or empty URL hides the image, so a URL made of spaces still shows it, unlike
		// the texts in setTextOrHide. setImageUrl runs in both cases with the article id.
		cell.getIconView().setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
		((GBImageView) cell.getIconView()).setImageUrl(article.getId(), imageUrl);
		// last is -1 for an empty adapter. With three items last is 2: position 0 gets the second
		// border flag, position 2 the fourth flag and no divider. With one item, position 0 gets
		// both flags and no divider.
		int last = adapter.getGBItemsCount() - 1;
		cell.showBorders(true, position == 0, true, position == last);
		// No divider after the last item.
		cell.showDivider(position != last);
	}

	/**
	 * The text is set even when the view is hidden, so a reused cell never keeps the previous
	 * article's text. Null, empty and whitespace-only text all hide the view; for example "  " is
	 * hidden.
	 */
	private static void setTextOrHide(TextView view, String text) {
		view.setText(text);
		view.setVisibility(text == null || text.trim().isEmpty() ? View.GONE : View.VISIBLE);
	}
}
