/*
 * Ad item of type ADMOB that reads up to four ad unit ids from a JSON node and exposes them
 * through getters. Each key is optional, and any id that is not read stays null.
 */
package com.obvizo.v2.ads.core.providers.admob;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

public class AdmobAdItem extends AdItem {

	private static final String TAG = "AdmobAdItem";

	private String bannerId;
	private String interstitialId;
	private String homePublisherId;
	private String openPublisherId;

	public AdmobAdItem(JsonNode json) {
		mType = SettingsConstants.AdType.ADMOB;

		// Jackson's textValue returns null for a non-text node, so a present key with a number or
		// object still leaves its field null.
		try {
			if (json.has("publisherId")){
				// The JSON key names differ from the fields: publisherId becomes bannerId,
				// returned by getListPublisherId, and splashscreenPublisherId becomes
				// interstitialId.
				bannerId = json.path("publisherId").textValue();
			}
			
			if (json.has("splashscreenPublisherId")){
				interstitialId = json.path("splashscreenPublisherId").textValue();
			}
			
			if (json.has("homePublisherId")){
				homePublisherId = json.path("homePublisherId").textValue();
			}
			
			if (json.has("openPublisherId")){
				openPublisherId = json.path("openPublisherId").textValue();
			}
			
		} catch (Exception ex) {
			// A null json node fails on the first has call and lands here; mType is already ADMOB,
			// and all four ids stay null.
			GBLog.w(TAG, "publisherId impossible to get, campaign not retrieved");
		}
	}
	
	public String getListPublisherId() {
		return this.bannerId;
	}
	
	public String getSplashscreenPublisherId() {
		return this.interstitialId;
	}
	
	public String getHomePublisherId() {
		return this.homePublisherId;
	}
	
	public String getOpenPublisherId() {
		return this.openPublisherId;
	}
}
