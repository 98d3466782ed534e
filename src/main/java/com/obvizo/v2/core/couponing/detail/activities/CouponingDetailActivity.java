/*
 * Reads the section and coupon ids that createIntent puts in the intent, then loads the coupon
 * through the shared GBCouponingApiManager. Every answer carrying a coupon goes through
 * showCoupon, which stores it in mCoupon and redraws the views; the favorite button reads that
 * field to choose between add and remove. Favorite and redeem taps share mChangeListener, and a
 * failed request of either kind ends in showError's toast.
 */
package com.obvizo.v2.core.couponing.detail.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;

/**
 * A coupon (templates COUPONING_DETAIL_...): its title and description, from the cache then the
 * API, with a button that saves it to or removes it from the user's favorites and one that redeems
 * it, which then shows its code. Each change is sent to the couponing screens
 * (sendBroadcastMessageUpdateCoupons).
 */
public class CouponingDetailActivity extends AppCompatActivity {

	/**
	 * Extra keys written by createIntent and read back in onCreate; the two must stay in step.
	 */
	private static final String EXTRA_SECTION_ID = "sectionId";
	private static final String EXTRA_COUPON_ID = "couponId";

	private String mSectionId;
	private String mCouponId;
	private GBCoupon mCoupon;

	public static Intent createIntent(Context context, String sectionId, String couponId) {
		return new Intent(context, CouponingDetailActivity.class).putExtra(EXTRA_SECTION_ID, sectionId).putExtra(EXTRA_COUPON_ID, couponId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couponing_detail_activity);
		mSectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
		mCouponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
		final GBCouponingApiManager manager = GBCouponingApiManager.getInstance(this);
		// Add or remove follows the favorite flag of the coupon last shown, so the request sent
		// matches the label showCoupon gave the button.
		findViewById(R.id.coupon_favorite_button).setOnClickListener(v -> {
			if (mCoupon.isFavorite()) {
				manager.postRemoveFavoriteCoupon(mSectionId, mCouponId, mChangeListener);
			} else {
				manager.postAddFavoriteCoupon(mSectionId, mCouponId, mChangeListener);
			}
		});
		findViewById(R.id.coupon_redeem_button).setOnClickListener(v -> manager.postRedeemCoupon(mSectionId, mCouponId, mChangeListener));
		// With fromCache true, the cached coupon, when there is one, arrives first and the
		// network's answer follows, so showCoupon may run twice, the later call overwriting the
		// views.
		manager.getCouponDetails(mSectionId, mCouponId, true, new GBCouponingApiManager.OnCouponingApiResponseListener() {
			@Override
			public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
				showCoupon(response.getResponseObject());
			}

			@Override
			public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse errorResponse) {
				showError(errorResponse);
			}
		});
	}

	/**
	 * The answer to a favorite or redeem: the coupon as it is now.
	 */
	private final GBCouponingApiManager.OnCouponingApiResponseListener mChangeListener = new GBCouponingApiManager.OnCouponingApiResponseListener() {
		@Override
		public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
			showCoupon(response.getResponseObject());
			// The broadcast is sent only after a successful change, so the couponing screens
			// refresh their lists with the coupon's new state.
			GBCouponingApiManager.getInstance(CouponingDetailActivity.this).sendBroadcastMessageUpdateCoupons(CouponingDetailActivity.this);
		}

		@Override
		public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse errorResponse) {
			showError(errorResponse);
		}
	};

	private void showCoupon(GBCoupon coupon) {
		// An answer with no "result" object gives null here; the views and mCoupon then keep their
		// previous state.
		if (coupon == null) {
			return;
		}
		mCoupon = coupon;
		((TextView) findViewById(R.id.coupon_detail_title)).setText(coupon.getTitle());
		((TextView) findViewById(R.id.coupon_detail_description)).setText(coupon.getDescription());
		TextView status = findViewById(R.id.coupon_detail_status);
		status.setText(Languages.getTheCouponHadBeenRedeemed());
		// The status line and the code appear only once the coupon is redeemed, which is also when
		// the redeem button is disabled.
		status.setVisibility(coupon.isRedeemed() ? View.VISIBLE : View.GONE);
		TextView code = findViewById(R.id.coupon_detail_code);
		code.setText(coupon.getCode());
		code.setVisibility(coupon.isRedeemed() ? View.VISIBLE : View.GONE);
		Button favoriteButton = findViewById(R.id.coupon_favorite_button);
		favoriteButton.setText(coupon.isFavorite() ? R.string.coupon_remove_favorite : R.string.coupon_add_favorite);
		favoriteButton.setEnabled(true);
		Button redeemButton = findViewById(R.id.coupon_redeem_button);
		redeemButton.setText(Languages.getRedeemNow());
		redeemButton.setEnabled(!coupon.isRedeemed());
	}

	private void showError(GBCouponingResponse errorResponse) {
		// A failure with no server message, such as the -1 code of an unreadable answer, falls
		// back to the generic text.
		String message = errorResponse != null ? errorResponse.getErrorMessage() : null;
		Toast.makeText(this, message != null ? message : Languages.getSomethingWrongHappened(), Toast.LENGTH_LONG).show();
	}
}
