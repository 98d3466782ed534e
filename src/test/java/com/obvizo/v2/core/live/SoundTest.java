/*
 * Exercises the sound sections on Robolectric's MediaPlayer shadow: a live radio screen, an
 * off-air live section, and a podcast list with its detail. Each test launches through the test
 * Launcher, with the backend feeding a two-track stream and two podcast episodes. Playback runs in
 * MusicService, which tapAndRunService creates from the intent a tap started. Player, sleep timer
 * and service state outlive a test, so stopAll resets them after each one. notification() reaches
 * private fields by reflection to show the media notification.
 */
package com.obvizo.v2.core.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.session.MediaControllerCompat;
import android.media.session.PlaybackState;
import android.media.session.MediaController;
import android.media.MediaMetadata;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.Launcher;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.PlayerStatus;
import com.obvizo.v2.core.common.music.sleepmode.store.SleepModeStoreManagement;
import com.obvizo.v2.core.common.utils.CryptoHelper;
import com.obvizo.v2.core.live.fragments.LivePlusRadioClassicFragment;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;

import com.obvizo.v2.core.common.music.MusicNotificationManager;
import org.robolectric.shadows.ShadowMediaController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * The sound sections: the live radio screen (its player, the stream's tracks, the volume bar, the
 * sleep timer, the off-air page) and the podcast detail, on Robolectric's MediaPlayer. The media
 * notification is not tested: Robolectric replaces the MediaController it needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundTest {

	/**
	 * The live stream, used both in the radio section's settings and in the media registered with
	 * the MediaPlayer shadow.
	 */
	private static final String STREAM = "https://radio.example.org/live";

	/**
	 * Sleep mode is on with a default of 1. The radio's off description is plain text containing
	 * markup and an ampersand. The offair section allows HTML, holds an image, and its schedule
	 * ended long ago, so the tests expect it off air. pods is a sound list.
	 */
	private static final String SETTINGS = "{\"gbsettings\":{\"root\":{\"type\":\"GBBrowsingModeTabbar\",\"targets\":[\"radio\",\"offair\",\"pods\"]},"
			+ "\"sleepMode\":{\"enabled\":\"1\",\"defaultValue\":1},"
			+ "\"sections\":{\"radio\":{\"type\":\"GBModuleTypeLive\",\"title\":\"Radio\",\"template\":\"GBLiveListTemplateTypePlus\","
			+ "\"liveTitle\":\"Morning Live\",\"streamUrlAndroid\":\"" + STREAM + "\",\"liveOffDescription\":\"<b>Back</b> & soon\"},"
			+ "\"offair\":{\"type\":\"GBModuleTypeLive\",\"title\":\"Off\",\"template\":\"GBLiveListTemplateTypePlus\",\"liveOffHtml\":\"1\","
			+ "\"liveOffDescription\":\"<p>Soon</p><img src=\\\"https://img.example.org/a.png\\\">\","
			+ "\"scheduling\":{\"enabled\":\"1\",\"end\":{\"date\":\"2000-01-01\"}}},"
			+ "\"pods\":{\"type\":\"GBModuleTypeSound\",\"title\":\"Podcasts\",\"template\":\"GBSoundListTemplateTypeClassic\"}}}}";

	/**
	 * Set only when a tap started the player's service; stopAll destroys it.
	 */
	private ServiceController<MusicService> service;

	@Before
	public void registerMedia() {
		for (String url : new String[]{STREAM, "https://pods.example.org/1.mp3", "https://pods.example.org/2.mp3"}) {
			// Registers each source as 600000 ms long with no preparation delay, so preparing
			// succeeds at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
	}

	@After
	public void stopAll() {
		// The sleep timer and the player are singletons, so both are reset before the service is
		// destroyed and the launcher stopped.
		SleepModeStoreManagement.INSTANCE.stopTimer();
		GBSoundPlayerManager.INSTANCE.reset();
		if (service != null) {
			service.destroy();
		}
		Launcher.stopAll();
	}

	private static Launcher launcher() throws Exception {
		Launcher launcher = new Launcher().settings(SETTINGS);
		// Two stream tracks: the first has an https purchase URL and the second an ftp one, which
		// the buy button test relies on.
		launcher.backend.setStream("/live", "[{\"artist\":\"Ann\",\"title\":\"First song\",\"purchaseUrl\":\"https://shop.example.org/1\"},"
				+ "{\"artist\":\"Bob\",\"title\":\"Second song\",\"purchaseUrl\":\"ftp://shop.example.org/2\"}]");
		// Two episodes, s1 and s2, whose sound URLs match the media registered before each test.
		launcher.backend.setFeed("pods", "[{\"type\":\"sound\",\"id\":\"s1\",\"title\":\"Episode 1\",\"soundUrl\":\"https://pods.example.org/1.mp3\"},"
				+ "{\"type\":\"sound\",\"id\":\"s2\",\"title\":\"Episode 2\",\"soundUrl\":\"https://pods.example.org/2.mp3\"}]");
		return launcher;
	}

	private static Fragment show(Activity root, String sectionId) throws Exception {
		((RootActivity) root).switchMenuEntry(sectionId);
		Launcher.settle(800);
		// Returns whichever fragment sits in the root content after the tab switch has settled.
		return ((RootActivity) root).getSupportFragmentManager().findFragmentById(R.id.root_content);
	}

	/** Taps the view, then runs the player's service the tap started, as the system would. */
	private void tapAndRunService(View button) throws Exception {
		button.performClick();
		// Null when the tap started no service, in which case no service is built.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (started != null) {
			// create() runs only the service's onCreate; the started intent is handed to the
			// controller.
			service = Robolectric.buildService(MusicService.class, started).create();
		}
		Launcher.settle(500);
	}

	/** Launches on the radio and taps its play button. */
	private LivePlusRadioClassicFragment playRadio() throws Exception {
		Activity root = launcher().launch();
		LivePlusRadioClassicFragment radio = (LivePlusRadioClassicFragment) show(root, "radio");
		// The play button of the live cell starts the stream through the service.
		tapAndRunService(radio.requireView().findViewById(R.id.live_cell_play));
		return radio;
	}

	private static ViewPager pager(Fragment fragment) {
		// The live-plus pager that holds one page per stream track.
		return fragment.requireView().findViewById(R.id.liveplus_viewpager);
	}

	/** The pager once the stream's two tracks have come (up to 5 s). */
	private static ViewPager twoTracks(Fragment radio) throws Exception {
		ViewPager pager = pager(radio);
		// Polls up to 100 times at 50 ms each and returns the pager even if fewer than two tracks
		// came, leaving the check to the caller.
		for (int i = 0; i < 100 && pager.getAdapter().getCount() < 2; i++) {
			Launcher.settle(50);
		}
		return pager;
	}

	@Test
	public void theLiveScreenShowsTheSectionOnAirWithItsPlayButton() throws Exception {
		Activity root = launcher().launch();
		Fragment radio = show(root, "radio");
		assertTrue(radio instanceof LivePlusRadioClassicFragment);
		assertTrue(Launcher.texts(root).contains("Radio"));
		assertEquals(View.VISIBLE, pager(radio).getVisibility());
		// On air, the off description is expected to be INVISIBLE, keeping its space, rather than
		// GONE.
		assertEquals(View.INVISIBLE, radio.requireView().findViewById(R.id.live_off_description).getVisibility());
		assertTrue(radio.requireView().findViewById(R.id.live_cell_play).isShown());
	}

	@Test
	public void playPutsThePlayerInThePlayingStateWithTheSectionsStream() throws Exception {
		LivePlusRadioClassicFragment radio = playRadio();
		GBSoundPlayerManager player = GBSoundPlayerManager.INSTANCE;
		assertEquals(PlayerStatus.PLAYING, player.getStatus());
		// The player's current item points at the section's stream.
		assertEquals(STREAM, player.getCurrentItem().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
		// The button's selected state marks it as playing.
		assertTrue(radio.requireView().findViewById(R.id.live_cell_play).isSelected());

		// A second click on the live button is expected to stop the stream, giving STOPPED rather
		// than paused.
		radio.requireView().findViewById(R.id.live_cell_play).performClick();
		Launcher.settle(200);
		assertEquals(PlayerStatus.STOPPED, player.getStatus());
		assertFalse(radio.requireView().findViewById(R.id.live_cell_play).isSelected());
	}

	@Test
	public void theStreamsTwoTracksFillTwoPagesShowingTheirArtistAndTitle() throws Exception {
		LivePlusRadioClassicFragment radio = playRadio();
		ViewPager pager = twoTracks(radio);
		assertEquals(2, pager.getAdapter().getCount());
		// The pager is expected to land on the last track, index 1, which is Bob's "Second song".
		assertEquals(1, pager.getCurrentItem());
		List<String> texts = Launcher.texts(radio.requireActivity());
		assertTrue(texts.contains("Bob") && texts.contains("Second song"));
		pager.setCurrentItem(0, false);
		Launcher.settle(100);
		texts = Launcher.texts(radio.requireActivity());
		assertTrue(texts.contains("Ann") && texts.contains("First song"));
	}

	@Test
	public void theVolumeBarSetsTheMusicStreamVolume() throws Exception {
		Activity root = launcher().launch();
		SeekBar bar = show(root, "radio").requireView().findViewById(R.id.liveplus_volume_bar);
		AudioManager audio = (AudioManager) root.getSystemService(Context.AUDIO_SERVICE);
		// The bar's max equals the music stream's max volume, so progress maps one to one onto
		// volume steps: progress 3 gives volume 3.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		bar.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void thePodcastDetailOpensOnTheTappedSoundAndPlaysIt() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		show(root, "pods");
		Activity detail = launcher.tap(root, "Episode 2");
		assertTrue(detail instanceof SoundPodcastDetailToolbarSwipeActivity);
		ViewPager pager = detail.findViewById(R.id.viewpager);
		// The detail opens on index 1 because Episode 2 was tapped.
		assertEquals(1, pager.getCurrentItem());
		// instantiateItem gives the fragment for page 1, whose view holds that episode's play
		// button.
		View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
		tapAndRunService(page.findViewById(R.id.sound_detail_play));
		GBSoundPlayerManager player = GBSoundPlayerManager.INSTANCE;
		assertEquals(PlayerStatus.PLAYING, player.getStatus());
		// The player's state carries the id of the sound that plays, s2.
		assertEquals("s2", player.getPlayerStateLiveData().getValue().getSoundId());
		assertEquals("https://pods.example.org/2.mp3", player.getCurrentItem().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
		assertTrue(page.findViewById(R.id.sound_detail_play).isSelected());
	}

	@Test
	public void theOffAirPageFillsThePlaceholdersEscapesTextAndKeepsHtmlWhenAllowed() throws Exception {
		Activity root = launcher().launch();
		WebView text = show(root, "radio").requireView().findViewById(R.id.live_off_description);
		String page = shadowOf(text).getLastLoadDataWithBaseURL().data;
		// Every template placeholder must have been replaced in the loaded page.
		for (String placeholder : new String[]{"[VIEWPORT]", "[FONT-FACE]", "[TITLEFONT]", "[GLOBAL_MARGIN]", "[CONTENT]"}) {
			assertFalse(placeholder, page.contains(placeholder));
		}
		// The global margin placeholder is expected to be filled with a zero margin.
		assertTrue(page.contains("margin: 0 !important"));
		// HTML is not allowed for the radio, so the description's "<", ">" and "&" are expected as
		// entities.
		assertTrue(page.contains("<body>&lt;b&gt;Back&lt;/b&gt; &amp; soon</body>"));

		Fragment offAir = show(root, "offair");
		WebView html = offAir.requireView().findViewById(R.id.live_off_description);
		assertEquals(View.VISIBLE, html.getVisibility());
		assertEquals(View.INVISIBLE, pager(offAir).getVisibility());
		// With HTML allowed, the image's src is replaced by the MD5 of its URL, and the same value
		// is set as its id.
		String id = CryptoHelper.toMD5("https://img.example.org/a.png");
		assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<body><p>Soon</p><img src=\"" + id + "\" id=\"" + id + "\"></body>"));
	}

	@Test
	public void thePropertiesHtmlKeyShowsTheOffDescriptionAsHtml() throws Exception {
		Activity root = launcher().launch();
		java.util.Properties properties = new java.util.Properties();
		properties.setProperty("liveOffDescriptionHtmlEnabled", "1");
		// Passes the HTML flag through Properties rather than the section JSON; the radio's
		// plain-text description is then expected to be kept as raw HTML.
		LivePlusRadioClassicFragment radio = LivePlusRadioClassicFragment.newInstance("radio", properties);
		((RootActivity) root).getSupportFragmentManager().beginTransaction().replace(R.id.root_content, radio).commitNow();
		Launcher.settle(500);
		WebView text = radio.requireView().findViewById(R.id.live_off_description);
		assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("<body><b>Back</b> & soon</body>"));
	}

	@Test
	public void theBuyButtonShowsOnlyForAnHttpPurchaseUrlAndOpensIt() throws Exception {
		LivePlusRadioClassicFragment radio = playRadio();
		ViewPager pager = twoTracks(radio);
		View buy = radio.requireView().findViewById(R.id.liveplus_cell_buy);
		// The pager starts on Bob's track, whose purchase URL is ftp, so the buy button is GONE.
		assertEquals(View.GONE, buy.getVisibility());
		pager.setCurrentItem(0, false);
		Launcher.settle(100);
		// Ann's track has an https purchase URL, so the button shows, and a click opens that URL
		// with ACTION_VIEW.
		assertEquals(View.VISIBLE, buy.getVisibility());
		buy.performClick();
		Intent opened = shadowOf(radio.requireActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://shop.example.org/1", opened.getDataString());
	}

	@Test
	public void theSleepTimerStopsThePlayerWhenItRunsOut() throws Exception {
		LivePlusRadioClassicFragment radio = playRadio();
		radio.requireView().findViewById(R.id.sleep_mode_icon_view).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Accepts the picker's default; with a sleep-mode default of 1, the checks below expect
		// the stop after one minute.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Advancing the main looper 59 s keeps the player playing; 2 more seconds make 61 s, past
		// the 60 s, and the player must then be stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals(PlayerStatus.PLAYING, GBSoundPlayerManager.INSTANCE.getStatus());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(PlayerStatus.STOPPED, GBSoundPlayerManager.INSTANCE.getStatus());
	}

	@Test
	public void onlyTheSectionWhosePlaylistPlaysIsTheCurrentPlaylist() throws Exception {
		GBSoundPlayerManager player = GBSoundPlayerManager.INSTANCE;
		// Before any play no section is current; after the radio plays, only "radio" is, a null id
		// never is, and reset clears it.
		assertFalse(player.isSectionCurrentPlaylist("radio"));
		playRadio();
		assertTrue(player.isSectionCurrentPlaylist("radio"));
		assertFalse(player.isSectionCurrentPlaylist("pods"));
		assertFalse(player.isSectionCurrentPlaylist(null));
		player.reset();
		assertFalse(player.isSectionCurrentPlaylist("radio"));
	}

	/** Shows the player's notification for what plays, as its service does, and returns it. */
	private Notification notification() throws Exception {
		// Needs the service built by an earlier tap, since service.get() would otherwise fail on a
		// null controller.
		MusicNotificationManager notifications = field(service.get(), "mNotificationManager");
		MediaControllerCompat controller = field(notifications, "mController");
		// Robolectric's MediaController does not read the session: hand it the session's metadata
		// and state, as the system does.
		ShadowMediaController shadow = shadowOf((MediaController) controller.getMediaController());
		// The player's current item metadata is handed over as the platform MediaMetadata the
		// shadow expects.
		shadow.setMetadata((MediaMetadata) GBSoundPlayerManager.INSTANCE.getCurrentItem().getMediaMetadata());
		// Reports a playing state at position 0 with a speed of 1.
		shadow.setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
		// Starts the notification for the current section and playlist; the result is read as the
		// service's last foreground notification.
		notifications.startNotification(GBSoundPlayerManager.INSTANCE.getCurrentSectionId(), GBSoundPlayerManager.INSTANCE.getCurrentPlaylistId());
		return shadowOf(service.get()).getLastForegroundNotification();
	}

	@Test
	public void theNotificationShowsWhilePlayingWithTheLivesStopButton() throws Exception {
		playRadio();
		Notification notification = notification();
		assertNotNull(notification);
		// A channel of importance none would be blocked: the notification would never show.
		NotificationManager system = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
		// Checks that the media channel was created with low importance.
		assertEquals(NotificationManager.IMPORTANCE_LOW, system.getNotificationChannel("media_channel").getImportance());
		boolean stop = false;
		for (Notification.Action action : notification.actions) {
			// The flag becomes true once any action's saved intent has an action ending in
			// ".stop", and the |= keeps it true from then on.
			stop |= shadowOf(action.actionIntent).getSavedIntent().getAction().endsWith(".stop");
		}
		assertTrue(stop);
		((MusicNotificationManager) field(service.get(), "mNotificationManager")).stopNotification();
		// Stopping the notification is expected to leave the service with no foreground
		// notification.
		assertNull(shadowOf(service.get()).getLastForegroundNotification());
	}

	@Test
	public void theNotificationsLinkOpensTheSectionOfTheSoundPlaying() throws Exception {
		Launcher launcher = launcher();
		Activity root = launcher.launch();
		show(root, "pods");
		ViewPager pager = launcher.tap(root, "Episode 2").findViewById(R.id.viewpager);
		tapAndRunService(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView().findViewById(R.id.sound_detail_play));
		Intent link = shadowOf(notification().contentIntent).getSavedIntent();
		// The notification's link names the section and the item of the sound that plays.
		assertEquals("obvizo://#!section=pods&item=s2", link.getDataString());
		Activity opened = new Launcher().launch(link);
		// A fresh launch with that link is expected to open the root on the pods tab.
		assertEquals("pods", ((RootActivity) opened).getSelectedSectionId());
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only in the owner's own class, not its superclasses, and throws
		// NoSuchFieldException when the name is absent.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
		// assigns the result.
		return (T) field.get(owner);
	}
}
