package com.obvizo.v2.core.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of a home section: under its navigation bar, the items of each widget of the
 * section's "widgetTargets", in that order, as the cells of one list. Each widget's loader is
 * asked once; the list is shown again each time a loader's items change. Widgets without a loader
 * show nothing.
 */
public class WidgetsListFragment extends SimpleNavbarFragment implements WidgetLoader.WidgetLoaderListener {

	private final List<WidgetLoader> mLoaders = new ArrayList<>();
	private WidgetsListRecyclerAdapter mAdapter;

	public static WidgetsListFragment newInstance(String sectionId, int subsectionIndex) {
		WidgetsListFragment fragment = new WidgetsListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.widgets_list_fragment, getContentView(), true);
		GBRecyclerView recyclerView = root.findViewById(R.id.widgets_recyclerview);
		mAdapter = new WidgetsListRecyclerAdapter(getContext(), mSectionId);
		recyclerView.setGBAdapter(mAdapter);
		mLoaders.clear();
		for (String widgetId : Settings.getGbsettingsSectionsWidgettargets(mSectionId)) {
			WidgetLoader loader = WidgetLoaderFactory.createWidgetLoader(getContext(), widgetId, this);
			if (loader != null) {
				mLoaders.add(loader);
			}
		}
		for (WidgetLoader loader : new ArrayList<>(mLoaders)) {
			loader.selfInit();
			loader.buildGBWidgetItems();
		}
		return root;
	}

	@Override
	public void onWidgetItemsRefreshed(WidgetLoader loader) {
		List<GBWidgetItem> items = new ArrayList<>();
		for (WidgetLoader widgetLoader : mLoaders) {
			items.addAll(widgetLoader.getWidgetItems());
		}
		mAdapter.addListData(items, true);
	}
}
