package com.obvizo.v2.core.articles.detail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.Settings;

/**
 * One article of a detail pager: its title, its subtitle line and its content, its section's HTML
 * template (the app's article template when the section gives none) filled with the article, in a
 * WebView.
 */
public class ArticleDetailClassicFragment extends Fragment {

	private static final String ARG_SECTION_ID = "sectionId";
	private static final String ARG_ARTICLE = "article";
	private static final String ARG_TEXT_SIZE = "textSize";
	private static final String ARG_SCROLL_HEIGHT = "scrollHeight";
	private static final String ARG_INDEX = "index";

	/**
	 * @param textSize     the content's font size, 0 or less for the WebView's own
	 * @param scrollHeight room left under the content, in pixels
	 * @param index        the position of the page in its pager
	 */
	public static ArticleDetailClassicFragment newInstance(String sectionId, GBArticle article, int textSize, int scrollHeight, int index) {
		ArticleDetailClassicFragment f = new ArticleDetailClassicFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_ARTICLE, article);
		args.putInt(ARG_TEXT_SIZE, textSize);
		args.putInt(ARG_SCROLL_HEIGHT, scrollHeight);
		args.putInt(ARG_INDEX, index);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = requireArguments();
		String sectionId = args.getString(ARG_SECTION_ID);
		GBArticle article = args.getParcelable(ARG_ARTICLE);
		int textSize = args.getInt(ARG_TEXT_SIZE);

		View view = inflater.inflate(R.layout.article_detail_classic_fragment, container, false);
		View content = view.findViewById(R.id.article_detail_content);
		content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
				content.getPaddingBottom() + args.getInt(ARG_SCROLL_HEIGHT));

		((TextView) view.findViewById(R.id.article_detail_title)).setText(article.getTitle());
		((TextView) view.findViewById(R.id.article_detail_subtitle)).setText(article.formatSubtitle(sectionId));

		WebView webView = (WebView) view.findViewById(R.id.article_detail_webview);
		if (textSize > 0)
			webView.getSettings().setDefaultFontSize(textSize);
		// The section's own template, else its type's; where neither is given (a home banner's
		// article) the app's article template applies.
		String template = Settings.getGbsettingsSectionDetailHtmltemplate(sectionId);
		if (!Utils.isStringValid(template))
			template = Utils.isStringValid(Settings.getGbsettingsArticlehtmltemplate()) ? Settings.getGbsettingsArticlehtmltemplate() : Languages.getArticleTemplateHTML();
		String html = article.replaceTagsInString(template);
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		return view;
	}

	/**
	 * Gives f the arguments that newInstance gives: for the pages of the other article templates,
	 * which show the article as this one does.
	 */
	protected static <T extends ArticleDetailClassicFragment> T withArguments(T f, String sectionId, GBArticle article, int textSize, int scrollHeight, int index) {
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_ARTICLE, article);
		args.putInt(ARG_TEXT_SIZE, textSize);
		args.putInt(ARG_SCROLL_HEIGHT, scrollHeight);
		args.putInt(ARG_INDEX, index);
		f.setArguments(args);
		return f;
	}

	/**
	 * Shows the content in the new font size (the pagers' font buttons), and keeps it for when the
	 * page is made again.
	 */
	public void updateFontSize(int textSize) {
		requireArguments().putInt(ARG_TEXT_SIZE, textSize);
		View view = getView();
		if (view != null && textSize > 0)
			((WebView) view.findViewById(R.id.article_detail_webview)).getSettings().setDefaultFontSize(textSize);
	}
}
