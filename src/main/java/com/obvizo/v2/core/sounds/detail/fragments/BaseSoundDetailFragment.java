package com.obvizo.v2.core.sounds.detail.fragments;

import com.obvizo.v2.core.common.fragments.ItemDetailHtmlFragment;

import java.util.List;

/**
 * Base of the sound pages of a detail pager: the sound's title and its content in the section's
 * template. The pager that shows them gives the player its songs (SoundContainer).
 */
public abstract class BaseSoundDetailFragment extends ItemDetailHtmlFragment {

	/**
	 * What the activity of a sound page gives the player.
	 */
	public interface SoundContainer {
		/**
		 * The playlist of the sounds the pager shows (GBSoundDataParser entries).
		 */
		List getAvailableSongs();

		/**
		 * The id of that playlist.
		 */
		String getPlaylistID();
	}
}
