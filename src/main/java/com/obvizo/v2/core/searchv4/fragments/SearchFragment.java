/*
 * Runs a keyword search from a text field and lists the found items by title. The editor listener
 * passes the trimmed keywords to search, whose data-manager callback stores the items in the
 * keywords' SearchTransactionBundle, records them as mKeywords and builds the list adapter. Each
 * row's click hands mKeywords and the row's position to openResult. mResults exists only between
 * onCreateView and onDestroyView, and the callback checks it, so results that arrive without a
 * view are stored but not listed.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.activities.SearchDetailActivity;
import com.obvizo.v2.core.searchv4.data.SearchTransactionBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The search section's screen: a search field and the results of its keywords, one row each with
 * its title. The keywords go to the search API when the keyboard's search key is pressed; the
 * results are kept in the SearchTransactionBundle of the keywords, and a tap opens them in
 * SearchDetailActivity on the tapped one.
 */
public class SearchFragment extends SimpleNavbarFragment {

	private ListView mResults;
	/**
	 * Set in the callback rather than on key press, so it names the bundle whose items the listed
	 * rows came from.
	 */
	private String mKeywords;

	public static SearchFragment newInstance(String sectionId, int subsectionIndex) {
		SearchFragment f = new SearchFragment();
		f.createBundle(sectionId, subsectionIndex);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Inflated against the content view for its layout params but not attached, then added
		// explicitly on the next line.
		View content = inflater.inflate(R.layout.search_fragment, getContentView(), false);
		getContentView().addView(content);
		final EditText field = content.findViewById(R.id.search_field);
		field.setHint(Languages.getSearchPlaceholder());
		field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Trimming turns "  jazz " into "jazz" and blank input into "", which search
					// drops without a request.
					search(field.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		mResults = content.findViewById(R.id.search_results);
		return root;
	}

	/**
	 * Asks the search API for the keywords (none when empty) and shows the results.
	 */
	private void search(final String keywords) {
		if (keywords.isEmpty()) {
			return;
		}
		DataManager.instance().searchItems(keywords, new IDataManager.ItemsListener() {
			@Override
			public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
				// Stored before the view check, so the results are kept even when no list is
				// showing.
				SearchTransactionBundle.instance(keywords).setItems(itemsContainer.getItems());
				mKeywords = keywords;
				if (mResults == null) {
					return;
				}
				List<String> titles = new ArrayList<>();
				// Titles follow item order, so a row's position is also its item's index in the
				// bundle's list.
				for (GBItem item : itemsContainer.getItems()) {
					titles.add(item.getTitle());
				}
				mResults.setAdapter(new ArrayAdapter<String>(mResults.getContext(), android.R.layout.simple_list_item_1, titles) {
					@Override
					public View getView(final int position, View convertView, ViewGroup parent) {
						View row = super.getView(position, convertView, parent);
						// Set on every getView call, so a recycled row gets a listener for its
						// current position, not the one it had before.
						row.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openResult(position);
							}
						});
						return row;
					}
				});
			}
		});
	}

	private void openResult(int position) {
		Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
		intent.putExtra("keywords", mKeywords);
		intent.putExtra("selectedItem", position);
		intent.putExtra("sectionIndex", mSectionId);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mResults = null;
	}
}
