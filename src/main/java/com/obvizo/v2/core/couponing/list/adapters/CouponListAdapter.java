/*
 * Turns a list of coupons into RecyclerView cells: setCoupons replaces the kept list and redraws,
 * onBindViewHolder fills each cell's title and subtitle from the coupon at its position, and a tap
 * on a cell starts the coupon's detail screen from the activity given at construction, with the
 * section id given there.
 */
package com.obvizo.v2.core.couponing.list.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.couponing.detail.activities.CouponingDetailActivity;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The coupons of a couponing screen, one cell each: title, and description with the distance when
 * known. A tap opens the coupon's CouponingDetailActivity.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

	private final Activity mActivity;
	private final String mSectionId;
	private final List<GBCoupon> mCoupons = new ArrayList<>();

	public CouponListAdapter(Activity activity, String sectionId) {
		mActivity = activity;
		mSectionId = sectionId;
	}

	/**
	 * Shows these coupons (GBCoupon elements of the list) in place of the previous ones.
	 */
	public void setCoupons(List coupons) {
		// Clearing first means a null list leaves the adapter empty. Elements that aren't GBCoupon
		// are skipped.
		mCoupons.clear();
		if (coupons != null) {
			for (Object coupon : coupons) {
				if (coupon instanceof GBCoupon) {
					mCoupons.add((GBCoupon) coupon);
				}
			}
		}
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.couponing_list_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
		final GBCoupon coupon = mCoupons.get(position);
		holder.title.setText(coupon.getTitle());
		String subtitle = coupon.getDescription();
		// A negative distance means unknown, and the subtitle is then just the description.
		// Otherwise the distance, divided by 1000 and formatted with one decimal and a US dot,
		// comes first, followed by " · " and the description when that isn't empty.
		if (coupon.getDistance() >= 0) {
			subtitle = String.format(Locale.US, "%.1f km", coupon.getDistance() / 1000) + (subtitle.isEmpty() ? "" : " · " + subtitle);
		}
		holder.subtitle.setText(subtitle);
		// The listener is set again at each bind, so a recycled cell opens the coupon it now
		// shows.
		holder.itemView.setOnClickListener(v -> mActivity.startActivity(CouponingDetailActivity.createIntent(mActivity, mSectionId, String.valueOf(coupon.getId()))));
	}

	@Override
	public int getItemCount() {
		return mCoupons.size();
	}

	static class CouponViewHolder extends RecyclerView.ViewHolder {
		final TextView title;
		final TextView subtitle;

		CouponViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.coupon_title);
			subtitle = view.findViewById(R.id.coupon_subtitle);
		}
	}
}
