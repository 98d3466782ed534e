/*
 * Drives two launch-time flows through Launcher. A tab marked restricted sends the user to the
 * login screen, which refuses a wrong password and then returns to that tab after a good one. A
 * geolocation message in the settings shows a notice at the splash screen, and accepting it asks
 * for fine location. The second launch shows no notice. The backend's user is added before launch,
 * and Launcher.stopAll runs after every test.
 */
package com.obvizo.v2.core.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.users.activities.GBLoginActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The login a restricted section asks for, with the app's default texts, and the geolocation
 * notice and permission at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndGeolocTest {

	/**
	 * Classic login plus two tabs, where only "club" is restricted. Its "isRestricted" is the text
	 * "1", the one value Settings.getBool reads as true.
	 */
	private static final String LOGIN = "{\"gbsettings\":{\"login\":{\"loginType\":\"classic\"},"
			+ "\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"news\",\"club\"]},"
			+ "\"sections\":{\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"},"
			+ "\"club\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"Members\",\"isRestricted\":\"1\"}}}}";

	/**
	 * The geoloc message text is what the notice must show word for word.
	 */
	private static final String GEOLOC = "{\"gbsettings\":{\"compilation\":{\"geoloc\":{\"message\":\"We use your location\"}},"
			+ "\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"news\"]},"
			+ "\"sections\":{\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"}}}}";

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/**
	 * Fills the login form, presses the button, then waits in 10-step settles until the activity
	 * finishes or 100 rounds pass. A refused login never finishes, so it takes all 100 rounds.
	 */
	private static void submit(Activity login, String email, String password) throws Exception {
		((EditText) login.findViewById(R.id.login_email)).setText(email);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		for (int i = 0; i < 100 && !login.isFinishing(); i++) {
			Launcher.settle(10);
		}
	}

	@Test
	public void aRestrictedSectionAsksForLoginWithItsTextsRefusesAWrongPasswordAndOpensAfterIt() throws Exception {
		Launcher launcher = new Launcher().settings(LOGIN);
		// The backend's login answers 401 for any other password and an ok with the user's id for
		// this one.
		launcher.backend.addUser("u1", "ann@example.com", "secret");
		Activity root = launcher.launch();
		((RootActivity) root).switchMenuEntry("club");
		// Asking for the restricted tab leaves "news" selected until the login succeeds.
		assertEquals("news", ((RootActivity) root).getSelectedSectionId());
		// The restricted tab starts the login activity instead of showing its content.
		Activity login = launcher.follow(root);
		assertTrue(login instanceof GBLoginActivity);
		// These hints and the button label are the app's default texts, since LOGIN sets none.
		assertEquals("Email", ((EditText) login.findViewById(R.id.login_email)).getHint().toString());
		assertEquals("Password", ((EditText) login.findViewById(R.id.login_password)).getHint().toString());
		assertEquals("Log in", ((TextView) login.findViewById(R.id.login_button)).getText().toString());

		// A wrong password: the screen must stay open, show the error text and leave no one logged
		// in.
		submit(login, "ann@example.com", "wrong");
		assertFalse(login.isFinishing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_error).getVisibility());
		assertEquals("Wrong email or password.", ((TextView) login.findViewById(R.id.login_error)).getText().toString());
		assertFalse(GBApiUserManager.instance().isLoggedIn());

		// logIn returns the activity shown after the login; it must be the root, now on "club".
		Activity after = launcher.logIn(login, "ann@example.com", "secret");
		assertTrue(GBApiUserManager.instance().isLoggedIn());
		// "u1" is the id the backend's login answer carries for this email.
		assertEquals("u1", GBAppUser.instance().getUserId());
		assertEquals("club", ((RootActivity) after).getSelectedSectionId());
	}

	/**
	 * The notice appears on the first launch only. Accepting it leads to a location permission
	 * request; a second launch skips it.
	 */
	@Test
	public void theLocationNoticeShowsOnceThenTheLaunchAsksForLocation() throws Exception {
		Activity splash = new Launcher().settings(GEOLOC).launch();
		assertTrue(splash instanceof SplashscreenActivity);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals("We use your location", shadowOf(notice).getMessage().toString());
		// The permission request follows the positive button, after a short settle.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.settle(100);
		assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

		// Clears the record of shown dialogs, so a null afterwards proves the second launch opened
		// none.
		ShadowAlertDialog.reset();
		new Launcher().settings(GEOLOC).launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
