/*
 * Shows a couponing section's available coupons in a list, with two buttons that open the saved
 * and the redeemed coupon screens for the same section. onCreateView builds the view, asks for the
 * coupons with the cache allowed, and registers a local receiver. Every update broadcast then asks
 * again without the cache, until onDestroyView unregisters the receiver. Answers reach an
 * anonymous listener that fills the adapter and the empty-state text, and drops answers once the
 * view is gone.
 */
package com.obvizo.v2.core.couponing.list.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.couponing.list.adapters.CouponListAdapter;
import com.obvizo.v2.core.data.languages.Languages;

/**
 * A couponing section's screen (GBModuleTypeCouponing, templates COUPONING_LIST_...): the coupons
 * available to the user near the device's position, first from the cache then from the API, read
 * again when a coupon is favored or redeemed (BROADCAST_ACTION_UPDATE_COUPONS). Two buttons open
 * the saved and the redeemed coupons.
 */
public class CouponingListFragment extends SimpleNavbarFragment {

	private CouponListAdapter mAdapter;
	private TextView mEmptyView;

	/**
	 * Lives with the view: it is registered at the end of onCreateView and unregistered in
	 * onDestroyView, so each created view registers it once.
	 */
	private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadCoupons(false);
		}
	};

	/**
	 * Passes the section id and subsection index to the base class's createBundle.
	 */
	public static CouponingListFragment newInstance(String sectionId, int subsectionIndex) {
		CouponingListFragment fragment = new CouponingListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Attached to the base layout's content container. With attachToRoot true, inflate returns
		// that container, which holds the buttons, the list and the empty text.
		View content = inflater.inflate(R.layout.couponing_list_fragment, getContentView(), true);
		TextView savedButton = content.findViewById(R.id.coupons_saved_button);
		savedButton.setText(Languages.getSavedCoupons());
		savedButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), CouponingFavoritesSavedActivity.class)
				.putExtra(CouponingFavoritesSavedActivity.EXTRA_SECTION_ID, mSectionId)));
		TextView historyButton = content.findViewById(R.id.coupons_history_button);
		historyButton.setText(Languages.getHistoricalCoupons());
		historyButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), CouponingHistoricalActivity.class)
				.putExtra(CouponingHistoricalActivity.EXTRA_SECTION_ID, mSectionId)));
		mEmptyView = content.findViewById(R.id.coupons_empty);
		RecyclerView recyclerView = content.findViewById(R.id.coupons_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new CouponListAdapter(getActivity(), mSectionId);
		recyclerView.setAdapter(mAdapter);
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateReceiver, new IntentFilter(GBCouponingApiManager.BROADCAST_ACTION_UPDATE_COUPONS));
		// The first read may use the cache. The adapter and empty view must already exist here,
		// since the answer writes into them.
		loadCoupons(true);
		return root;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateReceiver);
		super.onDestroyView();
	}

	private void loadCoupons(boolean fromCache) {
		GBCouponingApiManager.getInstance(getActivity()).getUserAvailableCoupons(getActivity(), mSectionId, null, fromCache, null, null,
				new GBCouponingApiManager.OnCouponingApiResponseListener() {
					@Override
					public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
						// An answer can arrive after onDestroyView. With no view, the adapter and
						// empty view belong to a discarded layout, so the answer is dropped.
						if (getView() == null) {
							return;
						}
						mAdapter.setCoupons(response.getResponseListObjects());
						mEmptyView.setText(Languages.getNoCouponsAvailable());
						// The empty text is set each time but shown only when no coupon got
						// through setCoupons' filtering.
						mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse errorResponse) {
						if (getView() == null) {
							return;
						}
						// A failure leaves the adapter's coupons as they were and shows the
						// server's message, or a generic one when there is none.
						mEmptyView.setText(errorResponse.getErrorMessage() != null ? errorResponse.getErrorMessage() : Languages.getSomethingWrongHappened());
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}, 0);
	}
}
