package com.obvizo.v2.core.twitter.list.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.ItemListFragment;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;

/**
 * A tweets section's list (GBTwitterListTemplateType Classic, Profile, Banner): its tweets in feed
 * order, author and text each. A tap opens TweetDetailActivity on the tapped tweet.
 */
public class TweetListFragment extends ItemListFragment<GBTwitter> {

	public static TweetListFragment newInstance(String sectionId, int subsectionIndex) {
		TweetListFragment fragment = new TweetListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	protected Class<GBTwitter> getItemClass() {
		return GBTwitter.class;
	}

	@Override
	protected Class<? extends Activity> getDetailActivity() {
		return TweetDetailActivity.class;
	}

	@Override
	protected int getCellLayout() {
		return R.layout.tweet_list_cell;
	}

	@Override
	protected void fillCell(View cell, GBTwitter tweet) {
		((TextView) cell.findViewById(R.id.tweet_author)).setText(tweet.getAuthor());
		((TextView) cell.findViewById(R.id.tweet_text)).setText(tweet.getTitle());
	}
}
