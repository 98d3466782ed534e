package com.obvizo.v2.core.sounds.detail.fragments

import androidx.fragment.app.Fragment
import com.obvizo.v2.core.data.models.content.GBSound

/**
 * The sound page of the banner podcast templates: shown as the classic podcast page.
 */
class SoundPodcastDetailToolbarUpBannerFragment : BaseSoundDetailFragment() {

    companion object {
        /**
         * @param textSize the content's font size, 0 or less for the WebView's own
         * @param scrollHeight room left under the content, in pixels, -1 for none
         * @param index the position of the page in its pager
         */
        fun newInstance(sectionId: String?, sound: GBSound?, textSize: Int, scrollHeight: Int, index: Int): Fragment =
            withArguments(SoundPodcastDetailToolbarUpBannerFragment(), sectionId, sound, textSize, scrollHeight, index)
    }
}
