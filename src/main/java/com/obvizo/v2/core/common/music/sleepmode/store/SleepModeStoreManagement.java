package com.obvizo.v2.core.common.music.sleepmode.store;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.core.common.music.GBSoundPlayerManager;

/**
 * The sleep timer's store: actions go through SleepModeReducer into the state; while the timer runs
 * a tick every second counts it down, and when it runs out the player stops. Called on the main
 * thread.
 */
public final class SleepModeStoreManagement {

	public static final SleepModeStoreManagement INSTANCE = new SleepModeStoreManagement();

	private static final long TICK_MILLIS = 1000;

	private final MutableLiveData<SleepModeState> mState = new MutableLiveData<>(SleepModeState.STOPPED);
	private final SleepModeStoreSelector mSelector = new SleepModeStoreSelector(mState);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			dispatch(SleepModeAction.tick(SystemClock.elapsedRealtime()));
		}
	};

	private SleepModeStoreManagement() {
	}

	public SleepModeState getStateData() {
		return mState.getValue();
	}

	public LiveData<SleepModeState> getState() {
		return mState;
	}

	public SleepModeStoreSelector getSelectorStore() {
		return mSelector;
	}

	/**
	 * Sets the timer for the duration, from the section.
	 */
	public void startTimer(long durationMillis, String sectionId) {
		dispatch(SleepModeAction.start(SystemClock.elapsedRealtime(), durationMillis, sectionId));
	}

	public void stopTimer() {
		dispatch(SleepModeAction.stop());
	}

	public void dispatch(SleepModeAction action) {
		SleepModeState previous = mState.getValue();
		SleepModeState next = SleepModeReducer.reduce(previous, action);
		mState.setValue(next);
		mHandler.removeCallbacks(mTick);
		if (next.getTimerStatus() == TimerStatus.STARTED) {
			mHandler.postDelayed(mTick, Math.min(TICK_MILLIS, next.getRemainingMillis()));
		} else if (previous.getTimerStatus() == TimerStatus.STARTED && action.getType() == SleepModeAction.Type.TICK) {
			// The time ran out.
			GBSoundPlayerManager.INSTANCE.stop();
		}
	}
}
