package com.obvizo.v2.core.data.models.loyalty;

import org.json.JSONObject;

/**
 * The club a club card belongs to: {"name"}.
 */
public class GBClubCard extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	private final String name;

	public GBClubCard(JSONObject json) {
		name = json != null ? json.optString("name", "") : "";
	}

	public String getName() {
		return name;
	}
}
