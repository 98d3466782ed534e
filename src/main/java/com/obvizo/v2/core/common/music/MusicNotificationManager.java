/*
 * Keeps one media-style notification in step with the music service's media session and turns taps
 * on its buttons into transport-control calls. The constructor takes the session token, makes a
 * controller and one broadcast PendingIntent per button. startNotification reads the current
 * metadata and playback state, builds the notification, registers the controller callback and this
 * object as a receiver, and moves the service to the foreground. The callback rebuilds and reposts
 * the notification on each state or metadata change. createNotification also refreshes the
 * section, playlist and live-stream fields that onReceive and the button logic read later, and
 * stopNotification undoes the start.
 */
package com.obvizo.v2.core.common.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.music.utils.AlbumArtCache;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Keeps track of a notification and updates it automatically for a given MediaSession.
 */
public class MusicNotificationManager extends BroadcastReceiver {

    /**
     * One ID is used for startForeground, notify and cancel, so each rebuilt notification replaces
     * the shown one instead of adding another.
     */
    private static final int NOTIFICATION_ID = 103;

    private static final int REQUEST_CODE_OPEN = 100;
    private static final int REQUEST_CODE_DEFAULT_VALUE = 0;

    /**
     * These actions are both the Intent actions of the button PendingIntents and the filter
     * actions this receiver listens for, so each pair must stay equal.
     */
    private static final String ACTION_PAUSE = "com.example.musicapp.pause";
    private static final String ACTION_PLAY = "com.example.musicapp.play";
    private static final String ACTION_STOP = "com.example.musicapp.stop";
    private static final String ACTION_PREV = "com.example.musicapp.prev";
    private static final String ACTION_NEXT = "com.example.musicapp.next";
    private static final String ACTION_RESET = "ACTION_RESET";

    /**
     * Set once and used as the Context for intents, resources, receiver registration and
     * foreground changes.
     */
    private MusicService mMusicService;
    private MediaSessionCompat.Token mSessionToken;
    private MediaControllerCompat mController;
    private MediaControllerCompat.TransportControls mTransportControls;

    private NotificationManagerCompat mNotificationManager;

    private final PendingIntent mPauseIntent;
    private final PendingIntent mPlayIntent;
    private final PendingIntent mStopIntent;
    private final PendingIntent mPreviousIntent;
    private final PendingIntent mNextIntent;

    private final int mNotificationColor;

    private PlaybackStateCompat mPlaybackState;
    private MediaMetadataCompat mMetadata;
    private String mSectionId;
    private String mPlaylistId;

    /**
     * True only while the notification is considered shown; it gates callback registration in
     * updateSessionToken and all work in stopNotification.
     */
    private boolean mNotificationDisplayed;
    /**
     * Derived from the section's module type on each build; a live stream gets a stop button
     * instead of pause and no chronometer.
     */
    private boolean mIsLiveStream;

    public MusicNotificationManager(MusicService service) {
        mMusicService = service;
        // Runs before mNotificationDisplayed is set, so the controller exists afterwards but its
        // callback is registered only later by startNotification; the service needs a session
        // token by then, since startNotification reads from mController.
        updateSessionToken();

        mNotificationColor = Color.DKGRAY;

        mNotificationManager = NotificationManagerCompat.from(service);

        String pkg = mMusicService.getPackageName();
        int pendingIntentFlags = IntentUtils.getPendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT);
        // All five PendingIntents share one request code but have different actions, so Android
        // keeps them apart; FLAG_CANCEL_CURRENT replaces any matching one left from an earlier
        // instance.
        mPauseIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_OPEN,
                new Intent(ACTION_PAUSE).setPackage(pkg), pendingIntentFlags);
        mPlayIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_OPEN,
                new Intent(ACTION_PLAY).setPackage(pkg), pendingIntentFlags);
        mStopIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_OPEN,
                new Intent(ACTION_STOP).setPackage(pkg), pendingIntentFlags);
        mPreviousIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_OPEN,
                new Intent(ACTION_PREV).setPackage(pkg), pendingIntentFlags);
        mNextIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_OPEN,
                new Intent(ACTION_NEXT).setPackage(pkg), pendingIntentFlags);

        // Clears any notification this app still shows from earlier, before the first one is
        // posted.
        mNotificationManager.cancelAll();
    }

    /**
     * Posts the notification and starts tracking the session to keep it
     * updated.
     */
    public void startNotification(String sectionId, String playlistId) {
        // Nothing happens without both IDs, or when the section's settings turn the notification
        // player off.
        if (sectionId != null && playlistId != null) {
            if (!Settings.getGbsettingsSectionsDisablenotificationplayer(sectionId)) {
                mMetadata = mController.getMetadata();
                mPlaybackState = mController.getPlaybackState();

                Notification notification = createNotification();

                // createNotification has just overwritten mPlaylistId from the metadata, so this
                // compares the argument against the playlist of the current metadata; with no
                // metadata or state yet, nothing is registered or shown.
                if ((!mNotificationDisplayed || !playlistId.equals(mPlaylistId)) && notification != null) {
                    // If not already displayed create the notification
                    mController.registerCallback(mCb);

                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ACTION_NEXT);
                    // The filter takes either stop or pause, matching the button
                    // addPlayPauseAction will show for this stream type.
                    filter.addAction(mIsLiveStream ? ACTION_STOP : ACTION_PAUSE);
                    filter.addAction(ACTION_PLAY);
                    filter.addAction(ACTION_PREV);
                    // Not exported: only this app's notification sends these (required from API 34).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mMusicService.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                    else mMusicService.registerReceiver(this, filter);
                }

                if (notification != null) {
                    // The flag is set before going foreground, but the notification was built
                    // while it could still be false, so a first build also passes through the
                    // early return in setNotificationPlaybackState.
                    mNotificationDisplayed = true;
                    mMusicService.startForegroundForMusicService(NOTIFICATION_ID, notification);
                }
            }
        }
    }

    /**
     * Removes the notification and stops tracking the session.
     */
    public void stopNotification() {
        // Calling this twice is harmless, because the flag is cleared at once and the second call
        // does nothing.
        if (mNotificationDisplayed) {
            mNotificationDisplayed = false;
            mController.unregisterCallback(mCb);
            // true removes the notification together with leaving the foreground; the cancel below
            // also covers a notification posted only through notify.
            mMusicService.stopForegroundForMusicService(true);

            try {
                mNotificationManager.cancel(NOTIFICATION_ID);
                mMusicService.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_PAUSE:
                mTransportControls.pause();
                break;
            case ACTION_PLAY:
                // Play restarts the current item by its media ID rather than calling play(); if
                // the metadata has no usable ID the tap is ignored.
                String songId = mMetadata.getDescription().getMediaId();
                if (Utils.isStringValid(songId)) {
                    mTransportControls.playFromMediaId(songId, null);
                }
                break;
            case ACTION_NEXT:
                mTransportControls.skipToNext();
                break;
            case ACTION_PREV:
                mTransportControls.skipToPrevious();
                break;
            case ACTION_STOP:
                // mSectionId comes from the latest createNotification, so the setting read here is
                // that of the section now shown: either a custom reset action is sent to the
                // session or a plain stop.
                if (Settings.getGbsettingsSectionsLivenobufferwhenstopped(mSectionId)) {
                    mTransportControls.sendCustomAction(ACTION_RESET, null);
                } else {
                    mTransportControls.stop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the service set the shown flag directly, which changes whether a new controller gets
     * the callback and whether stopNotification does anything.
     */
    public void setStarted(boolean started) {
        mNotificationDisplayed = started;
    }

    /**
     * Update the state based on a change on the session token. Called either when
     * we are running for the first time or when the media session owner has destroyed the session
     * (see {@link MediaControllerCompat.Callback#onSessionDestroyed()})
     */
    private void updateSessionToken() {
        MediaSessionCompat.Token freshToken = mMusicService.getSessionToken();
        // Acts only when the token really changed: from null to a token, or from a token to a
        // different one or to null. When the new token is null, the old controller stays but no
        // longer has the callback.
        if ((mSessionToken == null && freshToken != null)
                || (mSessionToken != null && !mSessionToken.equals(freshToken))) {
            if (mController != null) {
                mController.unregisterCallback(mCb);
            }
            mSessionToken = freshToken;
            if (mSessionToken != null) {
                mController = new MediaControllerCompat(mMusicService, mSessionToken);
                mTransportControls = mController.getTransportControls();
                // The callback is moved to the new controller only while the notification is
                // shown, so a hidden notification is never rebuilt by session events.
                if (mNotificationDisplayed) {
                    mController.registerCallback(mCb);
                }
            }
        }
    }

    private final MediaControllerCompat.Callback mCb = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            updateSessionToken();
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            mPlaybackState = state;
            // Leaves the foreground but keeps the notification (false), so the user can still
            // resume from it. Playback state changes rebuild the notification.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED
                    || state.getState() == PlaybackStateCompat.STATE_NONE) {
                mMusicService.stopForegroundForMusicService(false);
            }
            // A null result, when metadata is missing, leaves the posted notification as it was.
            Notification notification = createNotification();
            if (notification != null) {
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A null metadata makes createNotification return null, so the old notification stays
            // until new metadata comes.
            mMetadata = metadata;
            Notification notification = createNotification();
            if (notification != null) {
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        }
    };

    /**
     * @return a Notification or null if the playback state or the metadata isn't ready.
     */
    private Notification createNotification() {
        if (mMetadata == null || mPlaybackState == null) {
            return null;
        }

        // These extras are read from each metadata update, so the fields used elsewhere follow the
        // item on screen; String.valueOf turns a missing section ID into the text "null" for the
        // settings lookup.
        mSectionId = mMetadata.getString("__SECTION_ID__");
        mPlaylistId = mMetadata.getString("__PLAYLIST_ID__");
        mIsLiveStream = Settings.getGbsettingsSectionsType(String.valueOf(mSectionId)) == SettingsConstants.ModuleType.LIVE;

        String channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again on each build; on API 26 and above the builder needs a
            // channel ID, while older versions ignore it.
            channelId = createNotificationChannel("media_channel", "gb_media_channel");
        } else {
            channelId = "media_channel";
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mMusicService, channelId);

        Bitmap art = null;

        MediaDescriptionCompat description = mMetadata.getDescription();
        String url = mMetadata.getString("__LARGE_THUMBNAIL__");

        // A thumbnail URL uses the cached image, falling back to the audio-track drawable when the
        // cache has none; no URL at all shows the app icon.
        if (url != null && url.isEmpty() == false) {
            art = AlbumArtCache.getInstance().getBigImage(url);
            if (art == null) {
                art = BitmapFactory.decodeResource(mMusicService.getResources(), R.drawable.ic_audiotrack_white_24dp);
            }
        } else {
            art = BitmapFactory.decodeResource(mMusicService.getResources(),
                    R.drawable.icon);
        }

        // Counts only the previous button, so it becomes the index of the play/pause button: with
        // previous enabled the actions are previous, play/pause and next, and index 1 is shown in
        // compact view; without previous, play/pause is index 0.
        int numActions = 0;

        // If skip to previous action is enabled
        if ((mPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            notificationBuilder.addAction(R.drawable.ic_skip_previous_white_24dp, mMusicService.getString(R.string.label_previous), mPreviousIntent);
            numActions++;
        }

        // Play or pause button, depending on the current state.
        addPlayPauseAction(notificationBuilder);

        // If skip to next action is enabled
        if ((mPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            notificationBuilder.addAction(R.drawable.ic_skip_next_white_24dp, mMusicService.getString(R.string.label_next), mNextIntent);
        }

        // setColorized only has an effect together with the MediaStyle and media session set
        // below.
        notificationBuilder.setColorized(true);

        notificationBuilder
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(numActions)
                        .setMediaSession(mSessionToken)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(createActionIntent()))
                .setColor(mNotificationColor)
                .setSmallIcon(R.drawable.ic_audiotrack_white_24dp)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(createContentIntent(description))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(art);

        if (!mIsLiveStream) {
            // This default may be turned off again by setNotificationPlaybackState when the state
            // is not playing.
            notificationBuilder.setUsesChronometer(true);
        }

        setNotificationPlaybackState(notificationBuilder);

        return notificationBuilder.build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_LOW keeps the channel silent.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        // The channel hides content on a secure lock screen, while each notification asks for
        // public visibility; Android applies the stricter of the two.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager service = (NotificationManager) GBApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);

        return channelId;
    }

    private void addPlayPauseAction(NotificationCompat.Builder builder) {
        String label;
        int icon;
        PendingIntent intent;
        // Every state other than playing, such as paused, buffering or stopped, shows play, which
        // fires mPlayIntent.
        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            label = mMusicService.getString(R.string.label_pause);
            icon = mIsLiveStream ? R.drawable.ic_stop_white_24dp : R.drawable.ic_pause_white_24dp;
            intent = mIsLiveStream ? mStopIntent : mPauseIntent;
        } else {
            label = mMusicService.getString(R.string.label_play);
            icon = R.drawable.ic_play_arrow_white_24dp;
            intent = mPlayIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent));
    }

    private PendingIntent createActionIntent() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setPackage(mMusicService.getPackageName());
        // Android media-button intents carry the key event as EXTRA_KEY_EVENT; whoever handles
        // this broadcast reads that extra.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
        return PendingIntent.getBroadcast(mMusicService, REQUEST_CODE_DEFAULT_VALUE, intent, IntentUtils.getPendingIntentFlags(0));
    }

    private PendingIntent createContentIntent(MediaDescriptionCompat description) {
        Intent intent = new Intent(mMusicService, SplashscreenActivity.class);
        // FLAG_UPDATE_CURRENT replaces the data of an existing PendingIntent, so the tap always
        // opens the deep link of the current item; SINGLE_TOP reuses the splash activity when it
        // is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse(createInternalLink(description)));
        return PendingIntent.getActivity(mMusicService, REQUEST_CODE_OPEN, intent, IntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private String createInternalLink(MediaDescriptionCompat description) {
        String sectionId = description.getMediaId();
        String itemId = mMetadata.getString("__UNFORMATTED_ID__");

        // Both IDs must be non-empty. For example, media ID "42" and unformatted ID "7" give the
        // custom scheme followed by "#!section=42&item=7"; otherwise the empty string gives an
        // empty URI.
        if (!TextUtils.isEmpty(sectionId) &&
                !TextUtils.isEmpty(itemId)) {
            return String.format((CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=%s&item=%s"), sectionId, itemId);
        }

        return "";
    }

    /**
     * Updates the details the notification with the playback state if it is running.
     * <p>
     * According to given state sets or resets the notification start time {@link NotificationCompat.Builder#setWhen(long)}
     * and its visibility {@link NotificationCompat.Builder#setShowWhen(boolean)}.
     */
    private void setNotificationPlaybackState(NotificationCompat.Builder builder) {
        // A notification that is not marked shown only leaves the foreground, keeping any posted
        // notification, and gets no time or ongoing settings.
        if (mPlaybackState == null || !mNotificationDisplayed) {
            mMusicService.stopForegroundForMusicService(false);
            return;
        }

        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING
                && mPlaybackState.getPosition() >= 0) {
            // Setting the start time to now minus the position makes the chronometer show elapsed
            // play time: at a position of 30000 ms, when is now minus 30 s and the clock reads
            // 0:30.
            builder
                    .setWhen(System.currentTimeMillis() - mPlaybackState.getPosition())
                    .setShowWhen(true);
            if (!mIsLiveStream) {
                builder.setUsesChronometer(true);
            }
        } else {
            // When not playing, or when the position is negative, the time and chronometer are
            // hidden, including the chronometer turned on in createNotification.
            builder
                    .setWhen(0)
                    .setShowWhen(false)
                    .setUsesChronometer(false);
        }

        // Only a playing notification is ongoing, so a paused or stopped one can be swiped away.
        builder.setOngoing(mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING);
    }
}
