/*
 * Drives the app through the test Launcher with a tab-bar root of two sections, an expandable
 * agenda and a tweet list, each fed fixed items by the backend. Each test taps an item in the list
 * to reach its detail screen. It then acts on the detail's pager, its toolbar buttons or the
 * favourites, and reads the results through Robolectric shadows and the DataManager singleton.
 * Launcher.stopAll runs after each test.
 */
package com.obvizo.v2.core.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The events and tweets sections, from the launch to their detail screens and the event's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsAndTweetsTest {

	/**
	 * A detail toolbar with favourite, share and add buttons enabled, spliced into the agenda
	 * section below.
	 */
	private static final String TOOLBAR = "\"detail\":{\"toolbar\":{\"buttons\":[{\"type\":\"iconFavoris\",\"enabled\":1},"
			+ "{\"type\":\"iconShare\",\"enabled\":1},{\"type\":\"iconAdd\",\"enabled\":1}]}}";

	/**
	 * The agenda is the first target; the tests tap events right after launch and switch to the
	 * tweets explicitly.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"agenda\",\"tweets\"]},"
			+ "\"sections\":{\"agenda\":{\"type\":\"GBModuleTypeAgenda\",\"title\":\"Agenda\",\"template\":\"GBAgendaListTemplateTypeExpandable\"," + TOOLBAR + "},"
			+ "\"tweets\":{\"type\":\"GBModuleTypeTwitter\",\"title\":\"Tweets\",\"template\":\"GBTwitterListTemplateTypeClassic\"}}}}";

	/**
	 * Builds three events with ids e1 to e3, titles "Event 1" to "Event 3" and addresses "Hall 1"
	 * to "Hall 3". Event 1 has no end date; events 2 and 3 end one day after they start.
	 */
	private static String events() {
		StringBuilder json = new StringBuilder("[");
		for (int i = 1; i <= 3; i++) {
			// The first ternary puts a comma before every item except the first. The second either
			// leaves the date's closing quote to the next append or inserts an endDate first.
			json.append(i == 1 ? "" : ",").append("{\"type\":\"event\",\"id\":\"e").append(i).append("\",\"title\":\"Event ").append(i)
					.append("\",\"date\":\"2026-12-2").append(i).append(i == 1 ? "" : "\",\"endDate\":\"2026-12-2" + (i + 1))
					.append("\",\"url\":\"https://example.org/e").append(i).append("\",\"address\":\"Hall ").append(i).append("\",\"content\":\"<p>Body</p>\"}");
		}
		return json.append("]").toString();
	}

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	private static Launcher launcher() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		launcher.backend.setFeed("agenda", events());
		launcher.backend.setFeed("tweets", "[{\"type\":\"tweet\",\"id\":\"t1\",\"title\":\"Tweet one\"},{\"type\":\"tweet\",\"id\":\"t2\",\"title\":\"Tweet two\"}]");
		return launcher;
	}

	/**
	 * Returns the index of the page the detail's pager is showing.
	 */
	private static int page(Activity detail) {
		return ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem();
	}

	@Test
	public void aTapOnAnEventOpensItsDetailWhoseSwipesAreReturnedAsThePage() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		Activity detail = launcher.tap(root, "Event 2");
		assertTrue(detail instanceof EventDetailActivity);
		// Tapping the second event opens the detail on index 1, and swiping to 0 shows Event 1, so
		// the pager holds the list's items in list order.
		assertEquals(1, page(detail));
		assertTrue(Launcher.texts(detail).contains("Event 2"));
		ViewPager pager = detail.findViewById(R.id.viewpager);
		pager.setCurrentItem(2, false);
		Launcher.settle(200);
		// After the swipe to index 2, the detail is expected to report 2 as its activity result.
		assertEquals(2, shadowOf(detail).getResultCode());
		pager.setCurrentItem(0, false);
		Launcher.settle(200);
		assertTrue(Launcher.texts(detail).contains("Event 1"));
		// Back on index 0, the expected result code is -555 rather than 0.
		assertEquals(-555, shadowOf(detail).getResultCode());
	}

	@Test
	public void theFavoriteButtonAddsThenRemovesTheEvent() throws Exception {
		Launcher launcher = launcher();
		Activity detail = launcher.tap(launcher.launch(), "Event 1");
		// The event is taken from the DataManager cache by its id, and the favourite checks are
		// made against that cached item.
		GBItem event = DataManager.instance().getItemsFromCache(List.of("e1")).get(0);
		launcher.tap(detail, "Favorite");
		assertTrue(DataManager.instance().isFavorite(event));
		// The favourites map each item to the id of the section it was added from.
		assertEquals("agenda", DataManager.instance().getFavorites().get(event));
		// A second tap on the same button is expected to remove the favourite again.
		launcher.tap(detail, "Favorite");
		assertFalse(DataManager.instance().isFavorite(event));
	}

	@Test
	public void addToCalendarHandsTheEventToTheCalendarOrSaysItCantAndShareSendsItsTitleAndUrl() throws Exception {
		Launcher launcher = launcher();
		Activity detail = launcher.tap(launcher.launch(), "Event 1");
		launcher.tap(detail, "Add to calendar");
		// No activity can handle the calendar intent yet, so the tap is expected to show a toast
		// with the error title.
		assertEquals(Languages.getErrorTitle(), ShadowToast.getTextOfLatestToast());

		IntentFilter calendar = new IntentFilter(Intent.ACTION_EDIT);
		calendar.addCategory(Intent.CATEGORY_DEFAULT);
		calendar.addDataType("vnd.android.cursor.item/event");
		// Registers an activity with an ACTION_EDIT filter for the calendar event type so that the
		// next tap's intent resolves.
		shadowOf(detail.getPackageManager()).addActivityIfNotPresent(new ComponentName("calendar", "Edit"));
		shadowOf(detail.getPackageManager()).addIntentFilterForActivity(new ComponentName("calendar", "Edit"), calendar);
		launcher.tap(detail, "Add to calendar");
		// The newest intent handed outside the app is the last entry in launcher.external.
		Intent edit = launcher.external.get(launcher.external.size() - 1);
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals("Event 1", edit.getStringExtra("title"));
		assertEquals("Hall 1", edit.getStringExtra("eventLocation"));
		// Event 1 has no end date: it ends when it starts.
		assertEquals(edit.getLongExtra("beginTime", 0), edit.getLongExtra("endTime", 0));
		((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
		// The pager now shows Event 2, which has an end date, so its end time must come after its
		// begin time.
		launcher.tap(detail, "Add to calendar");
		edit = launcher.external.get(launcher.external.size() - 1);
		assertTrue(edit.getLongExtra("endTime", 0) > edit.getLongExtra("beginTime", 0));

		launcher.tap(detail, "Share");
		// The share intent is wrapped in a chooser, so the text is read from the intent held in
		// EXTRA_INTENT.
		Intent shared = launcher.external.get(launcher.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
		// The pager is still on Event 2, and its title and URL are joined by a newline.
		assertEquals("Event 2\nhttps://example.org/e2", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aTapOnATweetOpensItsDetail() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		((RootActivity) root).switchMenuEntry("tweets");
		// After the switch to the tweets tab, the list shows the tweets, and the tap opens the
		// tweet detail.
		Activity detail = launcher.tap(root, "Tweet two");
		assertTrue(detail instanceof TweetDetailActivity);
		assertTrue(Launcher.texts(detail).contains("Tweet two"));
	}
}
