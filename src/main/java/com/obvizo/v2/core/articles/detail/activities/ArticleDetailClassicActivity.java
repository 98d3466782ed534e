package com.obvizo.v2.core.articles.detail.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.articles.detail.fragments.ArticleDetailClassicFragment;
import com.obvizo.v2.core.comments.disqus.DisqusCommentsActivity;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;

/**
 * Article detail screen: a top bar with the section's title, a back button and the section's
 * detail toolbar (favorite, comments, share, text size, as the bookmark pager's) over a pager of
 * the section's articles, one ArticleDetailClassicFragment each, opened on the tapped one
 * ("selectedItem", its position among the items of "items_ids"). The other article detail
 * activities are this screen.
 */
public class ArticleDetailClassicActivity extends DetailSwipeActivity implements AbstractToolbar.CommonToolbarListener {

	private AbstractToolbar mTb;
	private SharedPreferences mTextSizes;
	private int mTextSize;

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
		// The text size the font buttons keep (shared with the other detail pagers), else the section's.
		mTextSizes = getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_TEXT_FONT_SIZE", MODE_PRIVATE);
		mTextSize = mTextSizes.getInt("textSize", Settings.getGbsettingsSectionDetailTextfontSize(mSectionId));
		getLayoutInflater().inflate(R.layout.article_detail_activity, mRootContainer, true);

		Toolbar toolbar = (Toolbar) findViewById(R.id.article_detail_toolbar);
		toolbar.setTitle(Settings.getGbsettingsSectionsTitle(mSectionId));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTb = new AbstractToolbar(this) {};
		mTb.initUI(this, mSectionId, this);
		toolbar.addView(mTb, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));

		mPager = (ViewPager) findViewById(R.id.article_detail_pager);
		mPager.setAdapter(mPagerAdapter);
		ViewPager.OnPageChangeListener favoriteState = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position < mItems.size())
					mTb.setFavoriteSelected(DataManager.instance().isFavorite((GBItem) mItems.get(position)));
			}
		};
		mPager.addOnPageChangeListener(favoriteState);
		mPager.setCurrentItem(selected);
		favoriteState.onPageSelected(mPager.getCurrentItem());

		GBAdBannerContainerView adView = (GBAdBannerContainerView) findViewById(R.id.ad_view);
		adView.setInsetId(getInsetsId());
		adView.initializeAdBanner(mSectionId);
	}

	@Override
	protected Fragment newFragment(int index) {
		// Sizes of 0 leave the page's own defaults.
		return ArticleDetailClassicFragment.newInstance(mSectionId, (GBArticle) mItems.get(index),
				mTextSize, 0, index);
	}

	@Override
	protected int nbFragments() {
		return mItems.size();
	}

	@Override
	protected void refreshContent() {
		mPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * The toolbar's buttons act on the article shown: favorite on and off, its comments (Disqus when
	 * the section enables it), the share sheet, the text size (12 to 25 by 3, kept).
	 */
	@Override
	public void notifyToolbarButtonClicked(CommonToolbarItem item) {
		GBArticle article = (GBArticle) mItems.get(mPager.getCurrentItem());
		switch (item.getType()) {
			case FAVORITE:
				if (item.isSelected()) {
					DataManager.instance().deleteFavorite(article);
				} else {
					DataManager.instance().addFavorite(article, mSectionId);
					StatsManager.getInstance().trackItemFavorite(article, mSectionId, article.getThumbnail());
				}
				item.setSelected(DataManager.instance().isFavorite(article));
				break;
			case COMMENT:
				if (Settings.getGbsettingsSectionsDisqusenabled(mSectionId)) {
					DisqusCommentsActivity.startActivity(this, mSectionId, Settings.getGbsettingsSectionsDisqusshortname(mSectionId),
							Utils.isStringValid(article.getDisqusUrl()) ? article.getDisqusUrl() : article.getUrl(), article.getTitle(), article.getDisqusIdentifier());
				} else {
					CommentListActivity.startActivity(this, mSectionId, article.getCommentsUrl(), article.getCommentsPostUrl(), article.getId(), article.getTitle());
				}
				break;
			case SHARE:
				IntentUtils.share(this, article.getTitle(), article.getUrl(), article.getId(), mSectionId);
				break;
			case FONT_MINUS:
			case FONT_PLUS:
				int step = item.getType() == CommonToolbarItem.ToolbarItemType.FONT_PLUS ? 3 : -3;
				mTextSize = Math.max(12, Math.min(25, (mTextSize > 0 ? mTextSize : 15) + step));
				mTextSizes.edit().putInt("textSize", mTextSize).commit();
				for (int i = 0; i < mFragList.size(); i++) {
					Fragment page = mFragList.valueAt(i).get();
					if (page instanceof ArticleDetailClassicFragment)
						((ArticleDetailClassicFragment) page).updateFontSize(mTextSize);
				}
				break;
			default:
				break;
		}
	}
}
