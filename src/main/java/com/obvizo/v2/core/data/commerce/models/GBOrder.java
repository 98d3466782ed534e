package com.obvizo.v2.core.data.commerce.models;

import java.io.Serializable;

/**
 * A commerce order: its number, total, promo code and pricing details.
 */
public class GBOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	public String orderNumber;
	public double total;
	public String promoCode;
	public PricingDetails pricingDetails = new PricingDetails();

	/**
	 * The amounts making up the order's total.
	 */
	public static class PricingDetails implements Serializable {

		private static final long serialVersionUID = 1L;

		public double taxAmount;
		public double shippingAmount;
	}

	public double getShippingCost() {
		return pricingDetails.shippingAmount;
	}
}
