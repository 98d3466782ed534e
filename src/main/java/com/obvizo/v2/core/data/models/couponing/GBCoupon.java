package com.obvizo.v2.core.data.models.couponing;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon of the couponing API: {"id", "title", "description", "code", "category", "distance"
 * (meters from the position the request gave, when it gave one), "favorite" and "redeemed" (for the
 * user who asked)}.
 */
public class GBCoupon implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String title;
	private final String description;
	private final String code;
	private final double distance;
	private final boolean favorite;
	private final boolean redeemed;

	public GBCoupon(JSONObject json) {
		id = json.optInt("id", -1);
		title = json.optString("title", "");
		description = json.optString("description", "");
		code = json.optString("code", "");
		distance = json.optDouble("distance", -1);
		favorite = json.optBoolean("favorite", false);
		redeemed = json.optBoolean("redeemed", false);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	/**
	 * @return meters from the request's position, or -1 when the request gave none
	 */
	public double getDistance() {
		return distance;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isRedeemed() {
		return redeemed;
	}
}
