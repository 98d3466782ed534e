package com.obvizo.v2.core.data.models.loyalty;

import org.json.JSONObject;

/**
 * A gift the user won by filling a punch card: {"id", "title", "used", "usedDate"}. It can be
 * redeemed while it is not used.
 */
public class GBGiftDetail extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String title;
	private final boolean used;

	/**
	 * @param json the gift; null gives an invalid gift
	 */
	public GBGiftDetail(JSONObject json) {
		id = json != null ? json.optInt("id", -1) : -1;
		title = json != null ? json.optString("title", "") : "";
		used = json != null && json.optBoolean("used", false);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isUsed() {
		return used;
	}

	/**
	 * @return true for a gift that exists and is not used yet
	 */
	public boolean isGiftValid() {
		return id != -1 && !used;
	}
}
