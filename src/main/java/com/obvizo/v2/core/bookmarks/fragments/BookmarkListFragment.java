/*
 * Shows the favorites in a plain ListView added to the navbar fragment's content view. onResume
 * rebuilds mFavorites and a new ArrayAdapter of their titles. A row tap passes the ids of the
 * whole list and the tapped index to the detail screen. Row positions index into mFavorites, so
 * titles and ids must both be built from it in the same order.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark section's screen: the user's favorites of every type, one row each with its title,
 * in the order of DataManager's favorites. A tap opens them in BookmarkDetailActivity on the
 * tapped one. The list is read again each time the screen shows, as the detail may change it.
 */
public class BookmarkListFragment extends SimpleNavbarFragment {

	private ListView mList;
	/**
	 * Kept in step with the adapter: row i shows the title of mFavorites.get(i).
	 */
	private final List<GBItem> mFavorites = new ArrayList<>();

	public static BookmarkListFragment newInstance(String sectionId, int subsectionIndex) {
		BookmarkListFragment f = new BookmarkListFragment();
		f.createBundle(sectionId, subsectionIndex);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with attachToRoot false and then added, so the result is the ListView itself
		// rather than the parent that inflate returns when it attaches.
		mList = (ListView) inflater.inflate(R.layout.bookmark_list_fragment, getContentView(), false);
		getContentView().addView(mList);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared first so that a second resume does not add the favorites twice.
		mFavorites.clear();
		// The favorites are the keys of DataManager's map, taken in its key set's iteration order.
		// A key that is not a GBItem throws ClassCastException here.
		for (Object item : DataManager.instance().getFavorites().keySet()) {
			mFavorites.add((GBItem) item);
		}
		List<String> titles = new ArrayList<>();
		for (GBItem item : mFavorites) {
			titles.add(item.getTitle());
		}
		mList.setAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, titles) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openFavorite(position);
					}
				});
				return row;
			}
		});
	}

	private void openFavorite(int position) {
		// The ids are read from mFavorites at tap time. DetailSwipeActivity reads them as
		// items_ids, and it reads sectionIndex as the section id.
		ArrayList<String> ids = new ArrayList<>();
		for (GBItem item : mFavorites) {
			ids.add(item.getId());
		}
		Intent intent = new Intent(getActivity(), BookmarkDetailActivity.class);
		intent.putStringArrayListExtra("items_ids", ids);
		intent.putExtra("selectedItem", position);
		intent.putExtra("sectionIndex", mSectionId);
		startActivity(intent);
	}
}
