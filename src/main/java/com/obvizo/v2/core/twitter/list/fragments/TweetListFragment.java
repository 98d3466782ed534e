package com.obvizo.v2.core.twitter.list.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tweets section's list (GBTwitterListTemplateType Classic, Profile, Banner): its tweets in feed
 * order, author and text each. A tap opens TweetDetailActivity on the tapped tweet.
 */
public class TweetListFragment extends AbsBaseListFragment {

	public static TweetListFragment newInstance(String sectionId, int subsectionIndex) {
		TweetListFragment fragment = new TweetListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new TweetListAdapter(context, sectionId);
	}

	@Override
	protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
		ArrayList<String> ids = new ArrayList<>();
		int selected = 0;
		for (Object item : getmItemsList()) {
			if (item instanceof GBTwitter) {
				if (item == indicator.getObjectData()) {
					selected = ids.size();
				}
				ids.add(((GBTwitter) item).getId());
			}
		}
		Activity activity = getActivity();
		Intent intent = new Intent(activity, TweetDetailActivity.class);
		intent.putStringArrayListExtra("items_ids", ids);
		intent.putExtra("subsectionIndex", mSubsectionIndex);
		intent.putExtra("selectedItem", selected);
		intent.putExtra("sectionIndex", mSectionId);
		activity.startActivity(intent);
		NavigationAnimationUtils.overrideForwardAnimation(activity, mSectionId);
	}

	/**
	 * The tweets, one TweetIndicator cell each.
	 */
	static class TweetListAdapter extends GBBaseRecyclerAdapter {

		TweetListAdapter(Context context, String sectionId) {
			super(context, sectionId);
		}

		@Override
		public void addListData(List<?> items, boolean isRefresh) {
			List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
			for (Object item : items) {
				if (item instanceof GBTwitter) {
					indicators.add(new TweetIndicator((GBTwitter) item));
				}
			}
			addGBListIndicators(indicators, isRefresh);
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}

		@Override
		public int getGBColumnsCount() {
			return 1;
		}
	}

	/**
	 * A tweet cell: author and text.
	 */
	static class TweetIndicator extends GBRecyclerViewIndicator<GBTwitter, BaseUIParameters> {

		TweetIndicator(GBTwitter tweet) {
			super(tweet);
		}

		@Override
		public View getViewCell(Context context, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.tweet_list_cell, parent, false);
		}

		@Override
		public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
		}

		@Override
		public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
			((TextView) holder.getView().findViewById(R.id.tweet_author)).setText(getObjectData().getAuthor());
			((TextView) holder.getView().findViewById(R.id.tweet_text)).setText(getObjectData().getTitle());
		}

		@Override
		public BaseUIParameters getUIParameters(String sectionId) {
			return new BaseUIParameters();
		}
	}
}
