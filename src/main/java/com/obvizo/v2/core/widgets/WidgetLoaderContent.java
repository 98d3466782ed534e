package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that shows items of a feed: the first page of its content source (the widget's
 * "contentSource" over its section's), getItemsNumber() items long; the loaded items go to
 * createGBWidgetItemsFromDataList (none when the feed can't be read).
 */
public abstract class WidgetLoaderContent extends WidgetLoader implements IDataManager.ItemsListener {

	/** Items asked for when the widget sets no "nbItems". */
	private static final int DEFAULT_ITEMS_NUMBER = 10;

	public WidgetLoaderContent(Context context, String widgetId, WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}

	/**
	 * The widget's "nbItems", or 10 when it sets none.
	 */
	protected int getItemsNumber() {
		int itemsNumber = WidgetsSettings.getGbsettingsWidgetsNbitems(mWidgetId);
		return itemsNumber > 0 ? itemsNumber : DEFAULT_ITEMS_NUMBER;
	}

	@Override
	public void buildGBWidgetItems() {
		DataManager.instance().getContentSourceItems(WidgetsSettings.getGbsettingsWidgetsContentSourceObject(mWidgetId, mParentSectionWidgetId),
				mParentSectionWidgetId, 0, getItemsNumber(), this);
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
		createGBWidgetItemsFromDataList(itemsContainer.isSuccess() ? itemsContainer.getItems() : new ArrayList<>());
	}

	/**
	 * Makes the widget's items from the loaded items, then calls notifyDataRefreshed.
	 */
	public abstract void createGBWidgetItemsFromDataList(List data);
}
