/*
 * Shows one tweet as a detail page: newInstance stores the section id and the tweet in the
 * fragment's arguments, and onCreateView reads the tweet back from them to fill the author, date
 * and text views.
 */
package com.obvizo.v2.core.twitter.detail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.models.content.GBTwitter;

/**
 * A page of the tweet detail pager: the tweet's author, date and text.
 */
public class TweetDetailFragment extends Fragment {

	private static final String ARG_SECTION_ID = "sectionId";
	private static final String ARG_TWEET = "tweet";

	/**
	 * The framework keeps and restores a fragment's arguments when it recreates the fragment, so
	 * the tweet is read from them rather than held in a field.
	 */
	public static TweetDetailFragment newInstance(String sectionId, GBTwitter tweet) {
		TweetDetailFragment fragment = new TweetDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_TWEET, tweet);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GBTwitter tweet = getArguments().getParcelable(ARG_TWEET);
		View root = inflater.inflate(R.layout.tweet_detail_fragment, container, false);
		((TextView) root.findViewById(R.id.tweet_author)).setText(tweet.getAuthor());
		((TextView) root.findViewById(R.id.tweet_date)).setText(tweet.getDate());
		((TextView) root.findViewById(R.id.tweet_text)).setText(tweet.getTitle());
		return root;
	}
}
