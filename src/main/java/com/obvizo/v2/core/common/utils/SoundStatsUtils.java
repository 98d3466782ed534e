package com.obvizo.v2.core.common.utils;

import com.obvizo.v2.core.data.models.content.GBSound;

import java.util.HashMap;

/**
 * The parameters of the sound stats events.
 */
public final class SoundStatsUtils {

	public static final SoundStatsUtils INSTANCE = new SoundStatsUtils();

	private SoundStatsUtils() {
	}

	/**
	 * The parameters of the "file_download" event: the sound's id, title and download URL.
	 */
	public HashMap<String, String> buildDownloadAudioLog(GBSound sound) {
		HashMap<String, String> params = new HashMap<>();
		params.put("audio_id", sound.getId());
		params.put("audio_title", sound.getTitle());
		params.put("audio_url", sound.getDownloadUrl());
		return params;
	}
}
