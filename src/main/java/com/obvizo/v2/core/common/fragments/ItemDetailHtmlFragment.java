package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

/**
 * One item of a detail pager shown as text (video, sound, place): its title, an optional subtitle
 * line, and its content, the section's HTML template (or "[CONTENT]" when the section has none)
 * filled by the item, in a WebView. It lays out as the classic article page.
 */
public class ItemDetailHtmlFragment extends Fragment {

	protected static final String ARG_SECTION_ID = "sectionId";
	protected static final String ARG_ITEM = "item";
	protected static final String ARG_TEXT_SIZE = "textSize";
	protected static final String ARG_SCROLL_HEIGHT = "scrollHeight";
	protected static final String ARG_INDEX = "index";

	/**
	 * Gives f its arguments.
	 *
	 * @param textSize     the content's font size, 0 or less for the WebView's own
	 * @param scrollHeight room left under the content, in pixels (0 or less for none)
	 * @param index        the position of the page in its pager
	 */
	protected static <T extends ItemDetailHtmlFragment> T withArguments(T f, String sectionId, GBItem item, int textSize, int scrollHeight, int index) {
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_ITEM, item);
		args.putInt(ARG_TEXT_SIZE, textSize);
		args.putInt(ARG_SCROLL_HEIGHT, Math.max(scrollHeight, 0));
		args.putInt(ARG_INDEX, index);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = requireArguments();
		String sectionId = args.getString(ARG_SECTION_ID);
		GBItem item = args.getParcelable(ARG_ITEM);
		int textSize = args.getInt(ARG_TEXT_SIZE);

		View view = inflater.inflate(R.layout.article_detail_classic_fragment, container, false);
		View content = view.findViewById(R.id.article_detail_content);
		content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
				content.getPaddingBottom() + args.getInt(ARG_SCROLL_HEIGHT));

		((TextView) view.findViewById(R.id.article_detail_title)).setText(item.getTitle());
		TextView subtitle = (TextView) view.findViewById(R.id.article_detail_subtitle);
		String subtitleText = getSubtitle(item);
		if (Utils.isStringValid(subtitleText)) {
			subtitle.setText(subtitleText);
		} else {
			subtitle.setVisibility(View.GONE);
		}

		WebView webView = (WebView) view.findViewById(R.id.article_detail_webview);
		if (textSize > 0)
			webView.getSettings().setDefaultFontSize(textSize);
		String template = Settings.getGbsettingsSectionDetailHtmltemplate(sectionId);
		String html = item.replaceTagsInString(Utils.isStringValid(template) ? template : "[CONTENT]");
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		return view;
	}

	/**
	 * The line under the title, none when null or empty.
	 */
	protected String getSubtitle(GBItem item) {
		return null;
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
