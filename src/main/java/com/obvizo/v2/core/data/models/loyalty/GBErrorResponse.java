package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

/**
 * The body of a failed loyalty API call: {"error": code, "message": text for the user}.
 */
public class GBErrorResponse extends GBBaseModel {

	private static final long serialVersionUID = 1L;

	private final String message;

	public GBErrorResponse(JSONObject json) {
		message = json != null ? json.optString("message", null) : null;
	}

	/**
	 * @return the server's message for the user, or defaultMessage when the body has none
	 */
	public String getLanguageFinalMessage(String defaultMessage) {
		return Utils.isStringValid(message) ? message : defaultMessage;
	}
}
