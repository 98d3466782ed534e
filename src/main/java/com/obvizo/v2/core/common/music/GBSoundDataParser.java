package com.obvizo.v2.core.common.music;

import android.support.v4.media.MediaMetadataCompat;

import com.obvizo.v2.core.data.models.content.GBSound;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns sound items into the player's playlist entries.
 */
public final class GBSoundDataParser {

	public static final GBSoundDataParser INSTANCE = new GBSoundDataParser();

	private GBSoundDataParser() {
	}

	/**
	 * One MediaMetadataCompat per GBSound of the list, in order (other items are left out): media
	 * id, title, the URL it plays from and its thumbnail.
	 */
	public List<MediaMetadataCompat> parseListGBSoundToPlaylist(List sounds) {
		List<MediaMetadataCompat> playlist = new ArrayList<>();
		if (sounds == null) {
			return playlist;
		}
		for (Object item : sounds) {
			if (item instanceof GBSound) {
				GBSound sound = (GBSound) item;
				playlist.add(new MediaMetadataCompat.Builder()
						.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, sound.getId())
						.putString(MediaMetadataCompat.METADATA_KEY_TITLE, sound.getTitle())
						.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, sound.getSoundUrl())
						.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, sound.getThumbnail())
						.build());
			}
		}
		return playlist;
	}
}
