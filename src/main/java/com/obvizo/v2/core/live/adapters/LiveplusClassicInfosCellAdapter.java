package com.obvizo.v2.core.live.adapters;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.music.utils.IceCastMetadata;
import com.obvizo.v2.core.common.music.utils.MetadataList;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.live.fragments.LivePlusRadioClassicFragment;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the live screen's pager: one cell per track of the stream (the last maxItems, or
 * only the last one when the section keeps no history), oldest first, each with its cover (or the
 * section's default thumb). The last cell is the track on air: it holds the play button, which
 * plays or stops the stream (fragment.onPlayClicked) and shows the player's state. With no track
 * yet there is that one cell.
 */
public class LiveplusClassicInfosCellAdapter extends PagerAdapter {

	private final LivePlusRadioClassicFragment mFragment;
	private final String mSectionId;
	private final int mTintColor;
	private final boolean mHistoryEnabled;
	private final String mLiveDefaultThumb;
	private final int mMaxItems;
	private final List<IceCastMetadata> mItems = new ArrayList<>();
	private View mCurrentCell;
	private boolean mPlaying;
	private boolean mLoading;

	/**
	 * @param textSize     unused: the cells show no text
	 * @param textTypeface unused: the cells show no text
	 */
	public LiveplusClassicInfosCellAdapter(LivePlusRadioClassicFragment fragment, String sectionId, int tintColor, int textSize, Typeface textTypeface,
										   boolean historyEnabled, String liveDefaultThumb, int maxItems) {
		mFragment = fragment;
		mSectionId = sectionId;
		mTintColor = tintColor;
		mHistoryEnabled = historyEnabled;
		mLiveDefaultThumb = liveDefaultThumb;
		mMaxItems = maxItems;
	}

	/**
	 * Takes the tracks (null for none); notifyDataSetChanged then shows them.
	 */
	public void refresh(MetadataList items) {
		mItems.clear();
		if (items != null && !items.isEmpty()) {
			int keep = mHistoryEnabled ? (mMaxItems > 0 ? mMaxItems : items.size()) : 1;
			mItems.addAll(items.subList(Math.max(0, items.size() - keep), items.size()));
		}
	}

	/**
	 * Shows the player's state on the cell of the track on air: stop while playing, play else, and
	 * the loading wheel while loading.
	 */
	public void refreshCurrentSongCellUI(boolean isPlaying, boolean isLoading) {
		mPlaying = isPlaying;
		mLoading = isLoading;
		if (mCurrentCell != null) {
			bindPlayButton(mCurrentCell);
		}
	}

	@Override
	public int getCount() {
		return Math.max(1, mItems.size());
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View cell = LayoutInflater.from(container.getContext()).inflate(R.layout.live_plus_cell, container, false);
		ImageView cover = cell.findViewById(R.id.live_cell_cover);
		String coverUrl = position < mItems.size() && Settings.getGbsettingsSectionsShowCovers(mSectionId) ? mItems.get(position).getCoverartUrl() : null;
		if (Utils.isStringValid(coverUrl) || Utils.isStringValid(mLiveDefaultThumb)) {
			DataManager.instance().loadItemImage(coverUrl, cover, DataManager.instance().getSettingsBitmap(mLiveDefaultThumb), true, false, false);
		} else {
			cover.setImageResource(R.drawable.live_plus_default_thumb_retina);
		}
		View play = cell.findViewById(R.id.live_cell_play);
		if (position == getCount() - 1) {
			mCurrentCell = cell;
			play.setOnClickListener(v -> mFragment.onPlayClicked());
			bindPlayButton(cell);
		} else {
			play.setVisibility(View.GONE);
			cell.findViewById(R.id.live_cell_loading).setVisibility(View.GONE);
		}
		container.addView(cell);
		return cell;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
		if (object == mCurrentCell) {
			mCurrentCell = null;
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	/**
	 * Every cell is made again on notifyDataSetChanged, the track on air moving to the last one.
	 */
	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}

	private void bindPlayButton(View cell) {
		ImageView play = cell.findViewById(R.id.live_cell_play);
		play.setVisibility(View.VISIBLE);
		play.setImageResource(mPlaying || mLoading ? R.drawable.ic_stop_white_24dp : R.drawable.ic_play_arrow_white_24dp);
		play.setColorFilter(mTintColor, PorterDuff.Mode.SRC_IN);
		play.setSelected(mPlaying);
		ProgressBar loading = cell.findViewById(R.id.live_cell_loading);
		loading.setVisibility(mLoading ? View.VISIBLE : View.GONE);
	}
}
