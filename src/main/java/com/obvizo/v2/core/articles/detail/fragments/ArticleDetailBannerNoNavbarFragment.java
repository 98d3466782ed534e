package com.obvizo.v2.core.articles.detail.fragments;

import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * The article page of the banner template without navbar: shown as the classic page.
 */
public class ArticleDetailBannerNoNavbarFragment extends ArticleDetailClassicFragment {

	public static ArticleDetailBannerNoNavbarFragment newInstance(String sectionId, GBArticle article, int textSize, int scrollHeight, int index) {
		return withArguments(new ArticleDetailBannerNoNavbarFragment(), sectionId, article, textSize, scrollHeight, index);
	}
}
