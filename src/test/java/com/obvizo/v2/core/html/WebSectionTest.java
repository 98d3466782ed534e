/*
 * Launches a tab bar of two web sections and one article section. It checks the URL each web
 * section loads and how its WebViewClient handles custom links. The webView helper expects exactly
 * one WebView in the root window, so each test reads it only after the launch or a tab switch has
 * settled.
 */
package com.obvizo.v2.core.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.stats.StatsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The web page section: the URL it loads, and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSectionTest {

	/**
	 * w1 has a relative URL with a [UDID] placeholder, w2 an absolute PDF URL, and s3 is an
	 * article section used as the target of the gotosection link.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"w1\",\"w2\",\"s3\"]},"
			+ "\"sections\":{\"w1\":{\"type\":\"GBModuleTypeCustom\",\"title\":\"Docs\",\"url\":\"/docs/page.html?u=[UDID]\"},"
			+ "\"w2\":{\"type\":\"GBModuleTypeCustom\",\"title\":\"Report\",\"url\":\"https://files.example.org/report.pdf\"},"
			+ "\"s3\":{\"type\":\"GBModuleTypeArticle\",\"title\":\"News\"}}}}";

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	private static WebView webView(Activity root) {
		List<WebView> webViews = Launcher.webViews(root.getWindow().getDecorView());
		assertEquals(1, webViews.size());
		return webViews.get(0);
	}

	@Test
	public void theWebSectionLoadsItsUrlWithDocsAndUdidHandled() throws Exception {
		Activity root = new Launcher().settings(SETTINGS).launch();
		Launcher.settle(300);
		String udid = StatsManager.getInstance().getDeviceUdid();
		// The relative URL gets the app's base URL in front, and [UDID] is replaced by the device
		// id, or by nothing when that id is null, which gives "...?u=".
		assertEquals(GBLinksManager.getAppBaseURL() + "/docs/page.html?u=" + (udid == null ? "" : udid), shadowOf(webView(root)).getLastLoadedUrl());
		((RootActivity) root).switchMenuEntry("w2");
		Launcher.settle(300);
		// The PDF is not loaded directly: its URL is appended, unencoded, to an embedded document
		// viewer URL.
		assertEquals("https://docs.google.com/gview?embedded=true&url=https://files.example.org/report.pdf", shadowOf(webView(root)).getLastLoadedUrl());
	}

	@Test
	public void aGotosectionLinkSwitchesTheRootTab() throws Exception {
		Activity root = new Launcher().settings(SETTINGS).launch();
		Launcher.settle(300);
		WebView web = webView(root);
		// True means the client handled the link itself, and the root's selected tab is then
		// expected to be s3.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "obvizo://gotosection?id=s3"));
		assertEquals("s3", ((RootActivity) root).getSelectedSectionId());
	}

	@Test
	public void aTelLinkStartsTheDialer() throws Exception {
		Activity root = new Launcher().settings(SETTINGS).launch();
		Launcher.settle(300);
		IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
		dial.addDataScheme("tel");
		dial.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(root.getPackageManager()).addActivityIfNotPresent(new ComponentName("dialer", "Dialer"));
		// Registers a dialer activity for ACTION_DIAL on tel: so that the intent resolves in
		// Robolectric's package manager.
		shadowOf(root.getPackageManager()).addIntentFilterForActivity(new ComponentName("dialer", "Dialer"), dial);
		WebView web = webView(root);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0123456789"));
		Intent started = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		// The dial intent carries the tel: URI unchanged.
		assertEquals(Uri.parse("tel:0123456789"), started.getData());
	}
}
