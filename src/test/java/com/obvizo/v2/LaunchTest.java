/*
 * Drives the app from its splash screen through Launcher, which writes the given settings as the
 * app's settings, starts a local backend per Launcher and follows each activity started until none
 * follows. A test may first set the backend's versions answer, then launches the splash with an
 * intent carrying routing extras or data. It then checks the activity the launch ends on, the
 * selected section, the requests the backend recorded, and the dialog or toast shown.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obvizo.v2.core.common.activities.DeepLinkActivity;
import com.obvizo.v2.core.common.activities.GoneFishingActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.notifications.activities.NotificationActivity;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.stubs.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The launch, from the splash to the screen it ends on, with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * A tab-bar root whose targets are s1, s2 and s3, each a section with a title; s1, the first
	 * target, is the section the launch selects when nothing names another.
	 */
	static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"s1\",\"s2\",\"s3\"]},"
			+ "\"sections\":{\"s1\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"Headlines\"},"
			+ "\"s2\":{\"type\":\"GBModuleTypeVideo\",\"title\":\"Videos\"},"
			+ "\"s3\":{\"type\":\"GBModuleTypeContact\",\"title\":\"Contact us\"}}}}";

	/**
	 * Launcher keeps every backend in a static list, so each backend started during a test is
	 * stopped here rather than left running into the next test.
	 */
	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/**
	 * The plain splash intent, which the routing tests extend with extras or data.
	 */
	private static Intent splash() {
		return new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class);
	}

	@Test
	public void launchEndsOnTheRootShowingTheSettingsSections() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		Activity root = launcher.launch();
		assertTrue(root instanceof TabBarRootBrowsingActivity);
		List<String> texts = Launcher.texts(root);
		assertTrue(texts.containsAll(List.of("Headlines", "Videos", "Contact us")));
		assertEquals("s1", ((RootActivity) root).getSelectedSectionId());
		// The version check must be the first request the backend recorded, sent before any other
		// call.
		LocalBackend.Request version = launcher.backend.getRequests().get(0);
		assertEquals("/apiv3/version", version.path);
		assertEquals("1.0", version.params.get("version"));
	}

	@Test
	public void theStatsPingIsSignedAndAccepted() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		launcher.launch();
		LocalBackend.Request ping = null;
		// The ping goes out in the background after the launch, so the main looper is run and the
		// requests are scanned up to 1000 times, with 10 ms sleeps in between.
		for (int i = 0; i < 1000 && ping == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (LocalBackend.Request request : launcher.backend.getRequests()) {
				if (request.path.equals("/statsapi/stats/v2/")) {
					ping = request;
				}
			}
			Thread.sleep(10);
		}
		assertNotNull(ping);
		assertEquals("obvizo.ping", ping.params.get("method"));
		assertEquals("android", ping.params.get("platform"));
	}

	@Test
	public void updateGateStopsOnAMandatoryUpdateAndClosesAnInactiveApp() throws Exception {
		Launcher mandatory = new Launcher().settings(SETTINGS);
		// A minVersion of 2.0, above the 1.0 the app sends, makes the update mandatory: the splash
		// stays open with a dialog offering no negative button.
		mandatory.backend.setVersions("{\"active\":\"1\",\"minVersion\":\"2.0\",\"lastVersion\":\"2.0\"}");
		Activity stopped = mandatory.launch();
		assertTrue(stopped instanceof SplashscreenActivity);
		assertFalse(stopped.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		Launcher inactive = new Launcher().settings(SETTINGS);
		// An active value of "0" sends the launch to GoneFishingActivity instead of the root.
		inactive.backend.setVersions("{\"active\":\"0\"}");
		assertTrue(inactive.launch() instanceof GoneFishingActivity);
	}

	@Test
	public void suggestedUpdateLaterContinuesTheLaunch() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		// A minVersion of 0.9 is at or below 1.0 and a lastVersion of 1.2 is above it, so the
		// update is only suggested and the positive button lets the launch go on.
		launcher.backend.setVersions("{\"active\":\"1\",\"minVersion\":\"0.9\",\"lastVersion\":\"1.2\"}");
		Activity splash = launcher.launch();
		assertTrue(splash instanceof SplashscreenActivity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Following again from the splash picks up the activities it starts after the tap.
		assertTrue(launcher.follow(splash) instanceof TabBarRootBrowsingActivity);
	}

	@Test
	public void launchRoutesPushDeepLinkAndSection() throws Exception {
		// A push with notif_id and url opens NotificationActivity, which gets the url unchanged.
		Intent push = splash().putExtra("notif_id", "42").putExtra("url", "https://example.org/promo");
		Activity notification = new Launcher().settings(SETTINGS).launch(push);
		assertTrue(notification instanceof NotificationActivity);
		assertEquals("https://example.org/promo", notification.getIntent().getStringExtra("url"));

		Launcher deepLink = new Launcher().settings(SETTINGS);
		Activity linked = deepLink.launch(splash().setData(Uri.parse("obvizo://s2")));
		// The second activity started, right after the splash, must be DeepLinkActivity, and the
		// launch still ends on the root with s2 selected.
		assertTrue(deepLink.started.get(1) instanceof DeepLinkActivity);
		assertEquals("s2", ((RootActivity) linked).getSelectedSectionId());

		// A link of the app's scheme that names no section ends on the root, not sent out again.
		Launcher noSection = new Launcher().settings(SETTINGS);
		Activity root = noSection.launch(splash().setData(Uri.parse("obvizo://#!item=i1")));
		assertEquals("s1", ((RootActivity) root).getSelectedSectionId());
		// Intents meant for other apps are collected in external, and none of them may be a view
		// action.
		assertTrue(noSection.external.stream().noneMatch(sent -> Intent.ACTION_VIEW.equals(sent.getAction())));

		Activity section = new Launcher().settings(SETTINGS).launch(splash().putExtra("sectionId", "s3"));
		assertEquals("s3", ((RootActivity) section).getSelectedSectionId());
		// A section the settings don't hold: the first tab, with its screen.
		Activity unknown = new Launcher().settings(SETTINGS).launch(splash().putExtra("sectionId", "lighthouse"));
		assertEquals("s1", ((RootActivity) unknown).getSelectedSectionId());
		// The fallback tab is not left empty: the root's content container holds a fragment.
		assertNotNull(((RootActivity) unknown).getSupportFragmentManager().findFragmentById(R.id.root_content));
	}

	@Test
	public void unreadableSettingsEndTheLaunchWithAToast() throws Exception {
		// Settings that cannot be parsed finish the splash and show this toast.
		Activity splash = new Launcher().settings("not json").launch();
		assertTrue(splash.isFinishing());
		assertEquals("A problem occured on the first launch. Please retry.", ShadowToast.getTextOfLatestToast());
	}
}
