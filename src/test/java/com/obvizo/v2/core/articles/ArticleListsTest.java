/*
 * Drives the article sections from the launch. settings builds a tabbar of seven article sections,
 * s0 to s6, one per list template. articles builds a feed of numbered articles, and
 * ArticleListRulesTest reuses both builders. launcher gives every section the same feed. show
 * switches the root activity to a section and returns the fragment in root_content, and adapter
 * reads that fragment's recycler adapter. The tests check cells and columns per template, the
 * slideshow's grouping, the append of a second page, and the extras of the detail activity that a
 * tap opens.
 */
package com.obvizo.v2.core.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.articles.list.fragments.ArticleBaseListFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListSlideshowFragment;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardLeftImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListCheckerboardRightImageIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneHeadlineIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicUneIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListSlideshowCell2Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid1Indicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListUneGrid2Indicator;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Article sections, from the launch: each list template's cells, the slideshow, the feed's pages,
 * and a tap to the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListsTest {

	/**
	 * The position of a template here becomes its section id, so index 6, SlideShow, is section
	 * s6. The first test stops before this last entry.
	 */
	private static final String[] TEMPLATES = {"Classic", "ClassicUne", "Grid", "UneGrid", "Visuels", "Checkerboard", "SlideShow"};

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/** One article section per list template, s0..s6, each with its detail template (if any). */
	static String settings(String detailTemplate, int nbItems) {
		// Section i gets the template "GBArticleListTemplateType" + TEMPLATES[i] and the given
		// nbItems; for example i = 1 gives s1 with ClassicUne. A detail object is written only
		// when detailTemplate is non-null.
		StringBuilder sections = new StringBuilder();
		StringBuilder targets = new StringBuilder();
		for (int i = 0; i < TEMPLATES.length; i++) {
			// The comma goes before every entry but the first, so the JSON object stays valid for
			// any template count.
			sections.append(i == 0 ? "" : ",").append("\"s").append(i).append("\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"Section ").append(i)
					.append("\",\"template\":\"GBArticleListTemplateType").append(TEMPLATES[i]).append("\",\"nbItems\":").append(nbItems)
					.append(detailTemplate == null ? "" : ",\"detail\":{\"template\":\"" + detailTemplate + "\"}").append("}");
			targets.append(i == 0 ? "" : ",").append("\"s").append(i).append("\"");
		}
		// The tabbar targets list the section ids in TEMPLATES order, from "s0" to "s6".
		return "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[" + targets + "]},\"sections\":{" + sections + "}}}";
	}

	/**
	 * Numbering starts at 1, giving ids a1 to aN and titles "Article 1" to "Article N". A count of
	 * 0 yields "[]".
	 */
	public static String articles(int count) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 1; i <= count; i++) {
			json.append(i == 1 ? "" : ",").append("{\"type\":\"article\",\"id\":\"a").append(i).append("\",\"title\":\"Article ").append(i)
					.append("\",\"content\":\"<p>Body ").append(i).append("</p>\"}");
		}
		return json.append("]").toString();
	}

	private static Launcher launcher(String detailTemplate, int nbItems, int nbArticles) throws Exception {
		// nbItems is the per-section value written into settings. With nbItems 3, a later test
		// sees the next request carry offset 3.
		Launcher launcher = new Launcher().settings(settings(detailTemplate, nbItems));
		for (int i = 0; i < TEMPLATES.length; i++) {
			launcher.backend.setFeed("s" + i, articles(nbArticles));
		}
		return launcher;
	}

	private static ArticleBaseListFragment show(Activity root, String sectionId) throws Exception {
		((RootActivity) root).switchMenuEntry(sectionId);
		// Lets the section switch settle before the fragment is looked up. The cast fails if the
		// section shows another fragment type.
		Launcher.settle(600);
		return (ArticleBaseListFragment) ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
	}

	private static GBBaseRecyclerAdapter adapter(ArticleBaseListFragment fragment) {
		return (GBBaseRecyclerAdapter) ((GBRecyclerView) fragment.getView().findViewById(R.id.recyclerview)).getAdapter();
	}

	@Test
	public void eachListTemplateShowsTheSectionsArticlesInItsCells() throws Exception {
		Launcher launcher = launcher(null, 20, 5);
		Activity root = launcher.launch();
		// Skips the last template, SlideShow, whose cell count differs because it groups articles;
		// a separate test covers it. Each other template must show all five articles as five
		// cells.
		for (int i = 0; i < TEMPLATES.length - 1; i++) {
			ArticleBaseListFragment fragment = show(root, "s" + i);
			GBBaseRecyclerAdapter adapter = adapter(fragment);
			assertEquals(TEMPLATES[i], 5, adapter.getGBItemsCount());
			assertTrue(TEMPLATES[i], Launcher.texts(root).containsAll(List.of("Article 1", "Article 2", "Article 3")));
			GBRecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
			// A layout manager that is not a GridLayoutManager counts as one column. Only Grid and
			// UneGrid, the names holding "Grid", must have two.
			int columns = list.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) list.getLayoutManager()).getSpanCount() : 1;
			assertEquals(TEMPLATES[i], TEMPLATES[i].contains("Grid") ? 2 : 1, columns);
		}
	}

	@Test
	public void theSlideshowShowsThreePagesThenRows() throws Exception {
		Activity root = launcher(null, 20, 5).launch();
		ArticleBaseListFragment fragment = show(root, "s6");
		assertTrue(fragment instanceof ArticleListSlideshowFragment);
		GBBaseRecyclerAdapter adapter = adapter(fragment);
		// Five articles give three adapter entries: a Cell1 whose data is a list of three
		// articles, then Cell2 rows for articles 4 and 5.
		assertEquals(3, adapter.getGBItemsCount());
		assertTrue(adapter.getIndicator(0) instanceof ArticleListSlideshowCell1Indicator);
		assertEquals(3, ((List<?>) adapter.getIndicator(0).getObjectData()).size());
		assertTrue(adapter.getIndicator(1) instanceof ArticleListSlideshowCell2Indicator);
		List<String> texts = Launcher.texts(root);
		assertTrue(texts.containsAll(List.of("Article 1", "Article 4")));
		// The slideshow's own article 1 and the row for article 4 are in the view texts, but
		// article 2 is not.
		assertFalse(texts.contains("Article 2"));
	}

	@Test
	public void theFeedsSecondPageAppendsWhenTheListReachesItsEnd() throws Exception {
		// nbItems 3 against a five-article feed: the first page holds three items, and scrolling
		// to position 2, the last one, asks for more.
		Launcher launcher = launcher(null, 3, 5);
		Activity root = launcher.launch();
		ArticleBaseListFragment fragment = show(root, "s0");
		GBRecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
		list.scrollToPosition(2);
		Launcher.settle(600);
		assertEquals(5, fragment.getmItemsList().size());
		assertEquals(5, adapter(fragment).getGBItemsCount());
		// The append comes from a request on /content/s0 with offset "3", equal to the size of the
		// first page.
		assertTrue(launcher.backend.getRequests().stream().anyMatch(r -> "3".equals(r.params.get("offset")) && r.path.equals("/content/s0")));
	}

	@Test
	public void aTapOnACellOpensTheDetailOnTheTappedArticle() throws Exception {
		Launcher launcher = launcher(null, 20, 5);
		Activity root = launcher.launch();
		show(root, "s0");
		Activity detail = launcher.tap(root, "Article 3");
		// No detail template is set, so the classic detail activity opens.
		assertTrue(detail instanceof ArticleDetailClassicActivity);
		// selectedItem is zero-based: "Article 3" is index 2. The activity also gets the section
		// id and all five ids in feed order, and its pager starts on page 2.
		assertEquals(2, detail.getIntent().getIntExtra("selectedItem", -1));
		assertEquals("s0", detail.getIntent().getStringExtra("sectionIndex"));
		assertEquals(List.of("a1", "a2", "a3", "a4", "a5"), detail.getIntent().getStringArrayListExtra("items_ids"));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.article_detail_pager)).getCurrentItem());
		assertTrue(Launcher.texts(detail).contains("Article 3"));
	}

	@Test
	public void anEventInTheFeedHasNoPageAndATapOpensTheTappedArticle() throws Exception {
		Launcher launcher = launcher(null, 20, 3);
		// Puts an event item e1 before the first article by rewriting the opening "[{" of the
		// feed.
		launcher.backend.setFeed("s0", articles(3).replace("[{", "[{\"type\":\"event\",\"id\":\"e1\",\"title\":\"Event\"},{"));
		Activity root = launcher.launch();
		show(root, "s0");
		Activity detail = launcher.tap(root, "Article 2");
		ViewPager pager = detail.findViewById(R.id.article_detail_pager);
		// The pager has three pages for the three articles, and the event gets none. Tapping
		// "Article 2" lands on page 1, so the index counts articles only.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertTrue(Launcher.texts(detail).contains("Article 2"));
	}

	@Test
	public void aTapOnASlideOpensTheDetailOfTheSectionsDetailTemplate() throws Exception {
		// Each row pairs a section detail template with the activity its slide tap must open. The
		// Grenadine variant opens the classic activity.
		String[][] choices = {{"GBArticleDetailTemplateTypeToolBarUp", ArticleDetailToolbarUpActivity.class.getName()},
				{"GBArticleDetailTemplateTypeToolBarSwipe", ArticleDetailToolbarSwipeActivity.class.getName()},
				{"GBArticleDetailTemplateTypeToolBarSlide", ArticleDetailToolbarAndroidActivity.class.getName()},
				{"GBArticleDetailTemplateTypeToolBarSlideGrenadine", ArticleDetailClassicActivity.class.getName()}};
		for (String[] choice : choices) {
			// Each loop turn launches anew, so the backends of the previous turn are stopped
			// first.
			Launcher.stopAll();
			Activity root = launcher(choice[0], 20, 5).launch();
			ArticleListSlideshowFragment slideshow = (ArticleListSlideshowFragment) show(root, "s6");
			// No ad is inserted here, so slide 1 maps straight to selectedItem 1.
			slideshow.onClickItem(1);
			Intent started = shadowOf(root).getNextStartedActivity();
			assertEquals(choice[0], choice[1], started.getComponent().getClassName());
			assertEquals(1, started.getIntExtra("selectedItem", -1));
		}
	}
}
