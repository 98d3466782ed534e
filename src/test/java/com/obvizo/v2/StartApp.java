package com.obvizo.v2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

/**
 * The README's start command: runs the app from its launcher activity in Robolectric and reports
 * each activity started, the texts of the screen it ends on, what its web views load, and a PNG of
 * that screen.
 * System properties: app.settings (a settings JSON file), app.versions (the versions the backend
 * publishes, a JSON file), app.extras (launch extras, key=value,key=value), app.uri (a deep link),
 * app.content (a directory the backend serves: each FEED.json, a JSON array of items, as the feed
 * FEED, and every file at its path), app.click (texts, or id:NAME, to tap in turn, type:TEXT to
 * type and submit a text, back to go back), app.user (email:password, logged in through the login
 * screen, or through the same call when the launch ends elsewhere), app.location (lat,lng and
 * optionally the address there: line,city,zip,country; the location permissions are granted, the
 * device is there and the geocoder gives that address).
 * Not part of the test run (the pom leaves it out); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.LocationGeocoder.class)
public class StartApp {

	/** The geocoder of the host: the address of the position app.location gives, none elsewhere. */
	@Implements(Geocoder.class)
	public static class LocationGeocoder {
		static Address address;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return address != null && address.getLatitude() == latitude && address.getLongitude() == longitude ? List.of(address) : List.of();
		}
	}

	/** Puts the device at lat,lng (the address there optionally following: line,city,zip,country). */
	private static void locate(String location) {
		String[] parts = location.split(",");
		double latitude = Double.parseDouble(parts[0]);
		double longitude = Double.parseDouble(parts[1]);
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		}
		// The fix of the GPS, which the passive provider gets too.
		Shadows.shadowOf(manager).simulateLocation(fix);
		if (parts.length > 2) {
			Address address = new Address(Locale.getDefault());
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			address.setAddressLine(0, parts[2]);
			address.setLocality(parts.length > 3 ? parts[3] : null);
			address.setPostalCode(parts.length > 4 ? parts[4] : null);
			address.setCountryName(parts.length > 5 ? parts[5] : null);
			LocationGeocoder.address = address;
		}
	}

	@Test
	public void start() throws Exception {
		Launcher launcher = new Launcher();
		// The host's media player plays every sound or stream for ten minutes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		String settings = System.getProperty("app.settings", "");
		if (!settings.isEmpty()) {
			launcher.settings(new String(Files.readAllBytes(Paths.get(settings)), "UTF-8"));
		}
		String versions = System.getProperty("app.versions", "");
		if (!versions.isEmpty()) {
			launcher.backend.setVersions(new String(Files.readAllBytes(Paths.get(versions)), "UTF-8"));
		}
		String location = System.getProperty("app.location", "");
		if (!location.isEmpty()) {
			locate(location);
		}
		// The device's calendar app takes the events the app adds.
		IntentFilter calendar = new IntentFilter(Intent.ACTION_EDIT);
		calendar.addCategory(Intent.CATEGORY_DEFAULT);
		calendar.addDataType("vnd.android.cursor.item/event");
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("calendar", "Edit"));
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("calendar", "Edit"), calendar);
		String content = System.getProperty("app.content", "");
		if (!content.isEmpty()) {
			launcher.backend.setContentDir(new java.io.File(content));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class);
		for (String extra : System.getProperty("app.extras", "").split(",")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		String uri = System.getProperty("app.uri", "");
		if (!uri.isEmpty()) {
			intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
		}
		Activity last;
		try {
			last = launcher.launch(intent);
			Launcher.settle(500);
			String user = System.getProperty("app.user", "");
			if (user.contains(":")) {
				last = launcher.logIn(last, user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
			}
			for (String text : System.getProperty("app.click", "").split(",")) {
				if (text.startsWith("type:")) {
					System.out.println("type: " + text.substring(5));
					last = launcher.type(last, text.substring(5));
				} else if (text.equals("back")) {
					System.out.println("back");
					last = launcher.back(last);
				} else if (!text.isEmpty()) {
					System.out.println("tap: " + text);
					last = launcher.tap(last, text);
				}
			}
		} finally {
			Launcher.stopAll();
		}
		for (Activity activity : launcher.started) {
			System.out.println("started: " + activity.getClass().getName());
			ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
			if (asked != null) {
				System.out.println("permissions asked: " + String.join(", ", asked.requestedPermissions));
			}
		}
		for (Intent external : launcher.external) {
			Intent shared = external.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("other app: " + external.getAction() + " " + (external.getData() != null ? external.getData() : "")
					+ (external.hasExtra("title") ? external.getStringExtra("title") : "")
					+ (shared != null ? shared.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' ') : ""));
		}
		System.out.println("screen: " + last.getClass().getSimpleName() + (last.isFinishing() ? " (finished)" : ""));
		System.out.println("player: " + GBSoundPlayerManager.INSTANCE.getStatus());
		for (String text : Launcher.texts(last)) {
			System.out.println("text: " + text);
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (WebView web : Launcher.webViews(last.getWindow().getDecorView())) {
			ShadowWebView shadow = Shadows.shadowOf(web);
			if (shadow.getLastLoadedUrl() != null) {
				System.out.println("web url: " + shadow.getLastLoadedUrl());
			}
			if (shadow.getLastLoadDataWithBaseURL() != null) {
				System.out.println("web data: " + shadow.getLastLoadDataWithBaseURL().data);
			}
		}
		View view = last.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: target/start.png");
	}
}
