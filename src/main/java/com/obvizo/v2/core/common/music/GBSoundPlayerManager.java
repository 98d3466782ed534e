package com.obvizo.v2.core.common.music;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The app's sound player (podcasts, live radio). This build has no player: nothing plays, so
 * pause() pauses nothing yet.
 */
public final class GBSoundPlayerManager {

	public static final GBSoundPlayerManager INSTANCE = new GBSoundPlayerManager();

	private final MutableLiveData<SoundEventData> soundEventDispatcher = new MutableLiveData<>();

	private GBSoundPlayerManager() {
	}

	/**
	 * The player's events (SoundEventType), for the screens that follow what plays. Without a
	 * player in this build, none comes.
	 */
	public LiveData<SoundEventData> getSoundEventDispatcherLiveData() {
		return soundEventDispatcher;
	}

	/**
	 * Pauses what the player plays: nothing in this build.
	 */
	public void pause() {
	}
}
