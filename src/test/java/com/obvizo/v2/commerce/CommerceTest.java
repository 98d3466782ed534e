/*
 * Tests the shop, the form address field and the restore of store purchases by launching the app
 * through Launcher with one of three settings strings and feeding its backend. The tests after the
 * rules marker check GBProduct, the address field and restore directly. FixedGeocoder replaces the
 * platform geocoder so that every position lookup returns the list a test sets, and BillingStore
 * supplies the store's purchases. Both are statics that reset clears after every test, together
 * with stopping the activities. The helpers loggedIn, restore and fill keep the login, the restore
 * dialog and the typing of an address in one place.
 */
package com.obvizo.v2.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.classicV3.core.subscriptions.GBSubscriptionManager;
import com.obvizo.v2.commerce.shop.activities.ProductDetailActivity;
import com.obvizo.v2.core.common.views.textfield.GBTextField;
import com.obvizo.v2.core.data.commerce.models.AbsCommerceBaseModel;
import com.obvizo.v2.core.data.commerce.models.GBProduct;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.forms.fields.GBFormFieldAddress;
import com.obvizo.v2.stubs.billing.BillingStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The shop's products, the address field of forms and the restore of store purchases, from the launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommerceTest.FixedGeocoder.class)
public class CommerceTest {

	/** A geocoder whose answer the test gives, whichever instance asks. */
	@Implements(Geocoder.class)
	public static class FixedGeocoder {
		/**
		 * Shared by every Geocoder instance; the empty list means no address is found until a test
		 * sets one.
		 */
		static List<Address> answer = new ArrayList<>();

		@Implementation
		protected static boolean isPresent() {
			// Reports a geocoder as present, so code that checks this goes on to geocode.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Ignores the position and maxResults and returns the same list on each call.
			return answer;
		}
	}

	/**
	 * The shop is the only tab; the account section is defined but is not a root target.
	 */
	private static final String SHOP = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"shop\"]},"
			+ "\"sections\":{\"account\":{\"type\":\"GBModuleTypeCommerceprofile\",\"title\":\"Account\"},"
			+ "\"shop\":{\"type\":\"GBModuleTypeShop\",\"title\":\"Shop\"}}}}";

	/**
	 * One required address field with geolocated completion; its title shows on screen as Delivery
	 * *.
	 */
	private static final String FORM = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"contact\"]},"
			+ "\"sections\":{\"contact\":{\"type\":\"GBModuleTypeForm\",\"title\":\"Contact\",\"submitButtonText\":\"Send\",\"fieldsOrder\":[\"addr\"],"
			+ "\"fields\":{\"addr\":{\"fieldType\":\"GBFieldAddress\",\"required\":\"1\",\"autoCompletionGeoloc\":\"1\",\"title\":\"Delivery\"}}}}}}";

	/**
	 * Classic login and a single subscription product, premium.monthly; restore moves only
	 * purchases of that product, as the other.product purchase shows.
	 */
	private static final String SUBSCRIPTIONS = "{\"gbsettings\":{\"login\":{\"loginType\":\"classic\"},"
			+ "\"subscription\":{\"subscriptions\":{\"premium.monthly\":{}}},"
			+ "\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"news\"]},"
			+ "\"sections\":{\"news\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"}}}}";

	@After
	public void reset() {
		// Clears the static purchases and the geocoder answer so the next test starts from none.
		BillingStore.setPurchases(List.of());
		FixedGeocoder.answer = new ArrayList<>();
		Launcher.stopAll();
	}

	@Test
	public void theShopListsTheProductsAndATapShowsOnesDescriptionAndSharesItsUrl() throws Exception {
		Launcher launcher = new Launcher().settings(SHOP);
		launcher.backend.setProducts("[{\"id\":\"p1\",\"options\":[],\"similar_products\":[],\"slides\":[],\"title\":\"Red shoe\",\"summary\":\"Soft and red\",\"slug\":\"red-shoe\","
				+ "\"description\":[{\"type\":\"text\",\"content\":\"<p>Leather</p>\"},{\"type\":\"quote\",\"content\":\"Best shoe\"}]},"
				+ "{\"id\":\"p2\",\"options\":[],\"similar_products\":[],\"slides\":[],\"title\":\"Blue hat\",\"summary\":\"Warm\",\"slug\":\"blue-hat\"}]");
		Activity root = launcher.launch();
		Launcher.settle(500);
		assertTrue(Launcher.texts(root).containsAll(List.of("Red shoe", "Blue hat")));

		Activity product = launcher.tap(root, "Red shoe");
		assertTrue(product instanceof ProductDetailActivity);
		assertTrue(Launcher.texts(product).containsAll(List.of("Red shoe", "Soft and red")));
		WebView description = product.findViewById(R.id.product_description);
		// The description blocks are joined in order, the text block's HTML followed by the
		// quote's content, as the web view's loaded data.
		assertEquals("<p>Leather</p>Best shoe", shadowOf(description).getLastLoadDataWithBaseURL().data);

		product.findViewById(R.id.product_share).performClick();
		// The share goes out as an intent for another app; its wrapped EXTRA_INTENT carries the
		// text, which ends with the slug's products path.
		launcher.follow(product);
		Intent shared = launcher.external.get(launcher.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/products/red-shoe"));
	}

	@Test
	@Config(qualifiers = "h900dp")
	public void theAddressFieldFillsFromThePositionAndSendsItsJson() throws Exception {
		Launcher launcher = new Launcher().settings(FORM);
		Activity root = launcher.launch();
		Launcher.settle(300);
		assertTrue(Launcher.texts(root).contains("Delivery *"));

		Address found = new Address(Locale.US);
		found.setAddressLine(0, "1 Main St");
		found.setLocality("Springfield");
		found.setPostalCode("62701");
		found.setCountryName("France");
		// Set before the tap, so the geocoder answers with this address whatever the position.
		FixedGeocoder.answer = List.of(found);
		Context app = RuntimeEnvironment.getApplication();
		// The fine location permission and a simulated GPS fix give the field a position to look
		// up.
		shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(48.85);
		here.setLongitude(2.35);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// The right indicator of the address text field starts the fill from the position.
		root.findViewById(R.id.address_field_address).findViewById(R.id.text_field_right_indicator).performClick();
		Launcher.settle(100);
		assertTrue(Launcher.texts(root).containsAll(List.of("1 Main St", "Springfield", "62701")));

		launcher.tap(root, "Send");
		// Polls up to 100 times, 20 ms apart, until the backend has an answer, then settles once
		// more for the screen to react.
		for (int i = 0; i < 100 && launcher.backend.getFormAnswers().isEmpty(); i++) {
			Launcher.settle(20);
		}
		Launcher.settle(200);
		assertEquals(1, launcher.backend.getFormAnswers().size());
		assertEquals("contact", launcher.backend.getFormAnswers().get(0).get("section_id").asText());
		JsonNode sent = launcher.backend.getFormAnswers().get(0).get("data").get("addr");
		assertEquals("1 Main St", sent.get("address").asText());
		assertEquals("Springfield", sent.get("city").asText());
		assertEquals("62701", sent.get("zipCode").asText());
		// The country chosen as France is sent as its ISO code, fr.
		assertEquals("fr", sent.get("country").asText());
		// After the send, the form no longer shows the address.
		assertFalse(Launcher.texts(root).contains("1 Main St"));
	}

	@Test
	public void restoreShowsNothingWithoutPurchasesAndOkTransfersTheGivenOnes() throws Exception {
		Launcher launcher = new Launcher().settings(SUBSCRIPTIONS);
		Activity root = loggedIn(launcher);
		// With no purchases the flow ends with false and shows no dialog.
		assertEquals(Boolean.FALSE, restore(root, 0).get());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(launcher.backend.getSubscriptions("u1").isEmpty());

		BillingStore.setPurchases(List.of(new BillingStore.Purchase("own", "premium.monthly", "u1"),
				new BillingStore.Purchase("moved", "premium.monthly", "u9"),
				new BillingStore.Purchase("not-ours", "other.product", "u1")));
		AtomicReference<Boolean> finished = restore(root, DialogInterface.BUTTON_POSITIVE);
		// The purchase bought by u9 makes the dialog mention another account; OK then moves both
		// premium.monthly tokens to u1 and skips the other.product one.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("another account"));
		assertEquals(Boolean.TRUE, finished.get());
		assertEquals(List.of("own", "moved"), launcher.backend.getSubscriptions("u1"));
	}

	// ---- Rules ----

	@Test
	public void aProductKeepsTheOptionValuesOfItsCombinationsAndSortsItsSlides() throws Exception {
		GBProduct product = new GBProduct(new JSONObject("{\"id\":\"p1\",\"media\":20,\"collections\":[7,9],\"similar_products\":[],"
				+ "\"options\":[{\"id\":\"size\",\"values\":[{\"id\":\"S\"},{\"id\":\"M\"},{\"id\":\"L\"}]},{\"id\":\"color\",\"values\":[{\"id\":\"red\"},{\"id\":\"blue\"}]}],"
				+ "\"combinations\":[{\"options\":{\"size\":\"M\",\"color\":\"red\"}},{\"options\":{\"size\":\"L\",\"color\":\"red\"}}],"
				+ "\"slides\":[{\"id\":\"30\",\"order\":3,\"url\":\"u30\"},{\"id\":\"10\",\"order\":1,\"url\":\"u10\"},{\"id\":\"20\",\"order\":2,\"url\":\"u20\"}]}"));
		// Only option values used by some combination are kept: no combination uses S or blue.
		assertEquals(List.of("M", "L"), ids(product.mapOptions.get("size").values));
		assertEquals(List.of("red"), ids(product.mapOptions.get("color").values));
		assertEquals(List.of("size", "color"), ids(product.options));
		// Slides are sorted by their order field, not kept in JSON order.
		assertEquals(List.of("10", "20", "30"), ids(product.slides));
		// The main thumbnail is the url of slide 20, the id that the product's media field gives.
		assertEquals("u20", product.getMainThumbnail(null, null));
		// Index 1 gives the second collection id, 9; an index past the end or a negative one gives
		// -1.
		assertEquals(9, product.getCollectionIdFromIndex(1));
		assertEquals(-1, product.getCollectionIdFromIndex(2));
		assertEquals(-1, product.getCollectionIdFromIndex(-1));
		// Options, similar products, slides and collections are optional.
		assertEquals(-1, new GBProduct(new JSONObject("{\"id\":\"p2\"}")).getCollectionIdFromIndex(0));
	}

	@Test
	public void theShareUrlPrefersTheMobileUrlElseTheAppBaseUrl() throws Exception {
		GBProduct product = new GBProduct(new JSONObject("{\"id\":\"42\",\"options\":[],\"similar_products\":[],\"slides\":[],\"slug\":\"red-shoe\"}"));
		new Launcher().settings(SHOP.replace("{\"gbsettings\"", "{\"mobileUrl\":\"https://m.shop.example\",\"gbsettings\"")).launch();
		// The settings' mobileUrl is used, with /products/ and the slug appended.
		assertEquals("https://m.shop.example/products/red-shoe", product.getShareUrl(""));
		// [PRODUCT_ID] becomes the id and [PRODUCT_URL] the share url; null gives an empty string.
		assertEquals("Buy 42 at https://m.shop.example/products/red-shoe", product.replaceTagsInString("Buy [PRODUCT_ID] at [PRODUCT_URL]"));
		assertEquals("", product.replaceTagsInString(null));
		new Launcher().settings(SHOP).launch();
		// The same product, after a launch without mobileUrl, uses the app base URL, so the url is
		// worked out on each call.
		assertEquals(GBLinksManager.getAppBaseURL() + "/products/red-shoe", product.getShareUrl(""));
	}

	@Test
	public void theAddressNeedsAddressCityZipAndCountryAndItsJsonEscapesQuotesAndGivesTheIsoCode() throws Exception {
		Launcher launcher = new Launcher().settings(FORM);
		Activity root = launcher.launch();
		GBFormFieldAddress field = fill(root, "1 Main St", "France");
		assertTrue(field.isFieldFilled());
		// Each pass refills every part and blanks one, so each of the three required parts is
		// checked on its own.
		for (int part : new int[] {R.id.address_field_address, R.id.address_field_city, R.id.address_field_zip_code}) {
			fill(root, "1 Main St", "France");
			((GBTextField) root.findViewById(part)).setText("");
			assertFalse(field.isFieldFilled());
		}
		// An empty country also leaves the field unfilled, and the send then posts nothing.
		fill(root, "1 Main St", "");
		assertFalse(field.isFieldFilled());
		launcher.tap(root, "Send");
		Launcher.settle(300);
		assertTrue(launcher.backend.getFormAnswers().isEmpty());

		fill(root, "12 \"Le Pont\" \\ B", "Germany");
		// getFieldData gives a JSON member without braces, so it is wrapped in braces to be
		// parsed.
		JSONObject sent = new JSONObject("{" + field.getFieldData() + "}").getJSONObject("addr");
		assertEquals("12 \"Le Pont\" \\ B", sent.getString("address"));
		assertEquals("de", sent.getString("country"));
		// The state is sent as an empty string when none is given.
		assertEquals("", sent.getString("state"));
		// A line break or a tab is written as an escape, not as itself.
		fill(root, "12 Rue B\n\tBat. 2", "Germany");
		assertFalse(field.getFieldData().contains("\n") || field.getFieldData().contains("\t"));
		assertEquals("12 Rue B\n\tBat. 2", new JSONObject("{" + field.getFieldData() + "}").getJSONObject("addr").getString("address"));
	}

	@Test
	public void cancelTransfersOnlyTheTokensOfTheUsersOwnPurchases() throws Exception {
		Launcher launcher = new Launcher().settings(SUBSCRIPTIONS);
		Activity root = loggedIn(launcher);
		BillingStore.setPurchases(List.of(new BillingStore.Purchase("moved", "premium.monthly", "u9")));
		// With only another account's purchase, Cancel moves nothing and the outcome stays unset
		// after the polling.
		assertNull(restore(root, DialogInterface.BUTTON_NEGATIVE).get());
		assertTrue(launcher.backend.getSubscriptions("u1").isEmpty());

		BillingStore.setPurchases(List.of(new BillingStore.Purchase("own", "premium.monthly", "u1"),
				new BillingStore.Purchase("moved", "premium.monthly", "u9")));
		// With a purchase of its own, Cancel ends true but moves only the token that u1 bought.
		assertEquals(Boolean.TRUE, restore(root, DialogInterface.BUTTON_NEGATIVE).get());
		assertEquals(List.of("own"), launcher.backend.getSubscriptions("u1"));
	}

	// ---- Helpers ----

	private static Activity loggedIn(Launcher launcher) throws Exception {
		// Adds the user u1 to the backend, then logs in from the launched screen.
		launcher.backend.addUser("u1", "ann@example.com", "secret");
		return launcher.logIn(launcher.launch(), "ann@example.com", "secret");
	}

	/** Restores the purchases and, when a button is given, presses it on the restore dialog; the flow's outcome, if it ended. */
	private static AtomicReference<Boolean> restore(Activity root, int button) throws Exception {
		AtomicReference<Boolean> finished = new AtomicReference<>();
		// The callback stores the outcome, which stays null until the flow calls it.
		GBSubscriptionManager.INSTANCE.restorePurchases(root, finished::set);
		Launcher.settle(200);
		// A button of 0 means no dialog is expected, as when there are no purchases.
		if (button != 0) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog has to be showing and name the user id u1.
			assertTrue(dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains("u1"));
			dialog.getButton(button).performClick();
			// Polls up to 100 times, 20 ms apart, for the outcome after the press.
			for (int i = 0; i < 100 && finished.get() == null; i++) {
				Launcher.settle(20);
			}
		}
		return finished;
	}

	/** Fills the form's address field as typed: the address, city and zip given, the country chosen. */
	private static GBFormFieldAddress fill(Activity root, String street, String country) throws Exception {
		Launcher.settle(100);
		((GBTextField) root.findViewById(R.id.address_field_address)).setText(street);
		((GBTextField) root.findViewById(R.id.address_field_city)).setText("Springfield");
		((GBTextField) root.findViewById(R.id.address_field_zip_code)).setText("62701");
		// The address field view is the parent of the address root layout.
		GBFormFieldAddress field = (GBFormFieldAddress) root.findViewById(R.id.address_root_layout).getParent();
		// The country is chosen by the name shown in its list.
		field.getCountryField().setSelectedItem(country);
		return field;
	}

	private static List<String> ids(List<? extends AbsCommerceBaseModel> models) {
		// Collects each model's id in list order for comparison.
		List<String> ids = new ArrayList<>();
		models.forEach(model -> ids.add(model.id));
		return ids;
	}
}
