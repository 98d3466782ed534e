package com.obvizo.v2.core.common.music.sleepmode.store;

/**
 * The sleep timer's next state for an action: START runs it until now + duration, TICK counts the
 * time left down (and stops it at the end), STOP stops it.
 */
public final class SleepModeReducer {

	private SleepModeReducer() {
	}

	public static SleepModeState reduce(SleepModeState state, SleepModeAction action) {
		switch (action.getType()) {
			case START:
				if (action.getDurationMillis() <= 0) {
					return SleepModeState.STOPPED;
				}
				return new SleepModeState(TimerStatus.STARTED, action.getNow() + action.getDurationMillis(), action.getDurationMillis(), action.getSectionId());
			case TICK:
				if (state.getTimerStatus() != TimerStatus.STARTED) {
					return state;
				}
				long remaining = state.getEndTime() - action.getNow();
				if (remaining <= 0) {
					return SleepModeState.STOPPED;
				}
				return new SleepModeState(TimerStatus.STARTED, state.getEndTime(), remaining, state.getSectionId());
			default:
				return SleepModeState.STOPPED;
		}
	}
}
