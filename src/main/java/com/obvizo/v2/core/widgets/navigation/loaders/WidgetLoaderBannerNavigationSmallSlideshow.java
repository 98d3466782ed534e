/*
 * Builds a swipeable navigation banner like the full-screen variant, but with a fixed height
 * chosen from a setting. buildGBWidgetItems reads the configured elements from WidgetsSettings and
 * makes each one a GBWidgetListNavigation page that opens its link on click. It picks one of two
 * dimension resources through the banner-height setting and adds the collapsed navbar height when
 * the banner begins under the navbar. The single GBWidgetBannerItem goes into mWidgetItems before
 * notifyDataRefreshed.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

import java.util.ArrayList;
import java.util.List;

public class WidgetLoaderBannerNavigationSmallSlideshow extends WidgetLoaderNavigation {

	public WidgetLoaderBannerNavigationSmallSlideshow(Context context, String widgetId,
			WidgetLoader.WidgetLoaderListener resourceReadyListener) {
		super(context, widgetId, resourceReadyListener);
	}
	
	@Override
	public void buildGBWidgetItems()
	{

		
		final List categories = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);
		// Cleared first so each rebuild replaces the previous banner.
		mWidgetItems.clear();

		mHeaderOnlyVerticalMargins = true;

		
		
		List gbwigetNavigation = new ArrayList<>();
		

		for(int i=0; i < categories.size();i++)
		{
			
			// A direct cast: any non-GBLinkNavigationElement entry throws ClassCastException.
			final GBLinkNavigationElement navigationElement = (GBLinkNavigationElement) categories.get(i);

			// Border flags mark the first page's top and the last page's bottom; with one element
			// both are set. Ids are index strings, unique only within this banner.
			final GBWidgetListNavigation gbWidget = new GBWidgetListNavigation.Builder(mWidgetId, 69).setGBLinkNavigation(navigationElement).setSpanWidth(1f).setParentWidgetSectionId(mParentSectionWidgetId).setShowBorderBottom(i == categories.size() - 1).setShowBorderTop(i == 0).setId(String.valueOf(i)).setClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					  GBLinkNavigationController.openLinkNavigation(mContext, navigationElement.getLink(), false);

				}
			}).build();
			
			gbwigetNavigation.add(gbWidget);
			
		}

		// An empty element list adds no banner, but notifyDataRefreshed still runs.
		if (!gbwigetNavigation.isEmpty())
		{
			
			// The initial 0 is always overwritten by one of the two branches below.
			int heightBannerItem = 0;
			int bannerheightsetting = WidgetsSettings.getGbsettingsWidgetsBannerheight(mWidgetId);
			// A setting of 0 selects the big height resource; every other value, negative ones
			// included, selects the small one.
			if (bannerheightsetting ==0)
			{
				heightBannerItem = mContext.getResources().getDimensionPixelSize(R.dimen.widget_banner_navigation_small_slideshow_big_height);
			}
			else
			{
				heightBannerItem = mContext.getResources().getDimensionPixelSize(R.dimen.widget_banner_navigation_small_slideshow_small_height);
			}
			
			// The height adds the collapsed navbar height only when the banner begins under the
			// navbar; if the resource resolved to 200 px and the navbar to 56 px, the banner would
			// be 256 px. The top margin applies when the header setting is off, since allowHeader
			// returns true.
			final GBWidgetBannerItem gbBannerItem = new GBWidgetBannerItem.Builder(mWidgetId, 20).setWidgetItemsList(gbwigetNavigation)

			.setDisplayPagerIndicator(true)
			.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
			.setOnlyVerticalMargin(false)
			.setWidgetHeight(heightBannerItem+( isUnderNavbarEnabled(0) ? NavbarUtils.getCollapsedNavbarHeight(mParentSectionWidgetId):0)	)
			.setId(mWidgetId+"_BANNER").setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
			.setShoulApplyMarginTop(!allowHeader() || !WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId))
			.setShoulApplyMarginBottom(true)
			.setShouldBeginUnderNavbar(isUnderNavbarEnabled(0))
			.setShouldApplyLeftCorners(true).setShouldApplyTopCorners(true).setShouldApplyRightCorners(true).setShouldApplyBottomCorners(true)
			.build();
			mWidgetItems.add(gbBannerItem);
		}
		notifyDataRefreshed();
	}

	@Override
	protected boolean allowHeader() {
		// Returning true leaves the top-margin choice above to the header setting.
		return true;
	}

	@Override
	protected boolean applyTopBorderToHeader() {
		return false;
	}
}
