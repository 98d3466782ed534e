/*
 * Checks the coupon and loyalty sections for a logged-in user at a simulated GPS position. launch
 * grants the location permissions, feeds a position to the shadowed LocationManager, and registers
 * a user, coupons and a loyalty card in the backend. It then launches and logs in, so both
 * sections load with a position and a user. The coupon test follows a coupon through favorite and
 * redemption to the saved and redeemed lists. The loyalty test counts punches across check-ins,
 * uses a gift, and switches the add-on off and on through the backend.
 */
package com.obvizo.v2.core.couponing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.couponing.detail.activities.CouponingDetailActivity;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The coupons and loyalty sections of a logged-in user, near a given position.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndLoyaltyTest {

	/**
	 * Classic login plus a geoloc entry; the tabbar holds the deals and club sections.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"login\":{\"loginType\":\"classic\"},\"compilation\":{\"geoloc\":{}},"
			+ "\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"deals\",\"club\"]},"
			+ "\"sections\":{\"deals\":{\"type\":\"GBModuleTypeCouponing\",\"title\":\"Deals\",\"template\":\"GBCouponListTemplateTypeClassic\"},"
			+ "\"club\":{\"type\":\"GBModuleTypeLoyalty\",\"title\":\"Club\",\"template\":\"GBLoyaltyListTemplateTypeSquare\"}}}}";

	/**
	 * Coupons 1 and 2 lie within about 0.001 degrees of the simulated position. Coupon 3 lies
	 * several degrees away and must stay hidden.
	 */
	private static final String COUPONS = "[{\"id\":1,\"title\":\"Near one\",\"code\":\"AAA\",\"category\":\"food\",\"lat\":48.8566,\"lng\":2.3522},"
			+ "{\"id\":2,\"title\":\"Near two\",\"code\":\"BBB\",\"category\":\"food\",\"lat\":48.857,\"lng\":2.353},"
			+ "{\"id\":3,\"title\":\"Far away\",\"code\":\"CCC\",\"category\":\"food\",\"lat\":43.2965,\"lng\":5.3698}]";

	/**
	 * User u1 starts with 2 of 10 punches and one unused gift. The reward uses a manual check-in
	 * with a 3600 delay, at the coordinates of coupon 1 with a 1000 radius.
	 */
	private static final String LOYALTY = "{\"active\":true,\"punchesLimit\":10,\"validationDelay\":0,"
			+ "\"reward\":{\"id\":5,\"title\":\"Free coffee\",\"validationType\":\"manual_check_in\",\"manualCheckInDelay\":3600,\"latitude\":48.8566,\"longitude\":2.3522,\"radius\":1000},"
			+ "\"clubCard\":{\"name\":\"Coffee club\"},"
			+ "\"users\":{\"u1\":{\"punches\":2,\"totalPunches\":2,\"cardId\":1001,\"gifts\":[{\"id\":1,\"title\":\"Free cake\",\"used\":false}]}}}";

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/** A logged-in user at a position next to the first two coupons. */
	private static Activity launch(Launcher launcher) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Permissions are granted before any location is read. Later in one test they are denied
		// again to load the saved coupons without a position.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(48.8567);
		here.setLongitude(2.3523);
		// Stamps the fix with the current time and enables the GPS provider before the location is
		// simulated.
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).simulateLocation(here);
		// The user, coupons and loyalty data are in the backend before the launch, and logIn runs
		// last on the launched root.
		launcher.backend.addUser("u1", "ann@example.com", "secret");
		launcher.backend.setCoupons(COUPONS);
		launcher.backend.setLoyalty(LOYALTY);
		Activity root = launcher.launch();
		return launcher.logIn(root, "ann@example.com", "secret");
	}

	@Test
	public void theCouponsNearTheUserShowAndAFavoriteAndARedemptionReachTheirScreens() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		Activity root = launch(launcher);
		((RootActivity) root).switchMenuEntry("deals");
		Launcher.settle(800);
		List<String> texts = Launcher.texts(root);
		// Only the two coupons next to the position are listed, and "Far away" is not.
		assertTrue(texts.containsAll(List.of("Near one", "Near two")));
		assertFalse(texts.contains("Far away"));

		Activity coupon = launcher.tap(root, "Near one");
		assertTrue(coupon instanceof CouponingDetailActivity);
		// Add, remove, then add again leaves the coupon saved, and it then shows in "Saved
		// coupons".
		launcher.tap(coupon, "Add to favorites");
		launcher.tap(coupon, "Remove from favorites");
		launcher.tap(coupon, "Add to favorites");
		launcher.tap(coupon, "Redeem now");
		// After redemption the coupon's code "AAA" is shown.
		assertTrue(Launcher.texts(coupon).contains("AAA"));

		Activity saved = launcher.tap(root, "Saved coupons");
		assertTrue(Launcher.texts(saved).contains("Near one"));
		Activity redeemed = launcher.tap(root, "Redeemed coupons");
		assertTrue(Launcher.texts(redeemed).contains("Near one"));
		// Without the location permission the saved coupons load without a position.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// After the permissions are denied, the saved list still shows the coupon.
		assertTrue(Launcher.texts(launcher.tap(root, "Saved coupons")).contains("Near one"));
	}

	@Test
	public void aCheckInAddsAPunchAndARedeemUsesTheGift() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		Activity root = launch(launcher);
		((RootActivity) root).switchMenuEntry("club");
		Launcher.settle(800);
		// The text comes from the user's 2 punches against the punchesLimit of 10.
		assertTrue(Launcher.texts(root).contains("Punches 2 / 10"));
		launcher.tap(root, "Check in");
		Launcher.settle(500);
		assertTrue(Launcher.texts(root).contains("Punches 3 / 10"));
		// A second check-in within the reward's delay is refused.
		launcher.tap(root, "Check in");
		Launcher.settle(500);
		// A second check-in right after the first falls within the reward's delay, so the count
		// stays at 3.
		assertTrue(Launcher.texts(root).contains("Punches 3 / 10"));
		launcher.tap(root, "Redeem");
		Launcher.settle(500);
		assertTrue(Launcher.texts(root).contains("Redeemed"));
		// Redeeming the gift shows "Redeemed", and the add-on is still marked active.
		assertFalse(LoyaltyManager.instance().isAddonDeactivated());

		// The add-on switched off answers 410; a later answer in 2XX turns it on again.
		launcher.backend.setLoyaltyActive(false);
		((RootActivity) root).switchMenuEntry("deals");
		((RootActivity) root).switchMenuEntry("club");
		// Leaving the club tab and coming back reloads it, so the backend's 410 reply is seen and
		// the add-on is marked deactivated.
		Launcher.settle(800);
		assertTrue(LoyaltyManager.instance().isAddonDeactivated());
		launcher.backend.setLoyaltyActive(true);
		((RootActivity) root).switchMenuEntry("deals");
		((RootActivity) root).switchMenuEntry("club");
		Launcher.settle(800);
		// Once the backend is active again, a reload answered in 2XX clears the deactivated flag.
		assertFalse(LoyaltyManager.instance().isAddonDeactivated());
	}
}
