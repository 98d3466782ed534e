package com.obvizo.v2.core.common.music.sleepmode.store;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.obvizo.v2.core.data.languages.Languages;

/**
 * What the screens read of the sleep timer's state, as LiveData.
 */
public class SleepModeStoreSelector {

	private final LiveData<TimerStatus> mTimerStatus;
	private final LiveData<String> mRemainingTimeString;

	SleepModeStoreSelector(LiveData<SleepModeState> state) {
		mTimerStatus = Transformations.distinctUntilChanged(Transformations.map(state, SleepModeState::getTimerStatus));
		mRemainingTimeString = Transformations.distinctUntilChanged(Transformations.map(state, SleepModeStoreSelector::remainingTimeString));
	}

	public LiveData<TimerStatus> selectorTimerStatus() {
		return mTimerStatus;
	}

	/**
	 * The time left in the language's countdown text (hours, minutes, seconds).
	 */
	public LiveData<String> selectorRemainingTimeString() {
		return mRemainingTimeString;
	}

	/**
	 * The time left of the state in the language's countdown text.
	 */
	public static String remainingTimeString(SleepModeState state) {
		long seconds = (state.getRemainingMillis() + 999) / 1000;
		return Languages.getLivePlusSleepModeCountDown((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60));
	}
}
