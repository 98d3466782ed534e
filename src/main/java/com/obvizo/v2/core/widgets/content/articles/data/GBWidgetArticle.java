package com.obvizo.v2.core.widgets.content.articles.data;

import android.view.View;

import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A widget item that shows one article (type 23: a page of the article banner).
 */
public class GBWidgetArticle extends GBWidgetItem {

	private GBArticle article;

	public GBArticle getArticle() {
		return article;
	}

	/**
	 * Builds an article item. The inherited setters used in the chains are declared again so that
	 * a chain keeps this builder's type.
	 */
	public static class Builder extends GBWidgetItem.Builder {

		public Builder(String widgetId, int widgetType) {
			super(new GBWidgetArticle(), widgetId, widgetType);
		}

		@Override
		public GBWidgetArticle build() {
			return (GBWidgetArticle) itemBuilt;
		}

		public Builder setArticle(GBArticle article) {
			((GBWidgetArticle) itemBuilt).article = article;
			return this;
		}

		@Override
		public Builder setId(String id) {
			super.setId(id);
			return this;
		}

		@Override
		public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
			super.setParentWidgetSectionId(parentWidgetSectionId);
			return this;
		}

		@Override
		public Builder setClickListener(View.OnClickListener clickListener) {
			super.setClickListener(clickListener);
			return this;
		}
	}
}
