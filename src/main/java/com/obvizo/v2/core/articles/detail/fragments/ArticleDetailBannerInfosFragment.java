package com.obvizo.v2.core.articles.detail.fragments;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * The article page of the banner-infos template: shown as the classic page.
 */
public class ArticleDetailBannerInfosFragment extends ArticleDetailClassicFragment {

	public static ArticleDetailBannerInfosFragment newInstance(String sectionId, GBArticle article, int textSize, int scrollHeight, int index) {
		return withArguments(new ArticleDetailBannerInfosFragment(), sectionId, article, textSize, scrollHeight, index);
	}
}
