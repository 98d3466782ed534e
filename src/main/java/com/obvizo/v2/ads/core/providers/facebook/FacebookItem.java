/*
 * Builds a Facebook ad campaign entry from JSON, keeping its placement id and a display index that
 * defaults to 3.
 */
package com.obvizo.v2.ads.core.providers.facebook;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

public class FacebookItem extends AdItem {

    private String TAG = FacebookItem.class.getSimpleName();
    private String mPlacementId;
    private int mIndex = 3;

    public FacebookItem(JsonNode json) {
        super();

        mType = SettingsConstants.AdType.FACEBOOK;

        try {
            // If the placementId key is missing, get returns null and the call throws; the
            // exception is caught below and the index stays 3. If placementId exists but index
            // does not, the id is kept and the index stays 3. asInt(3) also gives 3 when index is
            // present but not numeric.
            mPlacementId = json.get("placementId").textValue();
            mIndex = json.get("index").asInt(3);
        } catch (Exception e) {
            GBLog.w(TAG, "placementId impossible to get, campaign not retrieved");
        }

    }

    public int getIndex() {
        return mIndex;
    }

    public String getPlacementId() {
        return mPlacementId;
    }
}
