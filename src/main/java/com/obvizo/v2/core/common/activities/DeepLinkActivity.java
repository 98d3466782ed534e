package com.obvizo.v2.core.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

/**
 * Opens a link the app was launched with: a link to one of the app's sections
 * (scheme://section-id, scheme://#!section=section-id&item=..., or a web link whose last path
 * segment is a section id) opens the root screen on that section, any other link of the app's
 * scheme the root screen; any other link goes to the link manager.
 */
public class DeepLinkActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String link = getIntent().getStringExtra("externalLinkIntentData");
		String sectionId = getSectionId(link);
		if (sectionId != null || link == null || getString(R.string.deep_link_custom_scheme).equals(Uri.parse(link).getScheme())) {
			Intent root = NavigationAndDetailsFactory.getNavigationIntent(this, null);
			root.putExtra("sectionId", sectionId);
			startActivity(root);
		} else {
			GBLinksManager.instance().processLink(this, link, null);
		}
		finish();
	}

	private static String getSectionId(String link) {
		if (link == null) {
			return null;
		}
		Uri uri = Uri.parse(link);
		String candidate = link.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME)
				? Utils.findParamInUrl(link, "#!(?:.*&)?section=([^&]+)", uri.getHost()) : uri.getLastPathSegment();
		return candidate != null && Settings.getGbsettingsSections(candidate) != null ? candidate : null;
	}
}
