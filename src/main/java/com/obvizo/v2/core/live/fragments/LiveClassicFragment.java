package com.obvizo.v2.core.live.fragments;

import android.os.Bundle;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.music.PlayerStatus;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of the live radio screens (GBModuleTypeLive): the section's settings kept in the arguments
 * (createBundle, loadSettings, saveBundle, then recoverBundle in onCreate), the play button that
 * plays or stops the section's stream, and whether the live is on air, told to manageIsLiveUI on
 * every resume: always, unless the section's scheduling (timezone; frequency SINGLE from beginning
 * to end date and hour, DAILY between the hours, WEEKLY on dayWeek, MONTHLY on dayMonth; dates
 * yyyy-MM-dd, hours HH:mm) says otherwise.
 */
public abstract class LiveClassicFragment extends SimpleNavbarFragment {

	/**
	 * Fade-in of the off-air page's images, in ms.
	 */
	protected static final int FADE_IN_TIME = 300;

	private static final String ARG_SCHEDULING_ENABLED = "schedulingEnabled";
	private static final String ARG_LIVE_OFF_HTML = "liveOffDescriptionEnabled";
	private static final String ARG_FROM_PLUGIN = "isFromPlugin";

	protected boolean mSchedulingEnabled;
	/**
	 * Whether the off-air description is HTML (else it shows as text).
	 */
	protected boolean mLiveOffDescriptionEnabled;
	/**
	 * Whether a plug-in page opened the screen.
	 */
	protected boolean mIsFromPlugin;
	protected GBAdBannerContainerView mAdView;

	@Override
	public void createBundle(String sectionId, int subsectionIndex) {
		super.createBundle(sectionId, subsectionIndex);
		mSectionId = sectionId;
		mSubsectionIndex = subsectionIndex;
	}

	/**
	 * The arguments, or a new bundle when there are none yet.
	 */
	protected Bundle createOrGetBundle() {
		return getArguments() != null ? getArguments() : new Bundle();
	}

	public void loadSettings() {
		mSchedulingEnabled = Settings.getGbsettingsSectionsSchedulingEnabled(mSectionId);
		mLiveOffDescriptionEnabled = Settings.getGbsettingsSectionsLiveoffhtml(mSectionId);
	}

	protected void recoverBundle(Bundle data) {
		if (data != null) {
			mSectionId = data.getString(ARG_SECTION_ID, mSectionId);
			mSchedulingEnabled = data.getBoolean(ARG_SCHEDULING_ENABLED);
			mLiveOffDescriptionEnabled = data.getBoolean(ARG_LIVE_OFF_HTML);
			mIsFromPlugin = data.getBoolean(ARG_FROM_PLUGIN);
		}
	}

	protected void saveBundle() {
		Bundle data = createOrGetBundle();
		data.putBoolean(ARG_SCHEDULING_ENABLED, mSchedulingEnabled);
		data.putBoolean(ARG_LIVE_OFF_HTML, mLiveOffDescriptionEnabled);
		data.putBoolean(ARG_FROM_PLUGIN, mIsFromPlugin);
		setArguments(data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recoverBundle(getArguments());
	}

	@Override
	public void onResume() {
		super.onResume();
		manageIsLiveUI(isLive());
	}

	/**
	 * Shows the screen on air (the player) or off air (the off-air page).
	 */
	protected abstract void manageIsLiveUI(boolean isLive);

	/**
	 * The play button: stops the section's stream when it plays or loads (and forgets it when the
	 * section keeps no buffer when stopped), else plays it.
	 */
	protected void handlePlayButton(String sectionId) {
		GBSoundPlayerManager player = GBSoundPlayerManager.INSTANCE;
		PlayerStatus status = player.getSectionPlaylistStatus(sectionId);
		if (status == PlayerStatus.PLAYING || status == PlayerStatus.LOADING) {
			if (Settings.getGbsettingsSectionsLivenobufferwhenstopped(sectionId)) {
				player.reset();
			} else {
				player.stop();
			}
		} else {
			player.playLive(requireContext(), sectionId);
		}
	}

	/**
	 * Whether the live is on air now, by the section's scheduling.
	 */
	protected boolean isLive() {
		if (!mSchedulingEnabled) {
			return true;
		}
		TimeZone timeZone = TimeZone.getTimeZone(Settings.getGbsettingsSectionsSchedulingTimezone(mSectionId));
		Calendar now = Calendar.getInstance(timeZone);
		String beginningHour = Settings.getGbsettingsSectionsSchedulingBeginningHour(mSectionId);
		String endHour = Settings.getGbsettingsSectionsSchedulingEndHour(mSectionId);
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int begin = minutes(beginningHour, 0);
		int end = minutes(endHour, 24 * 60);
		boolean inHours = begin <= end ? minute >= begin && minute < end : minute >= begin || minute < end;
		SettingsConstants.ScheduleFrequency frequency = Settings.getGbsettingsSectionsSchedulingFrequency(mSectionId);
		if (frequency == null) {
			return true;
		}
		switch (frequency) {
			case SINGLE:
				Date from = date(Settings.getGbsettingsSectionsSchedulingBeginningDate(mSectionId), beginningHour, timeZone);
				Date to = date(Settings.getGbsettingsSectionsSchedulingEndDate(mSectionId), endHour, timeZone);
				return (from == null || !now.getTime().before(from)) && (to == null || now.getTime().before(to));
			case WEEKLY:
				for (Integer day : Settings.getGbsettingsSectionsSchedulingDayweek(mSectionId)) {
					if (day == now.get(Calendar.DAY_OF_WEEK)) {
						return inHours;
					}
				}
				return false;
			case MONTHLY:
				return Settings.getGbsettingsSectionsSchedulingDaymonth(mSectionId) == now.get(Calendar.DAY_OF_MONTH) && inHours;
			default:
				return inHours;
		}
	}

	private static int minutes(String hour, int fallback) {
		if (hour == null) {
			return fallback;
		}
		String[] parts = hour.split(":");
		try {
			return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Date date(String day, String hour, TimeZone timeZone) {
		if (day == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		format.setTimeZone(timeZone);
		try {
			return format.parse(day + " " + (hour != null ? hour : "00:00"));
		} catch (ParseException e) {
			return null;
		}
	}
}
