package com.obvizo.v2.core.common.music;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import com.obvizo.v2.core.common.utils.GBLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's media browser service, which media controllers (PluginWebView, the players) connect
 * to. It owns the media session, whose transport controls the notification buttons use, and plays,
 * as GBSoundPlayerManager asks, the manager's current entry (its media URI) with a MediaPlayer,
 * telling the manager each status. While a sound plays or is paused, MusicNotificationManager shows
 * its notification; stopping removes it. It offers no media to browse.
 */
public class MusicService extends MediaBrowserServiceCompat {

	/**
	 * Custom action of the session: stop and forget the playlist.
	 */
	public static final String ACTION_RESET = "ACTION_RESET";

	private static final String TAG = MusicService.class.getSimpleName();
	private static final String ROOT_ID = "root";

	private MediaSessionCompat mSession;
	private MusicNotificationManager mNotificationManager;
	private MediaPlayer mPlayer;
	private PlayerStatus mStatus = PlayerStatus.STOPPED;

	@Override
	public void onCreate() {
		super.onCreate();
		mSession = new MediaSessionCompat(this, TAG);
		mSession.setCallback(new SessionCallback());
		mSession.setActive(true);
		setSessionToken(mSession.getSessionToken());
		mNotificationManager = new MusicNotificationManager(this);
		GBSoundPlayerManager.INSTANCE.onServiceCreated(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		mNotificationManager.stopNotification();
		GBSoundPlayerManager.INSTANCE.onServiceDestroyed(this);
		mSession.release();
		super.onDestroy();
	}

	@Nullable
	@Override
	public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
		return new BrowserRoot(ROOT_ID, null);
	}

	@Override
	public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
		result.sendResult(new ArrayList<>());
	}

	public void startForegroundForMusicService(int id, Notification notification) {
		startForeground(id, notification);
	}

	public void stopForegroundForMusicService(boolean removeNotification) {
		stopForeground(removeNotification);
	}

	/**
	 * New metadata of the entry playing (the live stream's track): the notification follows it.
	 */
	void updateMetadata(MediaMetadataCompat metadata) {
		mSession.setMetadata(metadata);
	}

	/**
	 * Plays the manager's current entry from its start.
	 */
	void playCurrent() {
		MediaMetadataCompat item = GBSoundPlayerManager.INSTANCE.getCurrentItem();
		releasePlayer();
		if (item == null) {
			setStatus(PlayerStatus.STOPPED);
			return;
		}
		mSession.setMetadata(item);
		setStatus(PlayerStatus.LOADING);
		final MediaPlayer player = new MediaPlayer();
		mPlayer = player;
		player.setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build());
		player.setOnPreparedListener(mp -> {
			if (mPlayer == mp && mStatus == PlayerStatus.LOADING) {
				mp.start();
				setStatus(PlayerStatus.PLAYING);
			}
		});
		player.setOnCompletionListener(mp -> {
			if (mPlayer == mp) {
				if (GBSoundPlayerManager.INSTANCE.moveBy(1)) {
					playCurrent();
				} else {
					stopPlayback();
				}
			}
		});
		player.setOnErrorListener((mp, what, extra) -> {
			GBLog.w(TAG, "Player error " + what + "/" + extra);
			if (mPlayer == mp) {
				stopPlayback();
			}
			return true;
		});
		try {
			player.setDataSource(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
			player.prepareAsync();
		} catch (Exception e) {
			GBLog.w(TAG, "Sound impossible to play: " + e);
			stopPlayback();
		}
	}

	void stopPlayback() {
		releasePlayer();
		setStatus(PlayerStatus.STOPPED);
	}

	/**
	 * Resumes the paused entry, or plays the current one again when stopped.
	 */
	void resume() {
		if (mStatus == PlayerStatus.PAUSED && mPlayer != null) {
			mPlayer.start();
			setStatus(PlayerStatus.PLAYING);
		} else if (mStatus == PlayerStatus.STOPPED) {
			playCurrent();
		}
	}

	void pause() {
		if (mStatus == PlayerStatus.PLAYING && mPlayer != null) {
			mPlayer.pause();
			setStatus(PlayerStatus.PAUSED);
		} else if (mStatus == PlayerStatus.LOADING) {
			stopPlayback();
		}
	}

	/**
	 * Stops and forgets the playlist.
	 */
	void reset() {
		stopPlayback();
		GBSoundPlayerManager.INSTANCE.clearPlaylist();
	}

	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	private void setStatus(PlayerStatus status) {
		mStatus = status;
		GBSoundPlayerManager manager = GBSoundPlayerManager.INSTANCE;
		long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
				| PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
		if (manager.hasNext()) {
			actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
		}
		if (manager.hasPrevious()) {
			actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
		}
		int state;
		switch (status) {
			case LOADING:
				state = PlaybackStateCompat.STATE_BUFFERING;
				break;
			case PLAYING:
				state = PlaybackStateCompat.STATE_PLAYING;
				break;
			case PAUSED:
				state = PlaybackStateCompat.STATE_PAUSED;
				break;
			default:
				state = PlaybackStateCompat.STATE_STOPPED;
				break;
		}
		long position = mPlayer != null && (status == PlayerStatus.PLAYING || status == PlayerStatus.PAUSED) ? mPlayer.getCurrentPosition() : 0;
		mSession.setPlaybackState(new PlaybackStateCompat.Builder().setActions(actions).setState(state, position, 1f).build());
		manager.onPlaybackStatusChanged(status);
		if (status == PlayerStatus.PLAYING || status == PlayerStatus.PAUSED) {
			mNotificationManager.startNotification(manager.getCurrentSectionId(), manager.getCurrentPlaylistId());
		} else if (status == PlayerStatus.STOPPED) {
			mNotificationManager.stopNotification();
		}
	}

	/**
	 * The session's transport controls, from GBSoundPlayerManager and the notification.
	 */
	private class SessionCallback extends MediaSessionCompat.Callback {

		@Override
		public void onPlayFromMediaId(String mediaId, Bundle extras) {
			// The notification's play button: the media id is the section of the current entry.
			resume();
		}

		@Override
		public void onPlay() {
			resume();
		}

		@Override
		public void onPause() {
			pause();
		}

		@Override
		public void onStop() {
			stopPlayback();
		}

		@Override
		public void onSkipToNext() {
			if (GBSoundPlayerManager.INSTANCE.moveBy(1)) {
				playCurrent();
			}
		}

		@Override
		public void onSkipToPrevious() {
			if (GBSoundPlayerManager.INSTANCE.moveBy(-1)) {
				playCurrent();
			}
		}

		@Override
		public void onCustomAction(String action, Bundle extras) {
			if (ACTION_RESET.equals(action)) {
				reset();
			}
		}
	}
}
