package com.obvizo.v2.core.sounds.list.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A sounds section's list (GBModuleTypeSound): its sounds in feed order, the title of each. A tap
 * opens the podcast detail on the tapped sound: SoundPodcastDetailToolbarSwipeActivity, the detail
 * of the GBArticleDetailTemplateTypeToolBarSwipe template and the only podcast detail of this
 * build.
 */
public class SoundListFragment extends AbsBaseListFragment {

	public static SoundListFragment newInstance(String sectionId, int subsectionIndex) {
		SoundListFragment fragment = new SoundListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new SoundListAdapter(context, sectionId);
	}

	@Override
	protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
		ArrayList<String> ids = new ArrayList<>();
		int selected = 0;
		for (Object item : getmItemsList()) {
			if (item instanceof GBSound) {
				if (item == indicator.getObjectData()) {
					selected = ids.size();
				}
				ids.add(((GBSound) item).getId());
			}
		}
		Activity activity = getActivity();
		Intent intent = new Intent(activity, SoundPodcastDetailToolbarSwipeActivity.class);
		intent.putStringArrayListExtra("items_ids", ids);
		intent.putExtra("subsectionIndex", mSubsectionIndex);
		intent.putExtra("selectedItem", selected);
		intent.putExtra("sectionIndex", mSectionId);
		activity.startActivity(intent);
		NavigationAnimationUtils.overrideForwardAnimation(activity, mSectionId);
	}

	/**
	 * The sounds, one SoundIndicator cell each.
	 */
	static class SoundListAdapter extends GBBaseRecyclerAdapter {

		SoundListAdapter(Context context, String sectionId) {
			super(context, sectionId);
		}

		@Override
		public void addListData(List<?> items, boolean isRefresh) {
			List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
			for (Object item : items) {
				if (item instanceof GBSound) {
					indicators.add(new SoundIndicator((GBSound) item));
				}
			}
			addGBListIndicators(indicators, isRefresh);
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}

		@Override
		public int getGBColumnsCount() {
			return 1;
		}
	}

	/**
	 * A sound cell: its title.
	 */
	static class SoundIndicator extends GBRecyclerViewIndicator<GBSound, BaseUIParameters> {

		SoundIndicator(GBSound sound) {
			super(sound);
		}

		@Override
		public View getViewCell(Context context, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.sound_list_cell, parent, false);
		}

		@Override
		public void initCell(GBRecyclerViewHolder holder, BaseUIParameters params) {
		}

		@Override
		public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, BaseUIParameters params, int position, int column) {
			((TextView) holder.getView().findViewById(R.id.sound_title)).setText(getObjectData().getTitle());
		}

		@Override
		public BaseUIParameters getUIParameters(String sectionId) {
			return new BaseUIParameters();
		}
	}
}
