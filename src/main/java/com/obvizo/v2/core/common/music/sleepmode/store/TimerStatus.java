package com.obvizo.v2.core.common.music.sleepmode.store;

/**
 * Whether the sleep timer runs.
 */
public enum TimerStatus {
	STOPPED,
	STARTED
}
