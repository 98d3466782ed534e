package com.obvizo.v2.core.couponing.historical.activities;

import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.list.activities.CouponListActivity;
import com.obvizo.v2.core.data.languages.Languages;

/**
 * Screen of the coupons the user redeemed in the couponing section given by the extra
 * {@link #EXTRA_SECTION_ID}, read again each time it shows. A tap opens the coupon. Utils lets it
 * through the section-restriction login check.
 */
public class CouponingHistoricalActivity extends CouponListActivity {

	@Override
	protected String getTitleText() {
		return Languages.getHistoricalCoupons();
	}

	@Override
	protected String getEmptyText() {
		return Languages.getNoCouponRedeemed();
	}

	@Override
	protected void loadCoupons() {
		GBCouponingApiManager.getInstance(this).getUserRedeemedCoupons(mSectionId, false, this);
	}
}
