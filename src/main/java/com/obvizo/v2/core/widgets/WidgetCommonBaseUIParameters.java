package com.obvizo.v2.core.widgets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.GBMargins;

/**
 * The settings of one widget that every widget cell reads, in the fields of the list cells'
 * parameters: direction, widget background colour, title and subtitle fonts, border colour, margins
 * (in px, from the widget's margins for phones) and shape.
 */
public class WidgetCommonBaseUIParameters extends CommonListCellBaseUIParameters {

	public String mWidgetId;

	/**
	 * @param widgetType not read here
	 */
	@NonNull
	public WidgetCommonBaseUIParameters generateWidgetParameters(@Nullable String widgetType, @NonNull String widgetId) {
		mWidgetId = widgetId;
		mSectionId = WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId);
		mIsRtl = WidgetsSettings.getGbsettingsWidgetsIsrtl(widgetId);
		mCellBackgroundColor = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(widgetId);
		mTitleFont = WidgetsSettings.getGbsettingsWidgetsTitlefont(widgetId);
		mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsSubtitlefont(widgetId);
		mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(widgetId);
		mDividerColor = mBorderColor;
		GBMargins margins = WidgetsSettings.getGbsettingsWidgetsMargin(widgetId, false);
		float density = GBApplication.getAppResources().getDisplayMetrics().density;
		mMarginLeft = Math.round(margins.getLeft() * density);
		mMarginTop = Math.round(margins.getTop() * density);
		mMarginRight = Math.round(margins.getRight() * density);
		mMarginBottom = Math.round(margins.getBottom() * density);
		mShape = WidgetsSettings.getGbsettingsWidgetsShape(widgetId);
		return this;
	}
}
