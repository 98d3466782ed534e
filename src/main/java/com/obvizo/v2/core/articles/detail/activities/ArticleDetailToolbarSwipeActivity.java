package com.obvizo.v2.core.articles.detail.activities;

/**
 * Article detail screen of the sections whose detail template is
 * ARTICLE_DETAIL_TOOLBAR_SWIPE: the same screen as ArticleDetailClassicActivity.
 */
public class ArticleDetailToolbarSwipeActivity extends ArticleDetailClassicActivity {
}
