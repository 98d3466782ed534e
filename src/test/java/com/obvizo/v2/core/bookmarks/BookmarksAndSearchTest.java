/*
 * Covers the bookmarks and search sections down to their detail pagers and the pagers' toolbar
 * buttons. SETTINGS defines a tabbar of bookmarks, search and an article section called news. It
 * also defines a photo section and a map section that sit outside the tabbar and serve as parent
 * sections of saved items. launchWithFavorites saves one article under news and one photo under
 * pics through the DataManager instance, then opens the bookmarks tab. search types words into the
 * search field and fires the search editor action. The favorites live in DataManager.instance(),
 * so tests that save other items delete them again, and the other tests still find only the
 * article and the photo.
 */
package com.obvizo.v2.core.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailClassicFragment;
import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.comments.disqus.DisqusCommentsActivity;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.detail.fragments.MapsDetailGridFragment;
import com.obvizo.v2.core.photos.detail.fragments.PhotoDetailFragment;
import com.obvizo.v2.core.searchv4.activities.SearchDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bookmarks and search sections, to their detail pagers and the pagers' toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksAndSearchTest {

	/**
	 * The bookmark detail toolbar has comments and font size buttons. The news section enables
	 * Disqus and a favorite button. The pics and spots sections are absent from the root targets.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"marks\",\"find\",\"news\"]},"
			+ "\"sections\":{\"marks\":{\"type\":\"GBModuleTypeBookmark\",\"title\":\"Saved\",\"template\":\"GBBookmarkListTemplateTypeClassic\","
			+ "\"detail\":{\"toolbar\":{\"buttons\":[{\"type\":\"iconComments\",\"enabled\":1},{\"type\":\"iconFontSize\",\"enabled\":1}]}}},"
			+ "\"find\":{\"type\":\"GBModuleTypeSearch\",\"title\":\"Search\"},"
			+ "\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\",\"disqusEnabled\":\"1\",\"disqusShortname\":\"site\","
			+ "\"detail\":{\"template\":\"GBArticleDetailTemplateTypeToolBarUp\",\"toolbar\":{\"buttons\":[{\"type\":\"iconFavoris\",\"enabled\":1}]}}},"
			+ "\"pics\":{\"type\":\"GBModuleTypePhoto\",\"title\":\"Pictures\"},"
			+ "\"spots\":{\"type\":\"GBModuleTypeMap\",\"title\":\"Spots\"}}}}";

	private static final String ARTICLE = "{\"type\":\"article\",\"id\":\"a1\",\"title\":\"Saved article\",\"url\":\"https://example.org/a1\",\"content\":\"<p>Text</p>\"}";
	private static final String PHOTO = "{\"type\":\"photo\",\"id\":\"p1\",\"title\":\"Saved photo\",\"urlPhoto\":\"https://example.org/p1.png\",\"commentsUrl\":\"https://example.org/p1/comments\"}";

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/** The launch, with an article of news and a photo of pics saved as favorites. */
	private static Activity launchWithFavorites(Launcher launcher) throws Exception {
		Activity root = launcher.launch();
		// The second argument is the parent section id, which later decides the comments screen:
		// news enables Disqus, while pics does not.
		DataManager.instance().addFavorite(DataManager.createItem(new JSONObject(ARTICLE)), "news");
		DataManager.instance().addFavorite(DataManager.createItem(new JSONObject(PHOTO)), "pics");
		((RootActivity) root).switchMenuEntry("marks");
		Launcher.settle(300);
		return root;
	}

	/** Shows the search tab and submits the words as its keyboard does. */
	private static void search(Activity root, String words) throws Exception {
		((RootActivity) root).switchMenuEntry("find");
		Launcher.settle(300);
		// Calling onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key,
		// after the text is set.
		EditText field = root.findViewById(R.id.search_field);
		field.setText(words);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static int page(Activity detail) {
		// Current page of the detail activity's viewpager, zero-based.
		return ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem();
	}

	@Test
	public void aTapOnAFavoriteOpensTheBookmarksPagerOnItWithAPageByItsType() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		Activity detail = launcher.tap(launchWithFavorites(launcher), "Saved photo");
		assertTrue(detail instanceof BookmarkDetailActivity);
		// The photo opens as page 1 and the article sits at page 0. Each page's fragment type
		// follows its item's type: a photo page for the photo and a classic article page for the
		// article.
		assertEquals(1, page(detail));
		ViewPager pager = detail.findViewById(R.id.viewpager);
		assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof PhotoDetailFragment);
		// Switches without animation, then settles so the article page has rendered before its
		// texts are read.
		pager.setCurrentItem(0, false);
		Launcher.settle(200);
		assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ArticleDetailClassicFragment);
		assertTrue(Launcher.texts(detail).contains("Saved article"));
	}

	@Test
	public void anArticlePagesToolbarFavoriteLandsInTheBookmarks() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		String news = "{\"type\":\"article\",\"id\":\"n1\",\"title\":\"News article\",\"content\":\"<p>News</p>\"}";
		launcher.backend.setFeed("news", "[" + news + "]");
		Activity root = launcher.launch();
		((RootActivity) root).switchMenuEntry("news");
		Activity detail = launcher.tap(root, "News article");
		assertTrue(detail instanceof ArticleDetailToolbarUpActivity);
		// The favorite button is found by its string resource. After one tap it is selected, and
		// the article then appears in the bookmarks tab.
		launcher.tap(detail, detail.getString(R.string.detail_toolbar_favorite));
		assertTrue(Launcher.findView(detail, detail.getString(R.string.detail_toolbar_favorite)).isSelected());
		detail.finish();
		((RootActivity) root).switchMenuEntry("marks");
		assertTrue(launcher.tap(root, "News article") instanceof BookmarkDetailActivity);
		// The other tests' bookmarks stay as they expect them.
		DataManager.instance().deleteFavorite(DataManager.createItem(new JSONObject(news)));
	}

	@Test
	public void theCommentsOpenDisqusForASectionThatEnablesItElseTheList() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		// The saved article's parent, news, has disqusEnabled "1", so its comments open Disqus.
		// The photo on page 1 belongs to pics and opens the standard comment list.
		Activity detail = launcher.tap(launchWithFavorites(launcher), "Saved article");
		assertTrue(launcher.tap(detail, "Comments") instanceof DisqusCommentsActivity);
		((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
		Launcher.settle(200);
		assertTrue(launcher.tap(detail, "Comments") instanceof CommentListActivity);
	}

	@Test
	public void theFontButtonsStepByThreeWithinTheLimitsAndTheSizeIsKept() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		Activity detail = launcher.tap(launchWithFavorites(launcher), "Saved article");
		// The size is stored in the preferences file "GB_TEXT_FONT_SIZE" under "textSize". Four
		// plus taps leave 25 with the plus button disabled, so 25 is the upper limit, and one
		// minus tap lowers it by 3 to 22.
		String plus = detail.getString(R.string.detail_toolbar_font_plus);
		for (int i = 0; i < 4; i++) {
			launcher.tap(detail, plus);
		}
		assertEquals(25, detail.getSharedPreferences("GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE).getInt("textSize", -1));
		View plusButton = Launcher.findView(detail, plus);
		assertFalse(plusButton.isEnabled());
		launcher.tap(detail, detail.getString(R.string.detail_toolbar_font_minus));
		assertEquals(22, detail.getSharedPreferences("GB_TEXT_FONT_SIZE", Context.MODE_PRIVATE).getInt("textSize", -1));
	}

	@Test
	public void aPlaceWithTheHtmlTemplateOpensTheGridPageFromTheBookmarksAndTheSearch() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		// A map item whose contentTemplate is the HTML type, saved under spots and also served in
		// its feed.
		String place = "{\"type\":\"maps\",\"id\":\"m1\",\"title\":\"Saved place\",\"contentTemplate\":\"GBMapsContentTemplateTypeHTML\",\"latitude\":48.86,\"longitude\":2.34}";
		launcher.backend.setFeed("spots", "[" + place + "]");
		Activity root = launcher.launch();
		DataManager.instance().addFavorite(DataManager.createItem(new JSONObject(place)), "spots");
		((RootActivity) root).switchMenuEntry("marks");
		Launcher.settle(300);
		ViewPager pager = launcher.tap(root, "Saved place").findViewById(R.id.viewpager);
		// The bookmarks pager shows the grid map page for this item. The same page type is then
		// expected when the item is found through the search.
		assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof MapsDetailGridFragment);
		// Deletes the saved place before the search and before the other tests run.
		DataManager.instance().deleteFavorite(DataManager.createItem(new JSONObject(place)));

		search(root, "place");
		pager = launcher.tap(root, "Saved place").findViewById(R.id.viewpager);
		assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof MapsDetailGridFragment);
	}

	@Test
	public void theSearchListsTheMatchingItemsAndATapOpensItsPager() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		// Two news articles, of which only a1 has "saved" in its title. The lowercase query still
		// finds "Saved article".
		launcher.backend.setFeed("news", "[" + ARTICLE + ",{\"type\":\"article\",\"id\":\"a2\",\"title\":\"Other\",\"content\":\"<p>Nothing</p>\"}]");
		Activity root = launcher.launch();
		search(root, "saved");
		Activity detail = launcher.tap(root, "Saved article");
		assertTrue(detail instanceof SearchDetailActivity);
		// One match gives a one-page pager opened at page 0.
		assertEquals(0, page(detail));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
		// The found item, read back from the DataManager cache by id, keeps news as its parent
		// section.
		GBItem found = DataManager.instance().getItemsFromCache(java.util.List.of("a1")).get(0);
		assertEquals("news", found.getParentSectionId());
	}
}
