package com.obvizo.v2.core.articles.detail.fragments;

import android.widget.RelativeLayout;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * The article page of the banner template: shown as the classic page.
 */
public class ArticleDetailBannerFragment extends ArticleDetailClassicFragment {

	/**
	 * @param fullScreenVideoContainer where a video of the content would go full screen; not used
	 *                                 by this page
	 */
	public static ArticleDetailBannerFragment newInstance(String sectionId, GBArticle article, int textSize, int scrollHeight, RelativeLayout fullScreenVideoContainer, int index) {
		return withArguments(new ArticleDetailBannerFragment(), sectionId, article, textSize, scrollHeight, index);
	}
}
