package com.obvizo.v2.core.data.models.loyalty;

import org.json.JSONObject;

/**
 * The user's club card: {"cardId" (-1 or absent: no card), "totalPunches", "clubCard":
 * {@link GBClubCard}}, with the user's punch card attached by LoyaltyManager.
 */
public class GBUserClubCard extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	private final long cardId;
	private final int totalPunches;
	private final GBClubCard clubCard;
	private GBPunchCard userPunchCardDetails;

	/**
	 * @param json the card; null gives no card (id -1)
	 */
	public GBUserClubCard(JSONObject json) {
		cardId = json != null ? json.optLong("cardId", -1) : -1;
		totalPunches = json != null ? json.optInt("totalPunches", 0) : 0;
		clubCard = new GBClubCard(json != null ? json.optJSONObject("clubCard") : null);
	}

	public long getCardId() {
		return cardId;
	}

	public int getTotalPunches() {
		return totalPunches;
	}

	public GBClubCard getClubCard() {
		return clubCard;
	}

	public void setUserPunchCardDetails(GBPunchCard userPunchCardDetails) {
		this.userPunchCardDetails = userPunchCardDetails;
	}
}
