package com.obvizo.v2.core.couponing.favorites.activities;

import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.list.activities.CouponListActivity;
import com.obvizo.v2.core.data.languages.Languages;

/**
 * Screen of the coupons the user saved in the couponing section given by the extra
 * {@link #EXTRA_SECTION_ID}, read again each time it shows. A tap opens the coupon. Utils lets it
 * through the section-restriction login check.
 */
public class CouponingFavoritesSavedActivity extends CouponListActivity {

	@Override
	protected String getTitleText() {
		return Languages.getSavedCoupons();
	}

	@Override
	protected String getEmptyText() {
		return Languages.getNoCouponSaved();
	}

	@Override
	protected void loadCoupons() {
		GBCouponingApiManager.getInstance(this).getUserFavoriteCoupons(mSectionId, this, false, this);
	}
}
