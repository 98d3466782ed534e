package com.obvizo.v2.core.videos.detail.fragments;

import android.widget.RelativeLayout;

import com.obvizo.v2.core.data.models.content.GBVideo;

/**
 * The video page of the banner template: shown as the classic page.
 */
public class VideoDetailBannerFragment extends VideoDetailClassicFragment {

	public static VideoDetailBannerFragment newInstance(String sectionId, GBVideo video, int textSize, int scrollHeight, RelativeLayout fullScreenVideoContainer, int index) {
		return withArguments(new VideoDetailBannerFragment(), sectionId, video, textSize, scrollHeight, index);
	}
}
