package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBImageView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The article cell of the classic, une, grid, checkerboard and slideshow lists: the layout given
 * to it (a title article_title, a subtitle article_subtitle and an image article_icon) inflated
 * into the cell, showing one article.
 */
public class ArticleListCell extends CommonCell2 {

	private final GBTextView mTitle;
	private final GBTextView mSubtitle;
	private final GBImageView mIcon;

	public ArticleListCell(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, mContent, true);
		mTitle = findViewById(R.id.article_title);
		mSubtitle = findViewById(R.id.article_subtitle);
		mIcon = findViewById(R.id.article_icon);
	}

	/**
	 * Applies the section's fonts to the texts and its shape to the image.
	 */
	public void initUI(CommonListCellBaseUIParameters params) {
		super.initUI(params);
		mTitle.setGBSettingsFont(params.mTitleFont);
		mSubtitle.setGBSettingsFont(params.mSubtitleFont);
		mIcon.setGBSettingsShapeWithRules(params, SettingsConstants.ContentPosition.NONE);
	}

	/**
	 * Shows the article's title, its subtitle line as the section formats it (hidden when empty)
	 * and the image of imageUrl; without an image url the image is hidden when hideEmptyImage,
	 * else left blank.
	 */
	public void setArticle(GBArticle article, String sectionId, String imageUrl, boolean hideEmptyImage) {
		mTitle.setText(article.getTitle());
		String subtitle = article.formatSubtitle(sectionId);
		mSubtitle.setText(subtitle);
		mSubtitle.setVisibility(subtitle == null || subtitle.trim().isEmpty() ? View.GONE : View.VISIBLE);
		mIcon.setVisibility(hideEmptyImage && TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
		mIcon.setImageUrl(article.getId(), imageUrl);
	}

	public GBTextView getTitleView() {
		return mTitle;
	}

	public GBTextView getSubtitleView() {
		return mSubtitle;
	}

	public GBImageView getIconView() {
		return mIcon;
	}
}
