package com.obvizo.v2.core.common.music.sleepmode.store;

/**
 * What can happen to the sleep timer: set for a duration from a section, a clock tick, or stopped.
 */
public class SleepModeAction {

	public enum Type {
		START,
		TICK,
		STOP
	}

	private final Type type;
	private final long now;
	private final long durationMillis;
	private final String sectionId;

	private SleepModeAction(Type type, long now, long durationMillis, String sectionId) {
		this.type = type;
		this.now = now;
		this.durationMillis = durationMillis;
		this.sectionId = sectionId;
	}

	/**
	 * @param now the SystemClock.elapsedRealtime() of the action
	 */
	public static SleepModeAction start(long now, long durationMillis, String sectionId) {
		return new SleepModeAction(Type.START, now, durationMillis, sectionId);
	}

	public static SleepModeAction tick(long now) {
		return new SleepModeAction(Type.TICK, now, 0, null);
	}

	public static SleepModeAction stop() {
		return new SleepModeAction(Type.STOP, 0, 0, null);
	}

	public Type getType() {
		return type;
	}

	public long getNow() {
		return now;
	}

	public long getDurationMillis() {
		return durationMillis;
	}

	public String getSectionId() {
		return sectionId;
	}
}
