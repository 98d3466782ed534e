package com.obvizo.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command: runs the app from its launcher activity in Robolectric and reports
 * each activity started, the texts of the screen it ends on, what its web views load, and a PNG of
 * that screen.
 * System properties: app.settings (a settings JSON file), app.versions (the versions the backend
 * publishes, a JSON file), app.extras (launch extras, key=value,key=value), app.uri (a deep link),
 * app.content (a directory the backend serves: each FEED.json, a JSON array of items, as the feed
 * FEED, and every file at its path), app.click (texts, or id:NAME, to tap in turn), app.user
 * (email:password, logged in through the login screen, or through the same call when the launch
 * ends elsewhere).
 * Not part of the test run (the pom leaves it out); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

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
				if (!text.isEmpty()) {
					System.out.println("tap: " + text);
					last = launcher.tap(last, text);
				}
			}
		} finally {
			Launcher.stopAll();
		}
		for (Activity activity : launcher.started) {
			System.out.println("started: " + activity.getClass().getName());
		}
		for (Intent external : launcher.external) {
			System.out.println("other app: " + external.getAction() + " " + (external.getData() != null ? external.getData() : ""));
		}
		System.out.println("screen: " + last.getClass().getSimpleName() + (last.isFinishing() ? " (finished)" : ""));
		System.out.println("player: " + GBSoundPlayerManager.INSTANCE.getStatus());
		for (String text : Launcher.texts(last)) {
			System.out.println("text: " + text);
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
