package com.obvizo.v2.core.videos.detail.fragments;

import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.fragments.ItemDetailHtmlFragment;
import com.obvizo.v2.core.data.models.content.GBVideo;

/**
 * One video of a detail pager: its title and its content (the HTML that embeds the video) in the
 * section's template.
 */
public class VideoDetailClassicFragment extends ItemDetailHtmlFragment {

	/**
	 * @param textSize                 the content's font size, 0 or less for the WebView's own
	 * @param scrollHeight             room left under the content, in pixels
	 * @param fullScreenVideoContainer where the video would go full screen; not used by this page
	 * @param index                    the position of the page in its pager
	 */
	public static VideoDetailClassicFragment newInstance(String sectionId, GBVideo video, int textSize, int scrollHeight, RelativeLayout fullScreenVideoContainer, int index) {
		return withArguments(new VideoDetailClassicFragment(), sectionId, video, textSize, scrollHeight, index);
	}
}
