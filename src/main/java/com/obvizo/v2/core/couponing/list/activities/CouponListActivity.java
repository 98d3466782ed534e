package com.obvizo.v2.core.couponing.list.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.list.adapters.CouponListAdapter;
import com.obvizo.v2.core.data.languages.Languages;

/**
 * Screen of some of the user's coupons in the couponing section given by the extra
 * {@link #EXTRA_SECTION_ID}, read again each time it shows (loadCoupons). A tap opens the coupon.
 * Utils lets its subclasses through the section-restriction login check.
 */
public abstract class CouponListActivity extends AppCompatActivity implements GBCouponingApiManager.OnCouponingApiResponseListener {

	public static final String EXTRA_SECTION_ID = "sectionId";

	protected String mSectionId;
	private CouponListAdapter mAdapter;
	private TextView mEmptyView;

	/** The screen's title. */
	protected abstract String getTitleText();

	/** What the screen says when it has no coupon. */
	protected abstract String getEmptyText();

	/** Asks the coupons of the screen, answered to this listener. */
	protected abstract void loadCoupons();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couponing_coupons_activity);
		mSectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
		if (!Utils.startingLoggedinUsersActivity(this, mSectionId)) {
			return;
		}
		((TextView) findViewById(R.id.coupons_title)).setText(getTitleText());
		mEmptyView = findViewById(R.id.coupons_empty);
		RecyclerView recyclerView = findViewById(R.id.coupons_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new CouponListAdapter(this, mSectionId);
		recyclerView.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCoupons();
	}

	@Override
	public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
		mAdapter.setCoupons(response.getResponseListObjects());
		mEmptyView.setText(getEmptyText());
		mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse errorResponse) {
		mEmptyView.setText(errorResponse.getErrorMessage() != null ? errorResponse.getErrorMessage() : Languages.getSomethingWrongHappened());
		mEmptyView.setVisibility(View.VISIBLE);
	}
}
