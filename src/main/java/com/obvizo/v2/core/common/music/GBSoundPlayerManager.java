package com.obvizo.v2.core.common.music;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.core.common.music.utils.IMetadataListener;
import com.obvizo.v2.core.common.music.utils.IceCastMetadata;
import com.obvizo.v2.core.common.music.utils.IceCastMetadataReader;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's sound player (podcasts, live radio): the current playlist, the section it was started
 * from and the entry it is on, and the player's state and events as LiveData. It drives MusicService
 * (started when needed, the command waiting for its creation), which plays the current entry with a
 * MediaPlayer and tells back its status; the service's media session takes the same commands from
 * other controllers (the notification). For a live stream it also reads the
 * stream's ICY metadata, published under METADATA_LIVEPLUS_LIST.
 * <p>
 * Playlist entries are MediaMetadataCompat (GBSoundDataParser's: media id = the sound's id). The
 * player keeps them with the keys its notification reads: media id = the section id,
 * "__UNFORMATTED_ID__" = the sound's id, "__SECTION_ID__", "__PLAYLIST_ID__",
 * "__LARGE_THUMBNAIL__" = the art URI.
 */
public final class GBSoundPlayerManager implements IMetadataListener {

	public static final GBSoundPlayerManager INSTANCE = new GBSoundPlayerManager();

	public static final String KEY_SECTION_ID = "__SECTION_ID__";
	public static final String KEY_PLAYLIST_ID = "__PLAYLIST_ID__";
	public static final String KEY_LARGE_THUMBNAIL = "__LARGE_THUMBNAIL__";
	public static final String KEY_UNFORMATTED_ID = "__UNFORMATTED_ID__";

	private static final String TAG = GBSoundPlayerManager.class.getSimpleName();
	private static final String METADATA_LIVEPLUS_LIST = "METADATA_LIVEPLUS_LIST";

	private final MutableLiveData<SoundEventData> soundEventDispatcher = new MutableLiveData<>();
	private final MutableLiveData<PlayerState> playerState = new MutableLiveData<>(
			new PlayerState(PlayerStatus.STOPPED, null, null, null, Collections.<String, Object>emptyMap()));
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private List<MediaMetadataCompat> mPlaylist = new ArrayList<>();
	private int mIndex;
	private String mSectionId;
	private String mPlaylistId;
	private boolean mIsLive;
	private PlayerStatus mStatus = PlayerStatus.STOPPED;
	private MetadataList mLiveTracks;
	private IceCastMetadataReader mMetadataReader;

	private MusicService mService;
	private Runnable mPendingCommand;

	private GBSoundPlayerManager() {
	}

	/**
	 * The player's events (SoundEventType), for the screens that follow what plays.
	 */
	public LiveData<SoundEventData> getSoundEventDispatcherLiveData() {
		return soundEventDispatcher;
	}

	/**
	 * The player's state, set again on every change of status, entry or live tracks.
	 */
	public LiveData<PlayerState> getPlayerStateLiveData() {
		return playerState;
	}

	/**
	 * The key of the live stream's tracks (a MetadataList) in PlayerState.getMetadata().
	 */
	public String getMETADATA_LIVEPLUS_LIST() {
		return METADATA_LIVEPLUS_LIST;
	}

	/**
	 * Whether the current playlist was started from the section.
	 */
	public boolean isSectionCurrentPlaylist(String sectionId) {
		return sectionId != null && !mPlaylist.isEmpty() && sectionId.equals(mSectionId);
	}

	/**
	 * The player's status when the section owns the current playlist, else STOPPED.
	 */
	public PlayerStatus getSectionPlaylistStatus(String sectionId) {
		return isSectionCurrentPlaylist(sectionId) ? mStatus : PlayerStatus.STOPPED;
	}

	public PlayerStatus getStatus() {
		return mStatus;
	}

	public String getCurrentSectionId() {
		return mSectionId;
	}

	public String getCurrentPlaylistId() {
		return mPlaylistId;
	}

	/**
	 * The entries of the current playlist, in order (empty when none).
	 */
	public List<MediaMetadataCompat> getCurrentPlaylist() {
		return Collections.unmodifiableList(mPlaylist);
	}

	/**
	 * The entry the player is on, null when there is no playlist.
	 */
	public MediaMetadataCompat getCurrentItem() {
		return mIndex >= 0 && mIndex < mPlaylist.size() ? mPlaylist.get(mIndex) : null;
	}

	/**
	 * Plays the section's live stream (its streamUrlAndroid), titled with its liveTitle, and reads
	 * the stream's metadata, keeping the section's nbItems tracks.
	 */
	public void playLive(Context context, String sectionId) {
		String title = Settings.getGbsettingsSectionsLivetitle(sectionId);
		MediaMetadataCompat stream = new MediaMetadataCompat.Builder()
				.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, sectionId)
				.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title != null ? title : "")
				.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Settings.getGbsettingsSectionsStreamurlandroid(sectionId))
				.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, Settings.getGbsettingsSectionsLivedefaultthumbImageUrl(sectionId))
				.build();
		setPlaylist(sectionId, sectionId, Collections.singletonList(stream), 0, true);
		startMetadataReader(Settings.getGbsettingsSectionsStreamurlandroid(sectionId), Settings.getGbsettingsSectionsNbitems(sectionId));
		command(context, () -> mService.playCurrent());
	}

	/**
	 * Plays the playlist (GBSoundDataParser entries) from the entry whose sound id is soundId (the
	 * first when none is), as the section's playlist playlistId. The same playlist and sound, paused,
	 * resume instead.
	 */
	public void play(Context context, String sectionId, String playlistId, List playlist, String soundId) {
		List<MediaMetadataCompat> entries = new ArrayList<>();
		int index = 0;
		for (Object entry : playlist) {
			if (entry instanceof MediaMetadataCompat) {
				MediaMetadataCompat metadata = (MediaMetadataCompat) entry;
				if (metadata.getDescription().getMediaId() != null && metadata.getDescription().getMediaId().equals(soundId)) {
					index = entries.size();
				}
				entries.add(metadata);
			}
		}
		if (entries.isEmpty()) {
			return;
		}
		MediaMetadataCompat current = getCurrentItem();
		if (mStatus == PlayerStatus.PAUSED && current != null && soundId != null && soundId.equals(current.getString(KEY_UNFORMATTED_ID))
				&& playlistId != null && playlistId.equals(mPlaylistId)) {
			play();
			return;
		}
		setPlaylist(sectionId, playlistId, entries, index, false);
		command(context, () -> mService.playCurrent());
	}

	/**
	 * Resumes the current entry (plays it again when stopped).
	 */
	public void play() {
		if (mService != null && getCurrentItem() != null) {
			mService.resume();
		}
	}

	public void pause() {
		if (mService != null && (mStatus == PlayerStatus.PLAYING || mStatus == PlayerStatus.LOADING)) {
			mService.pause();
		}
	}

	/**
	 * Stops playing; the playlist stays the current one.
	 */
	public void stop() {
		if (mService != null && mStatus != PlayerStatus.STOPPED) {
			mService.stopPlayback();
		}
	}

	/**
	 * Stops playing and forgets the playlist (the live stream then keeps no buffer).
	 */
	public void reset() {
		if (mService != null) {
			mService.reset();
		} else {
			clearPlaylist();
		}
	}

	public void next() {
		if (mService != null && moveBy(1)) {
			mService.playCurrent();
		}
	}

	public void previous() {
		if (mService != null && moveBy(-1)) {
			mService.playCurrent();
		}
	}

	public boolean hasNext() {
		return mIndex < mPlaylist.size() - 1;
	}

	public boolean hasPrevious() {
		return mIndex > 0 && mIndex < mPlaylist.size();
	}

	/**
	 * Moves to the entry after (1) or before (-1) the current one; false when there is none.
	 */
	boolean moveBy(int offset) {
		int index = mIndex + offset;
		if (index < 0 || index >= mPlaylist.size()) {
			return false;
		}
		mIndex = index;
		publish();
		return true;
	}

	/**
	 * The service tells the status of its player.
	 */
	void onPlaybackStatusChanged(PlayerStatus status) {
		mStatus = status;
		if (status == PlayerStatus.STOPPED && mMetadataReader != null) {
			mMetadataReader.stop();
			mMetadataReader = null;
		}
		publish();
	}

	void onServiceCreated(MusicService service) {
		mService = service;
		Runnable pending = mPendingCommand;
		mPendingCommand = null;
		if (pending != null) {
			pending.run();
		}
	}

	void onServiceDestroyed(MusicService service) {
		if (mService == service) {
			mService = null;
			mStatus = PlayerStatus.STOPPED;
			publish();
		}
	}

	void clearPlaylist() {
		if (mMetadataReader != null) {
			mMetadataReader.stop();
			mMetadataReader = null;
		}
		mPlaylist = new ArrayList<>();
		mIndex = 0;
		mSectionId = null;
		mPlaylistId = null;
		mIsLive = false;
		mLiveTracks = null;
		mStatus = PlayerStatus.STOPPED;
		publish();
	}

	boolean isLive() {
		return mIsLive;
	}

	@Override
	public void onIceCastMetadata(final MetadataList data) {
		mMainHandler.post(() -> {
			if (mMetadataReader == null) {
				return;
			}
			mLiveTracks = data;
			IceCastMetadata track = data.isEmpty() ? null : data.get(data.size() - 1);
			MediaMetadataCompat stream = getCurrentItem();
			if (track != null && stream != null && mService != null) {
				mService.updateMetadata(new MediaMetadataCompat.Builder(stream)
						.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle())
						.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtist())
						.build());
			}
			publish();
		});
	}

	@Override
	public void onError(final String message, final boolean isFatalError) {
		GBLog.w(TAG, message);
		if (isFatalError) {
			mMainHandler.post(() -> {
				mLiveTracks = null;
				publish();
			});
		}
	}

	private void setPlaylist(String sectionId, String playlistId, List<MediaMetadataCompat> entries, int index, boolean live) {
		if (mMetadataReader != null) {
			mMetadataReader.stop();
			mMetadataReader = null;
		}
		List<MediaMetadataCompat> playlist = new ArrayList<>();
		for (MediaMetadataCompat entry : entries) {
			MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(entry)
					.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, sectionId)
					.putString(KEY_SECTION_ID, sectionId)
					.putString(KEY_PLAYLIST_ID, playlistId)
					.putString(KEY_LARGE_THUMBNAIL, entry.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
			if (!live) {
				builder.putString(KEY_UNFORMATTED_ID, entry.getDescription().getMediaId());
			}
			playlist.add(builder.build());
		}
		mPlaylist = playlist;
		mIndex = index;
		mSectionId = sectionId;
		mPlaylistId = playlistId;
		mIsLive = live;
		mLiveTracks = null;
		publish();
	}

	private void startMetadataReader(String streamUrl, int maxItems) {
		if (streamUrl == null || streamUrl.isEmpty()) {
			return;
		}
		mMetadataReader = new IceCastMetadataReader(streamUrl, maxItems, this);
		mMetadataReader.start();
	}

	/**
	 * Runs the command now when the service is there, else once it is created (it is started).
	 */
	private void command(Context context, Runnable command) {
		if (mService != null) {
			command.run();
		} else {
			mPendingCommand = command;
			Context appContext = context.getApplicationContext();
			appContext.startService(new Intent(appContext, MusicService.class));
		}
	}

	private void publish() {
		MediaMetadataCompat current = getCurrentItem();
		String soundId = current != null ? current.getString(KEY_UNFORMATTED_ID) : null;
		Map<String, Object> metadata = new HashMap<>();
		if (mIsLive && mLiveTracks != null) {
			metadata.put(METADATA_LIVEPLUS_LIST, mLiveTracks);
		}
		PlayerState previous = playerState.getValue();
		final PlayerState state = new PlayerState(mStatus, mSectionId, mPlaylistId, soundId, metadata);
		final boolean soundChanged = soundId != null && (previous == null || !soundId.equals(previous.getSoundId()));
		if (Looper.myLooper() == Looper.getMainLooper()) {
			playerState.setValue(state);
			if (soundChanged) {
				soundEventDispatcher.setValue(new SoundEventData(SoundEventType.SOUND_CHANGED, soundId));
			}
		} else {
			playerState.postValue(state);
			if (soundChanged) {
				soundEventDispatcher.postValue(new SoundEventData(SoundEventType.SOUND_CHANGED, soundId));
			}
		}
	}
}
