/*
 * Drives the ads module from the launch through Launcher. Each test builds settings whose ads
 * strategy holds an AdMob item and then a native item at index 2. It launches the app and checks
 * what the screens show through Launcher.texts, the recycler adapters and the AdsStrategy
 * singleton. The launcher helpers build the settings and the feeds, show switches the root's tab
 * and returns its article list fragment, and launchAdScreen finds the launch ad screen among the
 * started activities. tearDown resets the module and stops the activities after every test,
 * because the ads state lives in singletons.
 */
package com.obvizo.v2.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.AdsModuleBridge;
import com.obvizo.v2.core.articles.ArticleListsTest;
import com.obvizo.v2.core.articles.list.fragments.ArticleBaseListFragment;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The ads module, from the launch with an ads strategy (AdMob, then an Audience Network native ad):
 * the strategy, the native ad among the articles, the home ad widget, the interstitial every N
 * actions, the app-open ad, the launch ad screen's rating popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The first strategy item, with its list, splashscreen and open publisher ids; the first test
	 * reads list-unit back through getListPublisherId.
	 */
	private static final String ADMOB = "{\"type\":\"admob\",\"publisherId\":\"list-unit\",\"splashscreenPublisherId\":\"inter-unit\",\"openPublisherId\":\"open-unit\"}";

	@After
	public void tearDown() {
		// The ads singletons outlive the test: drop the strategy and the app-open ad.
		((AdsModuleBridge) AdsModuleManager.getInstance().getBridgeImplementation()).resetModule();
		// Runs after every test, a failing one included, so no launched activity carries into the
		// next test.
		Launcher.stopAll();
	}

	/**
	 * Sections news (5 articles), brief (1 article), off (ads disabled), home (the ad widget); the
	 * native ad at index 2; extra gbsettings keys after.
	 */
	private static Launcher launcher(String extra) throws Exception {
		// No extra strategy items, so the strategy holds exactly the AdMob and native items that
		// the first test counts as 2.
		return launcher("", extra);
	}

	/** The same, with more strategy items after those two. */
	private static Launcher launcher(String items, String extra) throws Exception {
		// Built by concatenation. items goes inside the strategy array after the native item, and
		// extra goes in as further gbsettings keys, so each must be empty or start with a comma;
		// for example, extra set to ,"interstitialCounterDelay":"2" adds one key.
		String settings = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"news\",\"brief\",\"off\",\"home\",\"agenda\"]},"
				+ "\"ads\":{\"strategy\":[" + ADMOB + ",{\"type\":\"fbnativead\",\"placementId\":\"native-unit\",\"index\":2}" + items + "],"
				+ "\"external\":{\"admob\":{\"homePublisherId\":\"home-unit\"}}},"
				+ "\"sections\":{\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"},\"brief\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"Brief\"},"
				+ "\"off\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"Off\",\"adsDisabled\":\"1\"},"
				+ "\"home\":{\"type\":\"GBModuleTypeHome\",\"title\":\"Home\",\"widgetTargets\":[\"ad\"]},"
				+ "\"agenda\":{\"type\":\"GBModuleTypeAgenda\",\"title\":\"Agenda\",\"template\":\"GBAgendaListTemplateTypeExpandable\"}},"
				+ "\"widgets\":{\"ad\":{\"type\":\"GBWidgetTypeAds\",\"sectionId\":\"home\",\"campain\":{\"android\":{\"id\":\"admob\",\"format\":\"banner\"}}}}"
				+ extra + "}}";
		Launcher launcher = new Launcher().settings(settings);
		// The feed sizes fix the expected counts: news has 5 articles, and with the ad at index 2
		// its list shows 6 items; brief has 1 article, so the ad goes after it for 2; off stays at
		// 3 because its ads are disabled.
		launcher.backend.setFeed("news", ArticleListsTest.articles(5));
		launcher.backend.setFeed("brief", ArticleListsTest.articles(1));
		launcher.backend.setFeed("off", ArticleListsTest.articles(3));
		// The single event whose title the event detail test taps.
		launcher.backend.setFeed("agenda", "[{\"type\":\"event\",\"id\":\"e1\",\"title\":\"Event 1\",\"date\":\"2026-12-21\",\"endDate\":\"2026-12-22\"}]");
		return launcher;
	}

	/**
	 * Switches the root to the section and returns whatever fragment sits in root_content, cast to
	 * the article list fragment, so call it only for article sections.
	 */
	private static ArticleBaseListFragment show(Activity root, String sectionId) throws Exception {
		((RootActivity) root).switchMenuEntry(sectionId);
		Launcher.settle(600);
		return (ArticleBaseListFragment) ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
	}

	private static GBBaseRecyclerAdapter adapter(Activity root, int list) {
		// Reads the adapter of the GBRecyclerView with that id in the activity's views; its
		// getGBItemsCount counts the ad cells too.
		return (GBBaseRecyclerAdapter) ((GBRecyclerView) root.findViewById(list)).getAdapter();
	}

	@Test
	public void theLaunchStartsTheModuleWithTheStrategysItemsInOrder() throws Exception {
		launcher("").launch();
		assertTrue(AdsModuleManager.getInstance().isModuleActivated());
		// The items keep the order of the settings: index 0 is the AdMob item and index 1 is the
		// native item, whose index is 2.
		List<AdItem> items = AdsStrategy.getInstance().getStrategyAdItems();
		assertEquals(2, items.size());
		assertEquals("list-unit", ((AdmobAdItem) items.get(0)).getListPublisherId());
		assertEquals("native-unit", ((FacebookItem) items.get(1)).getPlacementId());
		assertEquals(2, ((FacebookItem) items.get(1)).getIndex());
	}

	@Test
	public void factoryAdItemsFromJsonMakesTheItemOfEachType() throws Exception {
		launcher("").launch();
		AdsModuleBridge bridge = (AdsModuleBridge) AdsModuleManager.getInstance().getBridgeImplementation();
		ObjectMapper json = new ObjectMapper();
		assertTrue(bridge.factoryAdItemsFromJson(json.readTree("{\"type\":\"internal\"}")) instanceof InternalAdItem);
		AdmobAdItem admob = (AdmobAdItem) bridge.factoryAdItemsFromJson(json.readTree("{\"type\":\"admob\",\"publisherId\":\"b\",\"splashscreenPublisherId\":\"i\",\"homePublisherId\":\"h\",\"openPublisherId\":\"o\"}"));
		assertEquals(List.of("b", "i", "h", "o"), List.of(admob.getListPublisherId(), admob.getSplashscreenPublisherId(), admob.getHomePublisherId(), admob.getOpenPublisherId()));
		DfpAdItem dfp = (DfpAdItem) bridge.factoryAdItemsFromJson(json.readTree("{\"type\":\"dfp\",\"listPublisherId\":\"l\",\"homePublisherId\":\"h\"}"));
		assertEquals(List.of("l", "h"), List.of(dfp.getListPublisherId(), dfp.getHomePublisherId()));
		FacebookItem facebook = (FacebookItem) bridge.factoryAdItemsFromJson(json.readTree("{\"type\":\"fbnativead\",\"placementId\":\"p\"}"));
		assertEquals("p", facebook.getPlacementId());
		// With no index in the JSON, the native item's index is 3.
		assertEquals(3, facebook.getIndex());
		// Only the fbnativead type makes a native item; the facebook type and a JSON without any
		// type both give null.
		assertNull(bridge.factoryAdItemsFromJson(json.readTree("{\"type\":\"facebook\"}")));
		assertNull(bridge.factoryAdItemsFromJson(json.readTree("{}")));
	}

	@Test
	public void theNativeAdShowsAmongTheArticlesAtItsIndexAndTheArticleDetailShowsTheBanner() throws Exception {
		Launcher launcher = launcher("");
		Activity root = launcher.launch();
		show(root, "news");
		GBBaseRecyclerAdapter adapter = adapter(root, R.id.recyclerview);
		// The 5 articles plus the native ad.
		assertEquals(6, adapter.getGBItemsCount());
		assertTrue(adapter.getIndicator(2).getObjectData() instanceof GBNativeAd);
		List<String> texts = Launcher.texts(root);
		assertTrue(texts.toString(), texts.containsAll(List.of("Ad", "Sponsored", "Learn more")));
		// Articles take positions 0 and 1, the ad takes position 2, and Article 3 follows at
		// position 3.
		assertTrue(texts.indexOf("Article 2") < texts.indexOf("Ad") && texts.indexOf("Ad") < texts.indexOf("Article 3"));
		Activity detail = launcher.tap(root, "Article 1");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ad_view).getVisibility());
		assertTrue(Launcher.texts(detail).contains("Ad"));
	}

	@Test
	public void theNativeAdGoesLastPastTheEndStaysSingleOnRefreshAndSkipsAdFreeSections() throws Exception {
		Activity root = launcher("").launch();
		ArticleBaseListFragment brief = show(root, "brief");
		// With one article, index 2 is past the end of the list, so the ad goes last at position
		// 1.
		assertEquals(2, adapter(root, R.id.recyclerview).getGBItemsCount());
		assertTrue(adapter(root, R.id.recyclerview).getIndicator(1).getObjectData() instanceof GBNativeAd);
		// Pausing and resuming the fragment runs its refresh path; the count staying 2 shows that
		// no second ad is added.
		brief.onPause();
		brief.onResume();
		Launcher.settle(300);
		assertEquals(2, adapter(root, R.id.recyclerview).getGBItemsCount());
		show(root, "off");
		// The off section sets adsDisabled, so its 3 articles show with no ad.
		assertEquals(3, adapter(root, R.id.recyclerview).getGBItemsCount());
		assertFalse(Launcher.texts(root).contains("Sponsored"));
	}

	@Test
	public void theHomeAdWidgetShowsOneAdCell() throws Exception {
		Activity root = launcher("").launch();
		((RootActivity) root).switchMenuEntry("home");
		Launcher.settle(800);
		// The home section's only widget target is the ad widget, hence one cell.
		assertEquals(1, adapter(root, R.id.widgets_recyclerview).getGBItemsCount());
		assertTrue(Launcher.texts(root).contains("Ad"));
	}

	@Test
	public void theEventDetailShowsTheStrategysBanner() throws Exception {
		Launcher launcher = launcher("");
		Activity root = launcher.launch();
		((RootActivity) root).switchMenuEntry("agenda");
		// Tapping the event title opens its detail, where the banner comes from the strategy.
		Activity detail = launcher.tap(root, "Event 1");
		Launcher.settle(300);
		View banner = detail.findViewById(R.id.ad_view);
		assertTrue(banner.isShown());
		assertTrue(Launcher.texts(detail).contains("Ad"));
	}

	@Test
	public void theInterstitialShowsAfterTheDelaysNumberOfActionsInSectionsWithAdsThenTheCountRestarts() throws Exception {
		// With a delay of 2, the launch's section already shows the interstitial, so the first
		// Close dismisses it.
		Launcher launcher = launcher(",\"interstitialCounterDelay\":\"2\"");
		Activity root = launcher.launch();
		launcher.tap(root, "Close");
		// Ad-free sections don't count.
		for (String section : List.of("brief", "off", "off")) {
			show(root, section);
			assertFalse(section, Launcher.texts(root).contains("Close"));
		}
		// After the close, brief is the first counted action and news the second, which reaches
		// the delay of 2; off does not count.
		show(root, "news");
		assertTrue(Launcher.texts(root).containsAll(List.of("Ad", "Close")));
		launcher.tap(root, "Close");
		// The count restarts after each close: brief and then news reach 2 again.
		show(root, "brief");
		assertFalse(Launcher.texts(root).contains("Close"));
		show(root, "news");
		assertTrue(Launcher.texts(root).contains("Close"));
	}

	@Test
	public void theAppOpenAdShowsOverTheSplashAndTheRootFollowsItsClose() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Marks the app as past its first run, so this launch shows the app-open ad over the
		// splash.
		context.getSharedPreferences(CommonConstants.APP_GENERAL_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("firstRun", false).commit();
		Launcher launcher = launcher("");
		Activity splash = launcher.launch();
		assertFalse(splash instanceof RootActivity);
		assertTrue(Launcher.texts(splash).containsAll(List.of("Ad", "Close")));
		// Closing the ad lets the launch go on to the root.
		assertTrue(launcher.tap(splash, "Close") instanceof RootActivity);
	}

	/**
	 * Launches, past the app-open ad over the splash of the launches after the first; returns the
	 * launch ad screen that the launch opened over the root.
	 */
	private static Activity launchAdScreen(Launcher launcher) throws Exception {
		Activity last = launcher.launch();
		// Only the launches after the first stop on the splash behind the app-open ad, so its
		// Close is tapped to move on.
		if (last instanceof SplashscreenActivity) {
			launcher.tap(last, "Close");
		}
		Launcher.settle(300);
		Activity ad = null;
		// Keeps the last AdInterstitialActivity started, or null when none was started.
		for (Activity activity : launcher.started) {
			ad = activity instanceof AdInterstitialActivity ? activity : ad;
		}
		return ad;
	}

	/**
	 * Formatted with the launchingRate: with 1 the first launch asks, and with 2 the first
	 * launch's screen finishes at once while the second asks.
	 */
	private static final String RATING = ",\"ratingPopup\":{\"enabled\":\"1\",\"launchingRate\":\"%s\",\"email\":\"team@example.org\"}";

	@Test
	public void theLaunchAdScreenAsksForARatingAndYesOpensTheStore() throws Exception {
		Activity ad = launchAdScreen(launcher(String.format(RATING, "1")));
		assertFalse(ad.isFinishing());
		// The first positive press answers the first dialog and opens a second one, whose positive
		// press sends an ACTION_VIEW to the download address and finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launcher.settle(300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launcher.settle(300);
		Intent store = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString(), store.getDataString().endsWith("/apiv3/download"));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void theRatingPopupWaitsForTheLaunchRateAndANoMailsTheTeamAndIsKept() throws Exception {
		Launcher launcher = launcher(String.format(RATING, "2"));
		// First launch at rate 2: no popup, and the ad screen finishes.
		assertTrue(launchAdScreen(launcher).isFinishing());
		Activity ad = launchAdScreen(launcher);
		assertFalse(ad.isFinishing());
		// No opens a mailto intent to the configured email address.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Launcher.settle(300);
		Intent mail = shadowOf(ad).getNextStartedActivity();
		assertEquals("mailto:team@example.org", mail.getDataString());
		assertTrue(ad.isFinishing());
		// After a No the popup is kept from asking again, so the third launch's screen finishes at
		// once.
		assertTrue(launchAdScreen(launcher).isFinishing());
	}

	@Test
	public void theLaunchAdScreenShowsTheInterstitialAtLaunchAndClosesWithIt() throws Exception {
		// A dfp item with a splashscreen id, together with interstitialAtLaunch, makes the launch
		// stop on the ad screen itself.
		Launcher launcher = launcher(",{\"type\":\"dfp\",\"splashscreenPublisherId\":\"launch-unit\"}", ",\"interstitialAtLaunch\":\"1\"");
		Activity ad = launcher.launch();
		assertTrue(ad instanceof AdInterstitialActivity);
		assertFalse(ad.isFinishing());
		// The interstitial at launch shows over the ad screen, in front of the root; its close closes both.
		assertTrue(launcher.tap(ad, "Close") instanceof RootActivity);
		assertTrue(ad.isFinishing());
	}

	@Test
	public void theInterstitialShowsOverTheScreenThatTheCountedActionOpens() throws Exception {
		Launcher launcher = launcher(",\"interstitialCounterDelay\":\"2\"");
		Activity root = launcher.launch();
		// The count starts at the delay: the launch's section shows it over the root.
		launcher.tap(root, "Close");
		show(root, "brief");
		// Switching to brief counts one action and the tap counts the second, so the interstitial
		// shows on the opened detail and not over the root.
		Activity detail = launcher.tap(root, "Article 1");
		assertTrue(Launcher.texts(detail).containsAll(List.of("Ad", "Close")));
		assertFalse(Launcher.texts(root).contains("Close"));
	}

	@Test
	public void afterTheLaunchsAppOpenAdTheDetailShowsItsBannerAndTheHomeHoldsItsAdBack() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(CommonConstants.APP_GENERAL_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("firstRun", false).commit();
		Launcher launcher = launcher("");
		// The app-open ad's Close leads to the root, where the rest of the test continues.
		Activity root = launcher.tap(launcher.launch(), "Close");
		Activity detail = launcher.tap(root, "Article 1");
		assertTrue(detail.findViewById(R.id.ad_view).isShown());
		assertTrue(Launcher.texts(detail).contains("Ad"));
		launcher.tap(root, "Home");
		Launcher.settle(500);
		// After the app-open ad, the home ad widget shows no cell, where the home widget test
		// counts 1.
		assertEquals(0, adapter(root, R.id.widgets_recyclerview).getGBItemsCount());
	}
}
