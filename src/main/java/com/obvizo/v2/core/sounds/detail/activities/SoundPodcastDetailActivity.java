package com.obvizo.v2.core.sounds.detail.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.activities.DetailSwipeActivity;
import com.obvizo.v2.core.common.music.GBSoundDataParser;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.views.GBAdBannerContainerView;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.sounds.detail.fragments.BaseSoundDetailFragment;
import com.obvizo.v2.core.sounds.detail.fragments.SoundPodcastDetailFragment;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the podcast detail screens: the section's sounds ("items_ids", opened on
 * "selectedItem"), one sound page each, whose play button hands the player the sounds as the
 * section's playlist (SoundContainer). setCurrentSound tells the subclass (manageSoundChange) the
 * sound shown, and plays it when shouldAutoplay is set. The toolbar's buttons share, favorite,
 * comment or buy the sound shown. The subclass inflates its layout into mRootContainer.
 */
public abstract class SoundPodcastDetailActivity extends DetailSwipeActivity implements AbstractToolbar.CommonToolbarListener, BaseSoundDetailFragment.SoundContainer {

	protected int mSelectedIndex;
	protected List<GBSound> mSounds = new ArrayList<>();
	/**
	 * Whether setCurrentSound plays the sound.
	 */
	protected boolean shouldAutoplay;
	protected int currentPosition;
	protected GBAdBannerContainerView mAdView;
	protected AdsManagerListener mAdListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSounds = sounds(mItems);
		int selected = getIntent().getIntExtra("selectedItem", 0);
		mSelectedIndex = Math.max(0, Math.min(selected, mSounds.size() - 1));
	}

	@Override
	protected Fragment newFragment(int index) {
		return SoundPodcastDetailFragment.newInstance(mSectionId, mSounds.get(index), -1, -1, index);
	}

	@Override
	protected int nbFragments() {
		return mSounds.size();
	}

	@Override
	protected void refreshContent() {
		mSounds = sounds(mItems);
	}

	/**
	 * The sound at index is the one shown.
	 */
	public void setCurrentSound(int index) {
		if (index < 0 || index >= mSounds.size()) {
			return;
		}
		currentPosition = index;
		if (shouldAutoplay) {
			GBSoundPlayerManager.INSTANCE.play(this, mSectionId, getPlaylistID(), getAvailableSongs(), mSounds.get(index).getId());
		}
		manageSoundChange(index);
	}

	/**
	 * The sound at currentSoundArg is now shown: the subclass refreshes its toolbar.
	 */
	protected void manageSoundChange(int currentSoundArg) {
	}

	/**
	 * Shows the ad banner for a full-version sound, unless the user has no ads.
	 */
	public void handleAdDisplay() {
		if (mAdView == null || mPager == null || mSounds.isEmpty()) {
			return;
		}
		mAdView.refreshAdBanner(mSectionId, mSounds.get(mPager.getCurrentItem()).isFullVersion() && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser());
	}

	/**
	 * The section's sounds, in page order, as the player's playlist.
	 */
	@Override
	public List getAvailableSongs() {
		return GBSoundDataParser.INSTANCE.parseListGBSoundToPlaylist(mSounds);
	}

	/**
	 * The section's id.
	 */
	@Override
	public String getPlaylistID() {
		return mSectionId;
	}

	@Override
	public void notifyToolbarButtonClicked(CommonToolbarItem item) {
		if (mSounds.isEmpty()) {
			return;
		}
		GBSound sound = mSounds.get(currentPosition);
		switch (item.getType()) {
			case SHARE:
				if (item.isEnabled()) {
					IntentUtils.share(this, sound.getTitle(), sound.getUrl(), sound.getId(), mSectionId);
				}
				break;
			case FAVORITE:
				if (DataManager.instance().isFavorite(sound)) {
					DataManager.instance().deleteFavorite(sound);
				} else {
					DataManager.instance().addFavorite(sound, mSectionId);
					StatsManager.getInstance().trackItemFavorite(sound, mSectionId, sound.getThumbnail());
				}
				item.setSelected(DataManager.instance().isFavorite(sound));
				break;
			case COMMENT:
				CommentListActivity.startActivity(this, mSectionId, sound.getCommentsUrl(), sound.getCommentsPostUrl(), sound.getId(), sound.getTitle());
				break;
			case PURCHASE:
				IntentUtils.doActionView(this, sound.getPurchaseUrl());
				break;
			default:
				break;
		}
	}

	private static List<GBSound> sounds(List items) {
		List<GBSound> sounds = new ArrayList<>();
		if (items != null) {
			for (Object item : items) {
				if (item instanceof GBSound) {
					sounds.add((GBSound) item);
				}
			}
		}
		return sounds;
	}
}
