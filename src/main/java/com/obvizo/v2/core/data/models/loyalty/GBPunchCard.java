package com.obvizo.v2.core.data.models.loyalty;

import org.json.JSONObject;

/**
 * The user's punch card: {"id", "punches", "punchesLimit", "reward": {@link GBReward}}. A card is
 * well generated when it has an id and a reward.
 */
public class GBPunchCard extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final int punches;
	private final int punchesLimit;
	private final GBReward reward;

	/**
	 * @param json the card; null gives an empty card, not well generated
	 */
	public GBPunchCard(JSONObject json) {
		id = json != null ? json.optInt("id", -1) : -1;
		punches = json != null ? json.optInt("punches", 0) : 0;
		punchesLimit = json != null ? json.optInt("punchesLimit", 0) : 0;
		JSONObject rewardJson = json != null ? json.optJSONObject("reward") : null;
		reward = rewardJson != null ? new GBReward(rewardJson) : null;
	}

	public int getPunches() {
		return punches;
	}

	public int getPunchesLimit() {
		return punchesLimit;
	}

	public GBReward getGBReward() {
		return reward;
	}

	public boolean isValidGeneration() {
		return id != -1 && reward != null;
	}
}
