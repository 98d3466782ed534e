package com.obvizo.v2.core.couponing.favorites.activities;

import com.obvizo.v2.R;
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
		return text(Languages.getSavedCoupons(), R.string.coupons_saved);
	}

	@Override
	protected String getEmptyText() {
		return text(Languages.getNoCouponSaved(), R.string.coupons_none_saved);
	}

	@Override
	protected void loadCoupons() {
		GBCouponingApiManager.getInstance(this).getUserFavoriteCoupons(mSectionId, this, false, this);
	}
}
