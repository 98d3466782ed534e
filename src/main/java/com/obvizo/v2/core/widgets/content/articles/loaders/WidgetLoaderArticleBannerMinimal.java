/*
 * Turns a loaded data list into one full-screen, horizontally paged banner of article cards.
 * createGBWidgetItemsFromDataList copies the incoming list and wraps each GBArticle in a
 * GBWidgetArticle whose click opens the article detail screen at that item. It then packs the
 * cards into one GBWidgetBannerItem in mWidgetItems and calls notifyDataRefreshed. The banner's
 * height and its under-navbar placement both derive from isUnderNavbarEnabled(0), and its top
 * margin depends on whether the widget header is enabled.
 */
package com.obvizo.v2.core.widgets.content.articles.loaders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;
import com.obvizo.v2.core.widgets.WidgetUtils;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.articles.data.GBWidgetArticle;

import java.util.ArrayList;
import java.util.List;

public class WidgetLoaderArticleBannerMinimal extends WidgetLoaderContent {

	
public WidgetLoaderArticleBannerMinimal(Context context, String widgetId,
			WidgetLoader.WidgetLoaderListener resourceReadyListener) {
		super(context, widgetId, resourceReadyListener);
	}
	

	@Override
	protected int getItemsNumber() {
		// Caps the requested count at 24: a parent value of 50 yields 24, while 10 stays 10.
		return Math.min(24, super.getItemsNumber());
	}
	
	@Override
	public void createGBWidgetItemsFromDataList(List data)
	{
		// A shallow copy: the click listeners capture this list, so later changes to the caller's
		// list don't shift the positions they pass on.
		final List items = new ArrayList(data);
		// Clearing first makes each call rebuild the widget items from scratch instead of
		// appending to earlier ones.
		mWidgetItems.clear();
		mHeaderOnlyVerticalMargins = true;

		List gbWigetArticles = new ArrayList<>();
		boolean hasHeaderActivated = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);
		
		for (int i = 0; i < items.size(); i++)
		{
			Object object = items.get(i);
			// Non-article entries are skipped but still advance i, so itemPosition stays an index
			// into the full copied list; with [other, article], the article gets position 1.
			if (object instanceof GBArticle)
			{
				final GBArticle article = (GBArticle) object;
				final int itemPosition=i;		
				final GBWidgetArticle gbWidgetArticle = new GBWidgetArticle.Builder(mWidgetId, 23).setArticle(article).setId(article.getId()).setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
						.setClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v)
							{
								// Passes the whole copied list plus the index, so the detail
								// screen receives every item and the one to start from.
								Intent intent = NavigationAndDetailsFactory.createArticleDetailIntent(mParentSectionWidgetId, items, itemPosition, mContext);
								// Build intent and start it
								startActivityWithAnim(intent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
							}
						}).build();
				gbWigetArticles.add(gbWidgetArticle);
				
			}
			
		}

		// With no articles, no banner is added and mWidgetItems stays empty, but
		// notifyDataRefreshed still runs below.
		if (!gbWigetArticles.isEmpty())
		{
			// The height call receives the negation of isUnderNavbarEnabled(0), while
			// setShouldBeginUnderNavbar receives it directly; the top margin is applied only when
			// the header setting is off, and the id is the widget id plus "_BANNER".
			final GBWidgetBannerItem gbWigetBanner = new GBWidgetBannerItem.Builder(mWidgetId, 20).setOnlyVerticalMargin(true).setWidgetItemsList(gbWigetArticles)

			.setDisplayPagerIndicator(true)
			.setApplyIndicatorBottomMargin(true)
			.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
			.setWidgetHeight(WidgetUtils.getHeightForFullScreenWidget(mContext, !isUnderNavbarEnabled(0),mParentSectionWidgetId))
			.setShouldBeginUnderNavbar(isUnderNavbarEnabled(0))
			.setSpanWidth(1f)

			.setId(mWidgetId+"_BANNER").setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
			.setShoulApplyMarginTop(!hasHeaderActivated)
			.setShoulApplyMarginBottom(true)
			.build();


			mWidgetItems.add(gbWigetBanner);
		}
		// Reached on every path, so listeners also hear about an empty rebuild.
		notifyDataRefreshed();
	}

	@Override
	protected boolean applyTopBorderToHeader() {
		// The header above this banner gets no top border.
		return false;
	}

}
