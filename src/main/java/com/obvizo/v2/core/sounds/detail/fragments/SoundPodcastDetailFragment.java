package com.obvizo.v2.core.sounds.detail.fragments;

import com.obvizo.v2.core.data.models.content.GBSound;

/**
 * The sound page of the classic podcast template.
 */
public class SoundPodcastDetailFragment extends BaseSoundDetailFragment {

	/**
	 * @param textSize     the content's font size, 0 or less for the WebView's own
	 * @param scrollHeight room left under the content, in pixels, -1 for none
	 * @param index        the position of the page in its pager
	 */
	public static SoundPodcastDetailFragment newInstance(String sectionId, GBSound sound, int textSize, int scrollHeight, int index) {
		return withArguments(new SoundPodcastDetailFragment(), sectionId, sound, textSize, scrollHeight, index);
	}
}
