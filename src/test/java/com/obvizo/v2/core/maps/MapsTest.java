/*
 * Runs the app's map screens end to end under Robolectric and checks them through the Google Maps
 * model. Each test builds a Launcher from SETTINGS, and its backend serves the feeds and files
 * written by launcher(). The test launches the root activity, switches to one section and reads
 * that section's map fragment. Markers are compared by title in feed order. Info-window clicks and
 * list taps are followed to the activity they open. Launcher.stopAll runs after every test, so no
 * backend outlives its test.
 */
package com.obvizo.v2.core.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.events.list.fragments.EventMapListHostFragment;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.maps.list.fragments.MapsListContainerFragment;
import com.obvizo.v2.core.users.v1.detail.activities.UserDetailActivity;
import com.obvizo.v2.core.users.v1.list.fragments.UsersListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The maps of the maps, events and users sections, on the map stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MapsTest {

	/**
	 * Five tab sections: three map lists, an agenda with the map template, and a users list with
	 * the map enabled. "places" names a default pin icon and "shapes" a GeoJSON file; both paths
	 * match files that launcher() writes under the temporary folder.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"places\",\"agenda\",\"people\",\"one\",\"shapes\"]},"
			+ "\"sections\":{\"places\":{\"type\":\"GBModuleTypeMap\",\"title\":\"Places\",\"template\":\"GBMapListTemplateTypeClassic\","
			+ "\"defaultPinIcon\":{\"imageUrl\":\"https://media.example.org/images/pin.png\"}},"
			+ "\"agenda\":{\"type\":\"GBModuleTypeAgenda\",\"title\":\"Agenda\",\"template\":\"GBAgendaListTemplateTypeMap\"},"
			+ "\"people\":{\"type\":\"GBModuleTypeUserslist\",\"title\":\"People\",\"template\":\"GBUserslistTemplateTypeClassic\",\"mapEnabled\":1,\"displayListFirst\":0},"
			+ "\"one\":{\"type\":\"GBModuleTypeMap\",\"title\":\"One\",\"template\":\"GBMapListTemplateTypeClassic\"},"
			+ "\"shapes\":{\"type\":\"GBModuleTypeMap\",\"title\":\"Shapes\",\"template\":\"GBMapListTemplateTypeClassic\",\"geoJsonUrl\":\"https://media.example.org/shapes.json\"}}}}";

	/**
	 * A fresh folder per test holds the pin image and shapes.json; JUnit deletes it after the
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs after every test, failed ones included, so a test's servers never answer the next one.
	 */
	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	/**
	 * Builds a Launcher whose backend has every feed and file these tests read; it does not launch
	 * anything.
	 */
	private Launcher launcher() throws Exception {
		// The relative path mirrors the defaultPinIcon path, so the backend's file serving can
		// answer it from the content directory.
		File pin = new File(folder.getRoot(), "images/pin.png");
		pin.getParentFile().mkdirs();
		// Any valid PNG will do: the tests only check that each marker got an icon, not what the
		// icon shows.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", pin);
		// A red three-digit stroke on a line, then a titled point. The shapes test checks both the
		// colour expansion and that drawing goes on past the line. The file is a JSON object, not
		// an array, so setContentDir serves it as a plain file rather than as a feed.
		java.nio.file.Files.writeString(new File(folder.getRoot(), "shapes.json").toPath(), "{\"type\":\"FeatureCollection\",\"features\":["
				+ "{\"type\":\"Feature\",\"properties\":{\"stroke\":\"#f00\",\"stroke-opacity\":\"1\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[2.33,48.86],[2.35,48.86]]}},"
				+ "{\"type\":\"Feature\",\"properties\":{\"title\":\"Shop\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[2.34,48.87]}}]}");
		Launcher launcher = new Launcher().settings(SETTINGS);
		// Called after the files are written: setContentDir scans the directory's .json files at
		// call time.
		launcher.backend.setContentDir(folder.getRoot());
		// Feed order is marker order. Louvre is index 0 and Pompidou index 1, and the detail tests
		// expect selectedItem 1 for Pompidou. Only Pompidou has an address, which the list test
		// looks for.
		launcher.backend.setFeed("places", "[{\"type\":\"maps\",\"id\":\"p1\",\"title\":\"Louvre\",\"latitude\":48.8606,\"longitude\":2.3376},"
				+ "{\"type\":\"maps\",\"id\":\"p2\",\"title\":\"Pompidou\",\"address\":\"Beaubourg\",\"latitude\":48.8607,\"longitude\":2.3522}]");
		// A single place, the case the zoom test checks.
		launcher.backend.setFeed("one", "[{\"type\":\"maps\",\"id\":\"o1\",\"title\":\"Alone\",\"latitude\":45.76,\"longitude\":4.83}]");
		// Only e1 has coordinates, given as strings. e2 has none, so the events map must pin
		// "Concert" alone.
		launcher.backend.setFeed("agenda", "[{\"type\":\"event\",\"id\":\"e1\",\"title\":\"Concert\",\"date\":\"2026-12-20\",\"endDate\":\"2026-12-21\",\"latitude\":\"48.85\",\"longitude\":\"2.35\"},"
				+ "{\"type\":\"event\",\"id\":\"e2\",\"title\":\"Online talk\",\"date\":\"2026-12-22\",\"endDate\":\"2026-12-23\"}]");
		// Two users with numeric coordinates; Bob is index 1 for the users detail test.
		launcher.backend.setFeed("people", "[{\"type\":\"user\",\"id\":\"u1\",\"title\":\"Ann\",\"displayName\":\"Ann\",\"latitude\":48.85,\"longitude\":2.35},"
				+ "{\"type\":\"user\",\"id\":\"u2\",\"title\":\"Bob\",\"displayName\":\"Bob\",\"latitude\":48.86,\"longitude\":2.36}]");
		return launcher;
	}

	/**
	 * Switches the root's tab to sectionId and returns what then sits in R.id.root_content.
	 * Callers cast it to the section's fragment type, so a wrong section fails with a
	 * ClassCastException.
	 */
	private static Fragment show(Activity root, String sectionId) throws Exception {
		((RootActivity) root).switchMenuEntry(sectionId);
		// The settle sits between the switch and the lookup, so the lookup reads what the switch
		// put in place.
		Launcher.settle(800);
		return ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
	}

	/**
	 * Returns the map only when getMapAsync has already run its callback by the time it returns.
	 * Otherwise the slot stays empty and the result is null.
	 */
	private static GoogleMap map(SupportMapFragment fragment) {
		// A one-slot array, because the lambda cannot assign a local variable.
		GoogleMap[] map = new GoogleMap[1];
		fragment.getMapAsync(ready -> map[0] = ready);
		return map[0];
	}

	/**
	 * The titles of all markers, in the order map.getMarkers() yields them; the tests compare this
	 * list with feed order.
	 */
	private static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<>();
		for (Marker marker : map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * The first marker with exactly this title. It fails the test with the title in the message
	 * rather than returning null.
	 */
	private static Marker marker(GoogleMap map, String title) {
		for (Marker marker : map.getMarkers()) {
			if (title.equals(marker.getTitle())) {
				return marker;
			}
		}
		throw new AssertionError("No marker " + title);
	}

	/**
	 * First launch: the default tab is "places". The test checks its pins, then opens Pompidou
	 * twice, once from the map's info window and once from the list page.
	 */
	@Test
	public void theMapsSectionPinsItsPlacesWithItsIconOnTheFirstLaunchAndOpensThemFromTheMapAndTheList() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		// The first tab, as the launch of a fresh install shows it: its first draw has the icon.
		Launcher.settle(800);
		MapsListContainerFragment places = (MapsListContainerFragment) ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
		GoogleMap map = map(places.getMapFragment());
		// Two markers in feed order, which also shows that no item was pinned twice.
		assertEquals(List.of("Louvre", "Pompidou"), titles(map));
		for (Marker marker : map.getMarkers()) {
			assertNotNull(marker.getIcon());
		}
		// The click and follow stand for a user tapping the info window; follow returns the
		// activity that the root started.
		map.clickInfoWindow(marker(map, "Pompidou"));
		Activity detail = launcher.follow(root);
		assertTrue(detail instanceof MapsDetailClassicActivity);
		// Pompidou's feed index 1 reaches the detail as "selectedItem"; -1 would mean the extra is
		// missing.
		assertEquals(1, detail.getIntent().getIntExtra("selectedItem", -1));

		// Page 1 of the container's pager holds the list. Jumping without animation lets the short
		// settle be enough before the tap.
		places.getPager().setCurrentItem(1, false);
		Launcher.settle(300);
		Activity fromList = launcher.tap(root, "Pompidou");
		assertTrue(fromList instanceof MapsDetailClassicActivity);
		// "Beaubourg" appears only in Pompidou's address, so it proves the detail shows the tapped
		// place.
		assertTrue(Launcher.texts(fromList).contains("Beaubourg"));
	}

	/**
	 * Rebuilds the places container from the saved state of the one on screen, as after a process
	 * restore. Its map must still get every list place with an icon.
	 */
	@Test
	public void theListsPlacesAreStillDrawnOnTheMapOfARestoredScreen() throws Exception {
		Activity root = launcher().launch();
		Launcher.settle(800);
		FragmentManager manager = ((RootActivity) root).getSupportFragmentManager();
		// Same section and position as the tab shown at launch, so the saved state matches this
		// fragment.
		MapsListContainerFragment restored = MapsListContainerFragment.newInstance("places", 0);
		// The saved state must be set before the fragment is attached; setInitialSavedState is
		// only read at creation.
		restored.setInitialSavedState(manager.saveFragmentInstanceState(manager.findFragmentById(R.id.root_content)));
		// commitNow runs the replace at once, so the settle that follows covers the new fragment's
		// loading.
		manager.beginTransaction().replace(R.id.root_content, restored).commitNow();
		Launcher.settle(800);
		GoogleMap map = map(restored.getMapFragment());
		assertEquals(List.of("Louvre", "Pompidou"), titles(map));
		assertNotNull(marker(map, "Louvre").getIcon());
	}

	/**
	 * The shapes section draws its GeoJSON. Stroke "#f00" becomes 0xffff0000: each digit is
	 * doubled (f to ff, 0 to 00), and stroke-opacity 1 gives alpha ff. The Point after the line
	 * must still become a marker.
	 */
	@Test
	public void aShapesThreeDigitColourIsReadAsItsSixDigitFormAndTheNextShapesAreDrawn() throws Exception {
		GoogleMap map = map(((MapsListContainerFragment) show(launcher().launch(), "shapes")).getMapFragment());
		assertEquals(0xffff0000, map.getPolylines().get(0).getColor());
		// "Shop" is the only marker, so the line feature made none.
		assertEquals(List.of("Shop"), titles(map));
	}

	/**
	 * With one place the camera is set to zoom 17, checked within 0.01.
	 */
	@Test
	public void aSinglePlaceIsShownAtZoomSeventeen() throws Exception {
		Activity root = launcher().launch();
		GoogleMap map = map(((MapsListContainerFragment) show(root, "one")).getMapFragment());
		assertEquals(17f, map.getCameraPosition().zoom, 0.01f);
	}

	/**
	 * Only events with a place get a pin; the info-window click opens that event's detail.
	 */
	@Test
	public void theEventsMapPinsTheEventsWithAPlaceAndOpensTheirDetail() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		GoogleMap map = map(((EventMapListHostFragment) show(root, "agenda")).getMapFragment());
		// e2 has no coordinates and so no marker.
		assertEquals(List.of("Concert"), titles(map));
		map.clickInfoWindow(marker(map, "Concert"));
		Activity detail = launcher.follow(root);
		assertTrue(detail instanceof EventDetailActivity);
		assertTrue(Launcher.texts(detail).contains("Concert"));
	}

	/**
	 * Pins each user and opens the tapped one, with the user's feed index as the selection.
	 */
	@Test
	public void theUsersMapPinsTheUsersAndOpensTheTappedOne() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		GoogleMap map = map(((UsersListFragment) show(root, "people")).getMapFragment());
		assertEquals(List.of("Ann", "Bob"), titles(map));
		map.clickInfoWindow(marker(map, "Bob"));
		Activity detail = launcher.follow(root);
		assertTrue(detail instanceof UserDetailActivity);
		// Bob is the second user, index 1.
		assertEquals(1, detail.getIntent().getIntExtra("selectedItem", -1));
	}
}
