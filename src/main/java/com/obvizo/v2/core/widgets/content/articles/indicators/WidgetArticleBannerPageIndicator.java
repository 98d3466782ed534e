package com.obvizo.v2.core.widgets.content.articles.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.widgets.WidgetBannerPageIndicator;
import com.obvizo.v2.core.widgets.content.articles.data.GBWidgetArticle;

/**
 * A page of the article banner (item type 23): the article's large image, its title, and its
 * subtitle line as its section formats it.
 */
public class WidgetArticleBannerPageIndicator extends WidgetBannerPageIndicator {

	public WidgetArticleBannerPageIndicator(GBWidgetArticle item) {
		super(item);
	}

	private GBArticle getArticle() {
		return ((GBWidgetArticle) widgetItem).getArticle();
	}

	@Override
	protected String getTitle() {
		return getArticle().getTitle();
	}

	@Override
	protected String getSubtitle() {
		return getArticle().formatSubtitle(widgetItem.getParentWidgetSectionId());
	}

	@Override
	protected String getImageId() {
		return getArticle().getId();
	}

	@Override
	protected String getImageUrl() {
		return getArticle().getLargeThumbnail();
	}
}
