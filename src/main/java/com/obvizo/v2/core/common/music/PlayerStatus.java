package com.obvizo.v2.core.common.music;

/**
 * Where the sound player is: stopped, loading (preparing its source), playing or paused.
 */
public enum PlayerStatus {
	STOPPED,
	LOADING,
	PLAYING,
	PAUSED
}
