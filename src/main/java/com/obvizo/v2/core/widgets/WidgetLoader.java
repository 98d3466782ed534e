package com.obvizo.v2.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the items of one widget of a section (gbsettings.widgets.&lt;id&gt;): buildGBWidgetItems
 * fills mWidgetItems, and notifyDataRefreshed tells the listener each time they change. The
 * widget's section is its "sectionId" setting.
 */
public abstract class WidgetLoader {

	/**
	 * Told on the main thread each time the loader's items change.
	 */
	public interface WidgetLoaderListener {
		void onWidgetItemsRefreshed(WidgetLoader loader);
	}

	protected final Context mContext;
	protected final String mWidgetId;
	protected final String mParentSectionWidgetId;
	protected final List<GBWidgetItem> mWidgetItems = new ArrayList<>();
	/** Set by the loaders whose header takes only vertical margins. */
	protected boolean mHeaderOnlyVerticalMargins = false;
	private final WidgetLoaderListener mListener;

	public WidgetLoader(Context context, String widgetId, WidgetLoaderListener listener) {
		mContext = context;
		mWidgetId = widgetId;
		mListener = listener;
		mParentSectionWidgetId = WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId);
	}

	/**
	 * Called once after the loader is made, before its first buildGBWidgetItems.
	 */
	public void selfInit() {
	}

	/**
	 * Makes the widget's items (now or once loaded), then calls notifyDataRefreshed.
	 */
	public abstract void buildGBWidgetItems();

	public String getWidgetId() {
		return mWidgetId;
	}

	/**
	 * The widget's items, in display order.
	 */
	public List<GBWidgetItem> getWidgetItems() {
		return mWidgetItems;
	}

	protected void notifyDataRefreshed() {
		if (mListener != null) {
			mListener.onWidgetItemsRefreshed(this);
		}
	}

	protected boolean applyTopBorderToHeader() {
		return true;
	}

	protected boolean allowHeader() {
		return true;
	}

	/**
	 * True when this widget is at the given rank of its section's widgets and the section's content
	 * starts under its navigation bar.
	 */
	protected boolean isUnderNavbarEnabled(int rank) {
		List<String> widgets = Arrays.asList(Settings.getGbsettingsSectionsWidgettargets(mParentSectionWidgetId));
		return widgets.indexOf(mWidgetId) == rank && UiUtils.shouldContentStartUnderNavbar(mParentSectionWidgetId, false);
	}

	/**
	 * Starts the screen of the intent with the given transition.
	 */
	protected void startActivityWithAnim(Intent intent, int enterAnim, int exitAnim) {
		mContext.startActivity(intent);
		if (mContext instanceof Activity) {
			((Activity) mContext).overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
