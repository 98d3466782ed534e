package com.obvizo.v2.core.sounds.detail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.ItemDetailHtmlFragment;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.music.PlayerState;
import com.obvizo.v2.core.common.music.PlayerStatus;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Base of the sound pages of a detail pager: the sound's title, a play button and its content in
 * the section's template. The play button hands the player the songs of the pager's activity
 * (SoundContainer) from this sound, or pauses it when this sound plays; it shows pause while this
 * sound plays or loads.
 */
public abstract class BaseSoundDetailFragment extends ItemDetailHtmlFragment {

	/**
	 * What the activity of a sound page gives the player.
	 */
	public interface SoundContainer {
		/**
		 * The playlist of the sounds the pager shows (GBSoundDataParser entries).
		 */
		List getAvailableSongs();

		/**
		 * The id of that playlist.
		 */
		String getPlaylistID();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup content = view.findViewById(R.id.article_detail_content);
		final ImageView play = (ImageView) inflater.inflate(R.layout.sound_detail_player, content, false);
		content.addView(play, content.indexOfChild(view.findViewById(R.id.article_detail_webview)));
		play.setOnClickListener(v -> onPlayClicked());
		GBSoundPlayerManager.INSTANCE.getPlayerStateLiveData().observe(getViewLifecycleOwner(), state -> {
			boolean playing = isThisSound(state) && (state.getStatus() == PlayerStatus.PLAYING || state.getStatus() == PlayerStatus.LOADING);
			play.setImageResource(playing ? R.drawable.ic_pause_circle_24dp : R.drawable.ic_play_circle_24dp);
			play.setSelected(playing);
		});
		return view;
	}

	private void onPlayClicked() {
		if (!(getActivity() instanceof SoundContainer)) {
			return;
		}
		SoundContainer soundContainer = (SoundContainer) getActivity();
		GBSoundPlayerManager player = GBSoundPlayerManager.INSTANCE;
		PlayerState state = player.getPlayerStateLiveData().getValue();
		if (isThisSound(state) && (state.getStatus() == PlayerStatus.PLAYING || state.getStatus() == PlayerStatus.LOADING)) {
			player.pause();
		} else {
			player.play(requireContext(), requireArguments().getString(ARG_SECTION_ID), soundContainer.getPlaylistID(),
					soundContainer.getAvailableSongs(), getSound().getId());
		}
	}

	private boolean isThisSound(PlayerState state) {
		return state != null && getSound().getId() != null && getSound().getId().equals(state.getSoundId());
	}

	private GBItem getSound() {
		return requireArguments().getParcelable(ARG_ITEM);
	}
}
