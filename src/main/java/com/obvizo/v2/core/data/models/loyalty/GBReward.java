/*
 * Reads the reward of a punch card from the loyalty API once, at construction: the validation text
 * becomes an enum, and the two delays turn from seconds into milliseconds. All fields are final.
 */
package com.obvizo.v2.core.data.models.loyalty;

import org.json.JSONObject;

/**
 * The reward a punch card leads to, and how its punches are validated:
 * {"id", "title", "validationType": "qrcode" | "beacon" | "automatic_check_in" | "manual_check_in",
 * "manualCheckInDelay" and "automaticCheckInDelay" (seconds between two punches)}.
 */
public class GBReward extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	public enum GBRewardValidationType {
		QRCODE_VALIDATION,
		BEACON_VALIDATION,
		AUTOMATIC_CHECK_IN_VALIDATION,
		MANUAL_CHECK_IN_VALIDATION
	}

	private final int id;
	private final String title;
	private final GBRewardValidationType validationType;
	private final long manualCheckingDelayInMillis;
	private final long automaticCheckingDelayInMillis;

	/**
	 * json must not be null. optInt, optString and optLong give -1, "" and 0 for missing keys.
	 */
	public GBReward(JSONObject json) {
		id = json.optInt("id", -1);
		title = json.optString("title", "");
		// Matching is exact and case-sensitive. "qrcode", a missing key, or any other text such as
		// "Beacon" all reach QRCODE_VALIDATION through default.
		switch (json.optString("validationType", "")) {
			case "beacon":
				validationType = GBRewardValidationType.BEACON_VALIDATION;
				break;
			case "automatic_check_in":
				validationType = GBRewardValidationType.AUTOMATIC_CHECK_IN_VALIDATION;
				break;
			case "manual_check_in":
				validationType = GBRewardValidationType.MANUAL_CHECK_IN_VALIDATION;
				break;
			default:
				validationType = GBRewardValidationType.QRCODE_VALIDATION;
				break;
		}
		// Seconds become milliseconds: a delay of 3600 gives 3600000, and a missing delay gives 0.
		manualCheckingDelayInMillis = json.optLong("manualCheckInDelay", 0) * 1000;
		automaticCheckingDelayInMillis = json.optLong("automaticCheckInDelay", 0) * 1000;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public GBRewardValidationType getValidationType() {
		return validationType;
	}

	public long getManualCheckingDelayInMillis() {
		return manualCheckingDelayInMillis;
	}

	public long getAutomaticCheckingDelayInMillis() {
		return automaticCheckingDelayInMillis;
	}
}
