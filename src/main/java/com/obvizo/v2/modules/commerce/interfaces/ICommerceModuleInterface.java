package com.obvizo.v2.modules.commerce.interfaces;

import android.content.Context;

import java.util.TimeZone;

/**
 * What the app asks of the commerce (shop) module's bridge.
 */
public interface ICommerceModuleInterface {

	/**
	 * The shop's time zone, in which the app shows dates when the commerce user API is used.
	 */
	TimeZone getDefaultTimeZone();

	/**
	 * Opens the shop's terms of service.
	 */
	void openTOS(Context context, boolean isModal, boolean fromLogin);

	/**
	 * Opens the shop's privacy policy.
	 */
	void openPrivacy(Context context, boolean isModal, boolean fromLogin);

	/**
	 * Loads the shop's product list (at launch, when the app has a commerce profile section).
	 */
	void fetchProductList();
}
