package com.obvizo.v2.core.couponing.data;

import com.obvizo.v2.core.data.models.couponing.GBCoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a couponing request: its HTTP status, and the coupons of a list request or the
 * coupon of a single-coupon request (details, favorite, redeem), or the server's error message.
 * It is kept as is in the COUPONING_CACHE disk cache.
 */
public class GBCouponingResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int httpCode;
	private final ArrayList<GBCoupon> responseListObjects;
	private final GBCoupon responseObject;
	private final String errorMessage;

	public GBCouponingResponse(int httpCode, List<GBCoupon> responseListObjects, GBCoupon responseObject, String errorMessage) {
		this.httpCode = httpCode;
		this.responseListObjects = responseListObjects != null ? new ArrayList<>(responseListObjects) : null;
		this.responseObject = responseObject;
		this.errorMessage = errorMessage;
	}

	public boolean is2XX() {
		return httpCode >= 200 && httpCode < 300;
	}

	/**
	 * @return the coupons of a list request, or null for the other requests
	 */
	public List getResponseListObjects() {
		return responseListObjects;
	}

	/**
	 * @return the coupon of a details, favorite or redeem request, or null
	 */
	public GBCoupon getResponseObject() {
		return responseObject;
	}

	/**
	 * @return the server's message of a failed request, or null
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
}
