package com.obvizo.v2.core.common.music;

/**
 * The app's sound player (podcasts, live radio). This build has no player: nothing plays, so
 * pause() pauses nothing yet.
 */
public final class GBSoundPlayerManager {

	public static final GBSoundPlayerManager INSTANCE = new GBSoundPlayerManager();

	private GBSoundPlayerManager() {
	}

	/**
	 * Pauses what the player plays: nothing in this build.
	 */
	public void pause() {
	}
}
