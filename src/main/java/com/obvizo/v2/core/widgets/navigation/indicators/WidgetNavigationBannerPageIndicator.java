/*
 * Supplies a slideshow page with what it shows of one navigation element: its title and its image,
 * with no subtitle line.
 */
package com.obvizo.v2.core.widgets.navigation.indicators;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetBannerPageIndicator;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

/**
 * A page of a navigation slideshow (item types 69 and 70): the element's image and title.
 */
public class WidgetNavigationBannerPageIndicator extends WidgetBannerPageIndicator {

	public WidgetNavigationBannerPageIndicator(GBWidgetListNavigation item) {
		super(item);
	}

	private GBLinkNavigationElement getElement() {
		return ((GBWidgetListNavigation) widgetItem).getGBLinkNavigation();
	}

	@Override
	protected String getTitle() {
		return getElement().getTitle();
	}

	@Override
	protected String getSubtitle() {
		return null;
	}

	@Override
	protected String getImageId() {
		// The image URL also serves as the image id, so two elements with the same URL share one
		// id.
		return getElement().getImageUrl();
	}

	@Override
	protected String getImageUrl() {
		return getElement().getImageUrl();
	}
}
