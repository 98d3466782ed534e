/*
 * Turns a DFP ad campaign entry from JSON into three publisher ids, one each for the list, splash
 * screen and home placements, which callers read through the getters. Each key is optional, and a
 * missing key leaves its field null.
 */
package com.obvizo.v2.ads.core.providers.dfp;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

public class DfpAdItem extends AdItem{

    private static final String TAG = DfpAdItem.class.getSimpleName();

    private String listPublisherId;
    private String splashscreenPublisherId;
    private String homePublisherId;

    /**
     * Keys are read in the order list, splash screen, home. If a read throws, the warning is
     * logged and any field not yet read stays null, but the object is still built.
     */
    public DfpAdItem(JsonNode json) {

        super();

        mType = SettingsConstants.AdType.DFP;

        try {
            if(json.has("listPublisherId")) {
                listPublisherId = json.get("listPublisherId").textValue();
            }

            if(json.has("splashscreenPublisherId")) {
                splashscreenPublisherId = json.get("splashscreenPublisherId").textValue();
            }

            if(json.has("homePublisherId")) {
                homePublisherId = json.get("homePublisherId").textValue();
            }
        } catch (Exception e) {
            GBLog.w(TAG, "publisherId impossible to get, campaign not retrieved");
        }

    }

    public String getHomePublisherId() {
        return homePublisherId;
    }

    public String getListPublisherId() {
        return listPublisherId;
    }

    public String getSplashscreenPublisherId() {
        return splashscreenPublisherId;
    }
}
