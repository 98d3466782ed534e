package com.obvizo.v2.core.common.music.sleepmode.store;

/**
 * The sleep timer's state: its status, when it ends (SystemClock.elapsedRealtime() time), the time
 * left and the section it was set from.
 */
public class SleepModeState {

	public static final SleepModeState STOPPED = new SleepModeState(TimerStatus.STOPPED, 0, 0, null);

	private final TimerStatus timerStatus;
	private final long endTime;
	private final long remainingMillis;
	private final String sectionId;

	public SleepModeState(TimerStatus timerStatus, long endTime, long remainingMillis, String sectionId) {
		this.timerStatus = timerStatus;
		this.endTime = endTime;
		this.remainingMillis = remainingMillis;
		this.sectionId = sectionId;
	}

	public TimerStatus getTimerStatus() {
		return timerStatus;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getRemainingMillis() {
		return remainingMillis;
	}

	public String getSectionId() {
		return sectionId;
	}
}
