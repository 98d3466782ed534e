package com.obvizo.v2.core.data.commerce.models;

/**
 * A shop shipping method. Only the unit of its delivery time is in this build.
 */
public class GBShippingMethod {

	/**
	 * Unit of the delivery time of a shipping method.
	 */
	public enum DeliveryTimeType {
		HOURS, DAYS
	}
}
