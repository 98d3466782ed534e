package com.obvizo.v2.commerce.module;

import android.content.Context;

import com.obvizo.v2.commerce.data.GBProductsManager;
import com.obvizo.v2.core.policy.activities.RootPrivacyActivity;
import com.obvizo.v2.modules.commerce.interfaces.ICommerceModuleInterface;

import java.util.TimeZone;

/**
 * The commerce module's bridge, found by name by GBCommerceModuleManager: the shop's products come
 * from GBProductsManager, its terms and privacy pages are the app's own.
 */
public class GBCommerceModuleBridge implements ICommerceModuleInterface {

	@Override
	public TimeZone getDefaultTimeZone() {
		return TimeZone.getDefault();
	}

	@Override
	public void openTOS(Context context, boolean isModal, boolean fromLogin) {
		RootPrivacyActivity.Companion.startActivity(context, RootPrivacyActivity.PolicyFragmentType.TOS, isModal, fromLogin);
	}

	@Override
	public void openPrivacy(Context context, boolean isModal, boolean fromLogin) {
		RootPrivacyActivity.Companion.startActivity(context, RootPrivacyActivity.PolicyFragmentType.PRIVACY, isModal, fromLogin);
	}

	@Override
	public void fetchProductList() {
		GBProductsManager.instance().fetchProducts();
	}
}
