package com.obvizo.v2.core.common.music;

import java.util.Collections;
import java.util.Map;

/**
 * One state of the sound player, as GBSoundPlayerManager publishes it: its status, the section and
 * playlist it plays, the id of the sound it is on, and metadata by key (the live stream's tracks
 * under GBSoundPlayerManager.getMETADATA_LIVEPLUS_LIST()).
 */
public class PlayerState {

	private final PlayerStatus status;
	private final String sectionId;
	private final String playlistId;
	private final String soundId;
	private final Map<String, Object> metadata;

	public PlayerState(PlayerStatus status, String sectionId, String playlistId, String soundId, Map<String, Object> metadata) {
		this.status = status;
		this.sectionId = sectionId;
		this.playlistId = playlistId;
		this.soundId = soundId;
		this.metadata = Collections.unmodifiableMap(metadata);
	}

	public PlayerStatus getStatus() {
		return status;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	/**
	 * The id of the sound the player is on (the item id), null for a live stream.
	 */
	public String getSoundId() {
		return soundId;
	}

	/**
	 * Never null.
	 */
	public Map<String, Object> getMetadata() {
		return metadata;
	}
}
