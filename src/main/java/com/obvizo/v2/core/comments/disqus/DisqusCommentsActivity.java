/*
 * startActivity packs the section id and four Disqus values into extras. onCreate reads them back,
 * builds the navbar with a back button, and loads buildDisqusHtml's result into the web view. The
 * item URL is used twice, as the [DISQUS_URL] value and as the base URL, so relative references in
 * the page resolve against the item. buildDisqusHtml is static and needs no activity.
 */
package com.obvizo.v2.core.comments.disqus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.data.Settings;

/**
 * The Disqus comments of an item: a web view showing the settings' Disqus HTML (disqusHTML), its
 * tags [DISQUS_SHORTNAME], [DISQUS_URL], [DISQUS_IDENTIFIER] and [DISQUS_TITLE] filled with the
 * item's, loaded with the item's URL as base.
 */
public class DisqusCommentsActivity extends AppCompatActivity {

	/**
	 * Extra keys shared by startActivity and onCreate; an intent built elsewhere must use the same
	 * keys.
	 */
	public static final String EXTRA_SECTION_ID = "sectionId";
	public static final String EXTRA_SHORTNAME = "shortname";
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_IDENTIFIER = "identifier";

	public static void startActivity(Activity activity, String sectionId, String shortname, String url, String title, String identifier) {
		Intent intent = new Intent(activity, DisqusCommentsActivity.class);
		intent.putExtra(EXTRA_SECTION_ID, sectionId);
		intent.putExtra(EXTRA_SHORTNAME, shortname);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_IDENTIFIER, identifier);
		activity.startActivity(intent);
	}

	/**
	 * The settings' Disqus HTML with the item's values in its tags ("" for a missing value).
	 */
	public static String buildDisqusHtml(String shortname, String url, String title, String identifier) {
		String html = Settings.getGbsettingsDisqusHtml();
		// With no settings HTML the result is "", and the web view loads an empty page.
		if (html == null) {
			return "";
		}
		// Each replace swaps every occurrence of its tag as literal text, not as a pattern, and a
		// tag absent from the HTML is left as it is. For example, "s=[DISQUS_SHORTNAME]" with a
		// null shortname becomes "s=".
		return html.replace("[DISQUS_SHORTNAME]", shortname != null ? shortname : "")
				.replace("[DISQUS_URL]", url != null ? url : "")
				.replace("[DISQUS_IDENTIFIER]", identifier != null ? identifier : "")
				.replace("[DISQUS_TITLE]", title != null ? title : "");
	}

	/**
	 * JavaScript is enabled because the Disqus embed in the page runs as script; the lint warning
	 * about it is suppressed.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disqus_comments_activity);
		Intent intent = getIntent();
		CommonNavbar navbar = NavbarUtils.generateNavbar(this, intent.getStringExtra(EXTRA_SECTION_ID), -1, true, false,
				(ViewGroup) findViewById(R.id.navbar_container));
		navbar.addBackButton(v -> finish());
		WebView webView = findViewById(R.id.disqus_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A default WebViewClient keeps link navigation inside this web view instead of passing it
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		String url = intent.getStringExtra(EXTRA_URL);
		// A null url makes the base about:blank. The history URL is null.
		webView.loadDataWithBaseURL(url, buildDisqusHtml(intent.getStringExtra(EXTRA_SHORTNAME), url,
				intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_IDENTIFIER)), "text/html", "UTF-8", null);
	}
}
