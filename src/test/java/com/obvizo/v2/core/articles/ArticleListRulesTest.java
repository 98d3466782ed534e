/*
 * Checks which cell each item gets from the article list adapters, and which article a tapped
 * slide opens once a native ad sits among the slides. The cells helper loads a list into an
 * adapter and reads back one indicator class per adapter position, so each assertion compares
 * lists of classes. The first two tests build adapters directly on the Robolectric application
 * context. The third launches the app through Launcher, using the settings and feed builders of
 * ArticleListsTest, and reaches the slideshow fragment of section s6.
 */
package com.obvizo.v2.core.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.list.adapters.ArticleListCheckerboardRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListClassicUneRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListGridUneRecyclerAdapter;
import com.obvizo.v2.core.articles.list.fragments.ArticleListSlideshowFragment;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardLeftImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardRightImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneHeadlineIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid2Indicator;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The article lists' rules: which cell each item gets, and which article a slide opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListRulesTest {

	/**
	 * Runs after every test and calls Launcher.stopAll, so what one launch started does not carry
	 * into the next test.
	 */
	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/**
	 * The id goes into the JSON text unescaped and is reused as the title, so it must hold no
	 * quote or backslash.
	 */
	private static GBArticle article(String id) throws Exception {
		return new GBArticle(new JSONObject("{\"type\":\"article\",\"id\":\"" + id + "\",\"title\":\"" + id + "\"}"));
	}

	/**
	 * Loads the items with addListData(items, true), then reads the indicator class of each
	 * position from 0 to getGBItemsCount() - 1. The count can be lower than items.size(): in the
	 * third assertion below, two inputs give one cell.
	 */
	private static List<Class<?>> cells(GBBaseRecyclerAdapter adapter, List<?> items) {
		adapter.addListData(items, true);
		Class<?>[] classes = new Class<?>[adapter.getGBItemsCount()];
		for (int i = 0; i < classes.length; i++) {
			classes[i] = adapter.getIndicator(i).getClass();
		}
		return Arrays.asList(classes);
	}

	@Test
	public void theUneListsGiveTheHeadlineCellToInputIndexZeroOnly() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Three articles: a gets the headline cell, while b and c get the regular Une cell.
		assertEquals(List.of(ArticleListClassicUneHeadlineIndicator.class, ArticleListClassicUneIndicator.class, ArticleListClassicUneIndicator.class),
				cells(new ArticleListClassicUneRecyclerAdapter(context, "s"), List.of(article("a"), article("b"), article("c"))));
		// With two articles, the grid Une list gives Grid1 to the first and Grid2 to the second.
		assertEquals(List.of(ArticleListUneGrid1Indicator.class, ArticleListUneGrid2Indicator.class),
				cells(new ArticleListGridUneRecyclerAdapter(context, "s"), List.of(article("a"), article("b"))));
		// Item 0 is no article: no headline, and item 1 keeps the regular cell.
		assertEquals(List.of(ArticleListClassicUneIndicator.class),
				cells(new ArticleListClassicUneRecyclerAdapter(context, "s"), List.of("other", article("b"))));
	}

	@Test
	public void theCheckerboardAlternatesSidesFromTheRightSkippingOtherItems() throws Exception {
		// Inputs a, b, "other", c give Right, Left, Right. The string gets no cell and does not
		// flip the side, so c, the third article, is back on the right.
		assertEquals(List.of(ArticleListCheckerboardRightImageIndicator.class, ArticleListCheckerboardLeftImageIndicator.class, ArticleListCheckerboardRightImageIndicator.class),
				cells(new ArticleListCheckerboardRecyclerAdapter(RuntimeEnvironment.getApplication(), "s"), List.of(article("a"), article("b"), "other", article("c"))));
	}

	@Test
	public void aSlideAfterTheNativeAdOpensTheArticleBeforeIt() throws Exception {
		// TEMPLATES puts the slideshow template at index 6, so section s6 is the slideshow, with
		// nbItems 20 and a feed of five articles.
		Launcher launcher = new Launcher().settings(ArticleListsTest.settings(null, 20));
		launcher.backend.setFeed("s6", ArticleListsTest.articles(5));
		Activity root = launcher.launch();
		((RootActivity) root).switchMenuEntry("s6");
		// Waits through Launcher.settle after the switch, before the fragment in root_content is
		// looked up and cast.
		Launcher.settle(600);
		ArticleListSlideshowFragment slideshow = (ArticleListSlideshowFragment) ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
		// An anonymous GBNativeAd with no overrides, given slide index 1 through setIndex before
		// onAdExists.
		GBNativeAd ad = new GBNativeAd() {
		};
		ad.setIndex(1);
		slideshow.onAdExists(ad);
		slideshow.onClickItem(2);
		// Slides 2 and 1 both start an activity with selectedItem 1, and slide 0 gives 0. The -1
		// default makes a missing extra fail the assertion.
		assertEquals(1, shadowOf(root).getNextStartedActivity().getIntExtra("selectedItem", -1));
		slideshow.onClickItem(1);
		assertEquals(1, shadowOf(root).getNextStartedActivity().getIntExtra("selectedItem", -1));
		slideshow.onClickItem(0);
		assertEquals(0, shadowOf(root).getNextStartedActivity().getIntExtra("selectedItem", -1));
		// Identity comparison confirms that the ad object did not enter the fragment's item list.
		assertTrue(slideshow.getmItemsList().stream().noneMatch(item -> item == ad));
	}
}
