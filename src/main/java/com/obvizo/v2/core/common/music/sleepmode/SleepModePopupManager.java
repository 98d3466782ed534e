package com.obvizo.v2.core.common.music.sleepmode;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeStoreSelector;
import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeStoreManagement;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

/**
 * The sleep timer's popups: the time picker that sets it (hours and minutes from now, the
 * settings' sleepMode.defaultValue minutes at first), and the time left with a button that stops it.
 */
public final class SleepModePopupManager {

	public static final SleepModePopupManager INSTANCE = new SleepModePopupManager();

	private SleepModePopupManager() {
	}

	/**
	 * @param sectionId      the section whose screen shows the popup
	 * @param timerSectionId the section the timer is set from
	 */
	public AlertDialog initializeTimePickerPopup(Context context, String sectionId, final String timerSectionId) {
		final TimePicker picker = new TimePicker(context);
		picker.setIs24HourView(true);
		int minutes = Settings.getGbsettingsSleepModeDefaultValue();
		picker.setCurrentHour(minutes / 60);
		picker.setCurrentMinute(minutes % 60);
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(Languages.getLivePlusSleepModeTurnOff())
				.setView(picker)
				.setPositiveButton(Languages.getLivePlusSleepModeStartSleepMode(), (d, which) ->
						SleepModeStoreManagement.INSTANCE.startTimer((picker.getCurrentHour() * 60L + picker.getCurrentMinute()) * 60000L, timerSectionId))
				.setNegativeButton(Languages.getCancel(), null)
				.create();
		dialog.show();
		return dialog;
	}

	/**
	 * @param sectionId the section whose screen shows the popup
	 */
	public AlertDialog initializeTimeRemainingPopup(Context context, String sectionId) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(Languages.getLivePlusSleepModeWillTurnOff())
				.setMessage(SleepModeStoreSelector.remainingTimeString(SleepModeStoreManagement.INSTANCE.getStateData()))
				.setPositiveButton(Languages.getLivePlusSleepModeStopSleepMode(), (d, which) -> SleepModeStoreManagement.INSTANCE.stopTimer())
				.setNegativeButton(Languages.getOk(), null)
				.create();
		dialog.show();
		return dialog;
	}
}
