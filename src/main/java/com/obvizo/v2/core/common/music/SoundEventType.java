package com.obvizo.v2.core.common.music;

/**
 * What the sound player reports to the screens that follow it.
 */
public enum SoundEventType {
	/**
	 * The player moved to another sound of its playlist.
	 */
	SOUND_CHANGED
}
