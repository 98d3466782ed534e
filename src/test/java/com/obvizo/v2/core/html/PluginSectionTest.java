/*
 * Launches a single plug-in section whose page is an index.html written into a temporary folder
 * that the test backend serves. It then checks what the PluginWebView loads, and how it reacts to
 * the custom-scheme commands and local links the page can emit. Every test except the findParam
 * one first calls launchPlugin, which writes the page, launches the app and returns the first web
 * view in the root window.
 */
package com.obvizo.v2.core.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.core.common.utils.CustomWebChromeClient;
import com.obvizo.v2.core.common.views.PluginWebView;
import com.obvizo.v2.core.data.content.PluginFilesManager;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.html.utils.PluginParams;
import com.obvizo.v2.core.html.utils.PluginUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

/**
 * The plug-in section: its page, served by the backend, and the bridge between the page and the
 * app.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSectionTest {

	/**
	 * baseUrl is the app's site; rewritedUrl names both the page's folder in the content dir and
	 * its path on the site.
	 */
	private static final String SETTINGS = "{\"baseUrl\":\"https://www.example.org\",\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"p1\"]},"
			+ "\"sections\":{\"p1\":{\"type\":\"GBModuleTypePlugin\",\"title\":\"Plug\",\"rewritedUrl\":\"myplugin\"}}}}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopBackends() {
		Launcher.stopAll();
	}

	private PluginWebView launchPlugin() throws Exception {
		// The page sits under "myplugin" to match the section's rewritedUrl.
		File page = new File(folder.getRoot(), "myplugin/index.html");
		page.getParentFile().mkdirs();
		Files.write(page.toPath(), "<html><head></head><body>Plug-in page</body></html>".getBytes("UTF-8"));
		Launcher launcher = new Launcher().settings(SETTINGS);
		launcher.backend.setContentDir(folder.getRoot());
		Activity root = launcher.launch();
		Launcher.settle(800);
		// The web view is read only after the launch has settled, and the first one found in the
		// window is taken as the plug-in's.
		return (PluginWebView) Launcher.webViews(root.getWindow().getDecorView()).get(0);
	}

	@Test
	public void thePluginPageGetsTheInjectedScriptsAndItsFolderOnTheSiteAsBase() throws Exception {
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(launchPlugin()).getLastLoadDataWithBaseURL();
		// The base is the app's base URL plus the plug-in folder with a trailing slash, so
		// relative references in the page resolve inside that folder.
		assertEquals(GBLinksManager.getAppBaseURL() + "/myplugin/", loaded.baseUrl);
		String html = loaded.data;
		assertTrue(html.contains("Plug-in page"));
		// Besides the page body, the loaded HTML is expected to carry the injected script file,
		// the user info and the _GB object.
		assertTrue(html.contains("GBJSTK.js"));
		assertTrue(html.contains("gbUserInfo"));
		assertTrue(html.contains("_GB ="));
	}

	@Test
	public void aPreferenceSetByThePageIsAnsweredBackAndAnOffFlagLeavesACommandUnanswered() throws Exception {
		PluginWebView web = launchPlugin();
		// Both commands return true, meaning the view handled them; the answer to getpreference is
		// a javascript: URL that calls back with the key and the stored value quoted.
		assertTrue(web.interpretUrl("obvizo://setpreference?key=k1&value=hello"));
		assertTrue(web.interpretUrl("obvizo://getpreference?key=k1"));
		assertEquals("javascript:gbDidSuccessGetPreference('k1', 'hello');", shadowOf(web).getLastLoadedUrl());

		PluginParams params = new PluginParams();
		params.setAllMethodsAccess(true);
		params.GET_PREFERENCES_ACCESS = false;
		// Re-initialises the view with every method allowed except reading preferences.
		web.init(new PluginWebView.PluginSettings("p1", 0, params));
		// Loads a marker first, so the last loaded URL would change if the command below were
		// answered; it is expected to stay on the marker.
		web.loadUrl("javascript:marker();");
		web.interpretUrl("obvizo://getpreference?key=k1");
		assertEquals("javascript:marker();", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aJsAlertShowsItsDialog() throws Exception {
		PluginWebView web = launchPlugin();
		// The alert goes through the chrome client with a null JS result, and the latest dialog is
		// expected to be showing with the alert's message.
		new CustomWebChromeClient().onJsAlert(web, "file:///index.html", "Saved", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aLocalPluginPageLinkOpensOnTheAppsSiteAndAnyOtherLocalFileStays() throws Exception {
		PluginWebView web = launchPlugin();
		// The local base URL where plug-in p1's files are served inside the app.
		String local = PluginFilesManager.getInstance().getPluginsBaseUrl("p1");
		assertTrue(web.interpretUrl(local + "/page2.html?x=1"));
		Intent opened = shadowOf((Activity) web.getContext()).getNextStartedActivity();
		// A local HTML page link is handled by the view and opened as a new activity on the site:
		// baseUrl + "/myplugin/" + the page path, with the query kept.
		assertEquals(Uri.parse("https://www.example.org/myplugin/page2.html?x=1"), opened.getData());
		// A local file that is not an HTML page is not handled, so the web view loads it itself.
		assertFalse(web.interpretUrl(local + "/logo.png"));
	}

	@Test
	public void findParamReadsTheFirstGroupOrTheDefault() {
		// Group 1 captures the value of a up to the next "&"; when a is absent, the default "none"
		// is returned.
		assertEquals("v1", PluginUtils.findParam("obvizo://x?a=v1&b=2", ".*[?&]a=([^&]+)", "none"));
		assertEquals("none", PluginUtils.findParam("obvizo://x?b=2", ".*[?&]a=([^&]+)", "none"));
	}
}
