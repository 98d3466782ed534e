package com.obvizo.v2.core.articles.detail.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailClassicFragment;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.Settings;

/**
 * Article detail screen: a top bar with the section's title and a back button over a pager of the
 * section's articles, one ArticleDetailClassicFragment each, opened on the tapped one
 * ("selectedItem", its position among the items of "items_ids"). The other article detail
 * activities are this screen.
 */
public class ArticleDetailClassicActivity extends DetailSwipeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feed's items of other types (an event) have no page here.
		int selected = getIntent().getIntExtra("selectedItem", 0);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			if (!(mItems.get(i) instanceof GBArticle)) {
				mItems.remove(i);
				mItemIds.remove(i);
				selected -= i < selected ? 1 : 0;
			}
		}
		getLayoutInflater().inflate(R.layout.article_detail_activity, mRootContainer, true);

		Toolbar toolbar = (Toolbar) findViewById(R.id.article_detail_toolbar);
		toolbar.setTitle(Settings.getGbsettingsSectionsTitle(mSectionId));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPager = (ViewPager) findViewById(R.id.article_detail_pager);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(selected);

		GBAdBannerContainerView adView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
		adView.setInsetId(getInsetsId());
		adView.initializeAdBanner(mSectionId);
	}

	@Override
	protected Fragment newFragment(int index) {
		// Sizes of 0 leave the page's own defaults.
		return ArticleDetailClassicFragment.newInstance(mSectionId, (GBArticle) mItems.get(index),
				Settings.getGbsettingsSectionDetailTextfontSize(mSectionId), 0, index);
	}

	@Override
	protected int nbFragments() {
		return mItems.size();
	}

	@Override
	protected void refreshContent() {
		mPagerAdapter.notifyDataSetChanged();
	}
}
