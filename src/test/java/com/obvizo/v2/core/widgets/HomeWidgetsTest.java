/*
 * Drives the home tab's widget list from launch. An article banner fed by "feed1" opens articles
 * in the detail pager, two navigation slideshows list their elements in elementsOrder, and one
 * link switches tabs. The last test reads WidgetsSettings' numeric codes, banner heights, the feed
 * limit that was requested and the top-margin rule off the same launch. The widgets' adapter items
 * are read through getIndicator by position, and Launcher.stopAll runs after every test.
 */
package com.obvizo.v2.core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.ArticleListsTest;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home section's widgets, from the launch: the article banner and the two navigation
 * slideshows, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

	/**
	 * Shared body of both slideshows: %1$s takes "Big" or "Small". elementsOrder puts "b" first,
	 * so the titles read "Big B", "Big A". "b" links to the news section and "a" to a web address.
	 */
	private static final String NAVIGATION = "\"type\":\"GBWidgetTypeNavigation\",\"sectionId\":\"home\",\"elementsOrder\":[\"b\",\"a\"],\"elements\":{"
			+ "\"a\":{\"title\":\"%1$s A\",\"link\":{\"url\":\"https://example.org/a\"}},\"b\":{\"title\":\"%1$s B\",\"link\":{\"sectionId\":\"news\"}}}";

	/**
	 * Home lists four widgets. w1 asks for 30 articles of feed1, w2 has its header on, w3 has the
	 * small banner height, and w4 is social.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"home\",\"news\"]},"
			+ "\"sections\":{\"home\":{\"type\":\"GBModuleTypeHome\",\"title\":\"Home\",\"widgetTargets\":[\"w1\",\"w2\",\"w3\",\"w4\"]},"
			+ "\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"}},"
			+ "\"widgets\":{\"w1\":{\"type\":\"GBWidgetTypeArticle\",\"template\":\"GBWidgetContentTemplateTypeBannerMinimal\",\"sectionId\":\"home\",\"nbItems\":30,\"contentSource\":{\"request\":\"feed1\"}},"
			+ "\"w2\":{\"template\":\"GBWidgetNavigationTemplateTypeBannerBigSlideshow\"," + String.format(NAVIGATION, "Big") + ",\"header\":{\"enabled\":\"1\"}},"
			+ "\"w3\":{\"template\":\"GBWidgetNavigationTemplateTypeBannerSmallSlideshow\",\"bannerHeight\":\"small\"," + String.format(NAVIGATION, "Small") + "},"
			+ "\"w4\":{\"type\":\"GBWidgetTypeSocial\",\"template\":\"GBWidgetSocialTemplateTypeClassic\",\"sectionId\":\"home\"}}}}";

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/**
	 * A launcher whose feed1 holds the four articles that the tests expect as a1 to a4.
	 */
	private static Launcher launcher() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		launcher.backend.setFeed("feed1", ArticleListsTest.articles(4));
		return launcher;
	}

	/** The home list, scrolled to the widget at the position. */
	private static GBRecyclerView showWidget(Activity root, int position) throws Exception {
		// Scrolling before the tap brings the widget's cells into the view, where a tap by text
		// can find them.
		GBRecyclerView list = root.findViewById(R.id.widgets_recyclerview);
		list.scrollToPosition(position);
		Launcher.settle(300);
		return list;
	}

	/**
	 * The home list's adapter; its items follow the widget order, so index 0 is w1, 1 is w2 and 2
	 * is w3.
	 */
	private static GBBaseRecyclerAdapter widgets(Activity root) {
		return (GBBaseRecyclerAdapter) ((GBRecyclerView) root.findViewById(R.id.widgets_recyclerview)).getAdapter();
	}

	/**
	 * The link titles of the pages of the banner widget at that index, in page order.
	 */
	private static List<String> navigationTitles(Activity root, int widget) {
		List<String> titles = new ArrayList<>();
		for (Object page : ((GBWidgetBannerItem) widgets(root).getIndicator(widget).getObjectData()).getWidgetItemsList()) {
			titles.add(((GBWidgetListNavigation) page).getGBLinkNavigation().getTitle());
		}
		return titles;
	}

	/**
	 * The banner has one page per article. Tapping the second opens the detail on it, with every
	 * article id and the home section passed along.
	 */
	@Test
	public void theArticleBannerShowsTheArticlesAsPagesAndATapOpensTheTappedOne() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		Launcher.settle(500);
		// Three items for four widget targets; the later reads rely on indices 0 to 2 being w1 to
		// w3.
		assertEquals(3, widgets(root).getGBItemsCount());
		assertEquals(4, ((GBWidgetBannerItem) widgets(root).getIndicator(0).getObjectData()).getWidgetItemsList().size());
		GBRecyclerView banner = root.findViewById(R.id.cell_recyclerview);
		// Page 1 shows "Article 2", the text the tap looks for.
		banner.scrollToPosition(1);
		Launcher.settle(300);
		Activity detail = launcher.tap(root, "Article 2");
		assertTrue(detail instanceof ArticleDetailClassicActivity);
		// The tapped page's index is the selection, so the pager opens on the second article.
		assertEquals(1, detail.getIntent().getIntExtra("selectedItem", -1));
		// Every article of the banner is passed, in feed order, so the detail can page through
		// them.
		assertEquals(List.of("a1", "a2", "a3", "a4"), detail.getIntent().getStringArrayListExtra("items_ids"));
		assertEquals("home", detail.getIntent().getStringExtra("sectionIndex"));
		// The home section has no article template: the page takes the app's.
		ViewPager pager = detail.findViewById(R.id.article_detail_pager);
		// Asks the pager's adapter for page 1's fragment to read its web view.
		WebView content = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView().findViewById(R.id.article_detail_webview);
		// With no home template the page body still holds the article's content.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Body 2</p>"));
	}

	@Test
	public void aHomeWithItsOwnArticleTemplateShowsItsBannerArticleInIt() throws Exception {
		// Adds a detail template to the home section only, just before its widgetTargets key.
		// [TITLE] and [CONTENT] are filled from the article, so "Article 1" becomes "<h3>Article
		// 1</h3><p>Body 1</p>".
		Launcher launcher = new Launcher().settings(SETTINGS.replace("\"widgetTargets\"", "\"detail\":{\"htmlTemplate\":\"<h3>[TITLE]</h3>[CONTENT]\"},\"widgetTargets\""));
		launcher.backend.setFeed("feed1", ArticleListsTest.articles(2));
		Activity root = launcher.launch();
		Launcher.settle(500);
		Activity detail = launcher.tap(root, "Article 1");
		ViewPager pager = detail.findViewById(R.id.article_detail_pager);
		WebView content = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView().findViewById(R.id.article_detail_webview);
		assertEquals("<h3>Article 1</h3><p>Body 1</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void theNavigationSlideshowsShowTheirElementsInOrderAndASectionLinkSwitchesTheTab() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		Launcher.settle(500);
		// Both slideshows list "B" before "A", as elementsOrder says, not in the order of the
		// elements object.
		assertEquals(List.of("Big B", "Big A"), navigationTitles(root, 1));
		assertEquals(List.of("Small B", "Small A"), navigationTitles(root, 2));
		showWidget(root, 2);
		// "Small B" links to sectionId news, so the tap changes the root's selected tab.
		launcher.tap(root, "Small B");
		assertEquals("news", ((RootActivity) root).getSelectedSectionId());
	}

	@Test
	public void theWidgetsCodesHeightsCapAndMarginsFollowTheirSettings() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		Launcher.settle(500);
		// Codes from WidgetsSettings: article 1, navigation 9, social 19, and 0 for an id with no
		// settings.
		assertEquals(1, WidgetsSettings.getGbsettingsWidgetsType("w1"));
		assertEquals(9, WidgetsSettings.getGbsettingsWidgetsType("w2"));
		assertEquals(19, WidgetsSettings.getGbsettingsWidgetsType("w4"));
		assertEquals(0, WidgetsSettings.getGbsettingsWidgetsType("none"));
		// Templates: banner minimal 11, big slideshow 15, small slideshow 14.
		assertEquals(11, WidgetsSettings.getGbsettingsWidgetsTemplate("w1"));
		assertEquals(15, WidgetsSettings.getGbsettingsWidgetsTemplate("w2"));
		assertEquals(14, WidgetsSettings.getGbsettingsWidgetsTemplate("w3"));
		// bannerHeight "small" gives 1; w2 sets none and gets 0.
		assertEquals(1, WidgetsSettings.getGbsettingsWidgetsBannerheight("w3"));
		assertEquals(0, WidgetsSettings.getGbsettingsWidgetsBannerheight("w2"));
		// Asked for 30, the banner asks the feed for 24 at most.
		assertTrue(launcher.backend.getRequests().stream().anyMatch(r -> r.path.equals("/content/feed1") && "24".equals(r.params.get("limit"))));
		// The top margin only when the widget's header is off.
		assertFalse(((GBWidgetItem) widgets(root).getIndicator(1).getObjectData()).shoudlApplyMarginTop());
		// w3 has no header, so it keeps its top margin.
		assertTrue(((GBWidgetItem) widgets(root).getIndicator(2).getObjectData()).shoudlApplyMarginTop());
		// The small slideshow with the small banner height takes that dimension's pixel size.
		int small = ((GBWidgetBannerItem) widgets(root).getIndicator(2).getObjectData()).getWidgetHeight();
		assertEquals(root.getResources().getDimensionPixelSize(R.dimen.widget_banner_navigation_small_slideshow_small_height), small);
		// A span width of 1.5 is refused by the builder with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new GBWidgetItem.Builder("w1", 1).setSpanWidth(1.5f));
	}
}
