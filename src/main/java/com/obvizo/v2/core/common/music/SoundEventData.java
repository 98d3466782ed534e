package com.obvizo.v2.core.common.music;

/**
 * One event of the sound player: its type and the id of the sound it is about.
 */
public class SoundEventData {

	private final SoundEventType eventType;
	private final String soundId;

	public SoundEventData(SoundEventType eventType, String soundId) {
		this.eventType = eventType;
		this.soundId = soundId;
	}

	public SoundEventType getEventType() {
		return eventType;
	}

	public String getSoundId() {
		return soundId;
	}
}
