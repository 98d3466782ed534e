package com.obvizo.v2.core.loyalty.data;

import com.obvizo.v2.core.data.models.loyalty.GBPunchCard;
import com.obvizo.v2.core.users.data.GBAppUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the loyalty API's requests. Every request names the logged-in user
 * ("user_id").
 */
public class LoyaltyApiUtils {

	private static Map<String, String> getUserParams() {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", String.valueOf(GBAppUser.instance().getUserId()));
		return params;
	}

	/**
	 * A QR code or beacon punch.
	 */
	public static Map getHttpParamsDoPunchRequest() {
		return getUserParams();
	}

	/**
	 * A manual check-in punch, at the user's position.
	 */
	public static Map getHttpParamsDoPunchManualCheckInRequest(String longitude, String latitude) {
		Map<String, String> params = getUserParams();
		params.put("validation_type", "manual_check_in");
		params.put("lng", longitude);
		params.put("lat", latitude);
		return params;
	}

	/**
	 * An automatic check-in punch for the card's reward.
	 */
	public static Map getHttpParamsDoPunchAutoCheckInRequest(GBPunchCard punchCard) {
		Map<String, String> params = getUserParams();
		params.put("validation_type", "automatic_check_in");
		params.put("reward_id", String.valueOf(punchCard.getGBReward().getId()));
		return params;
	}

	/**
	 * @param withReward the card comes with its reward
	 */
	public static Map getHttpParamsPunchcardDetails(boolean withReward) {
		Map<String, String> params = getUserParams();
		params.put("with_reward", String.valueOf(withReward));
		return params;
	}

	public static Map getHttpParamsUserRewardList() {
		return getUserParams();
	}

	public static Map getHttpParamsUserRewardDetails(String userRewardId) {
		Map<String, String> params = getUserParams();
		params.put("user_reward_id", userRewardId);
		return params;
	}

	public static Map getHttpParamsDoUserRewardRedeemRequest(String userRewardId) {
		Map<String, String> params = getUserParams();
		params.put("user_reward_id", userRewardId);
		return params;
	}

	public static Map getHttpParamsUserClubCardDetails() {
		return getUserParams();
	}

	public static Map getHttpParamsRewardListGeoTarget() {
		return getUserParams();
	}
}
