package com.obvizo.v2.core.sounds.list.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.ItemListFragment;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;

/**
 * A sounds section's list (GBModuleTypeSound): its sounds in feed order, the title of each. A tap
 * opens the podcast detail on the tapped sound: SoundPodcastDetailToolbarSwipeActivity, the detail
 * of the GBArticleDetailTemplateTypeToolBarSwipe template and the only podcast detail of this
 * build.
 */
public class SoundListFragment extends ItemListFragment<GBSound> {

	public static SoundListFragment newInstance(String sectionId, int subsectionIndex) {
		SoundListFragment fragment = new SoundListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	protected Class<GBSound> getItemClass() {
		return GBSound.class;
	}

	@Override
	protected Class<? extends Activity> getDetailActivity() {
		return SoundPodcastDetailToolbarSwipeActivity.class;
	}

	@Override
	protected int getCellLayout() {
		return R.layout.sound_list_cell;
	}

	@Override
	protected void fillCell(View cell, GBSound sound) {
		((TextView) cell.findViewById(R.id.sound_title)).setText(sound.getTitle());
	}
}
