package com.obvizo.v2.core.articles.detail.activities;

/**
 * Article detail screen of the sections whose detail template is
 * ARTICLE_DETAIL_TOOLBARUP: the same screen as ArticleDetailClassicActivity.
 */
public class ArticleDetailToolbarUpActivity extends ArticleDetailClassicActivity {
}
