/*
 * Draws a banner widget: a horizontal GBRecyclerView of banner items plus an optional pager-dots
 * view. Each constructor lets the common cell base build its frame, then inflates the banner
 * layout into mContent, and findViews binds the recycler and dots from that layout. The banner
 * indicator drives it: it calls initUI, then enablePagerIndicator or disablePagerIndicator and
 * setPagerBottomMargin, and reads mRecyclerView directly to reverse the layout for right-to-left,
 * size the list and scroll it. The nested parameters class loads the pager colors for one widget
 * id.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.views.RecyclerPagerIndicatorDots;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

public class WidgetBannerCell extends WidgetCommonCell {

    private static final int ID = R.layout.widget_banner_cell;
    private RecyclerPagerIndicatorDots mRecyclerPagerIndicatorDots;
    public GBRecyclerView mRecyclerView;


    public WidgetBannerCell(Context context) {
        super(context);
        // Attaching to mContent adds the banner layout as children of the common cell's content
        // container instead of replacing the cell itself.
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public WidgetBannerCell(Context context, AttributeSet ats) {
        super(context, ats);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    public WidgetBannerCell(Context context, AttributeSet ats, int defStyle) {
        super(context, ats, defStyle);
        LayoutInflater.from(context).inflate(ID, mContent, true);
    }

    /**
     *
     * Hide the pager indicator dots
     */
    public void disablePagerIndicator() {
        // Besides hiding the dots, detaches them from the recycler view that enablePagerIndicator
        // attached.
        mRecyclerPagerIndicatorDots.setVisibility(GONE);
        mRecyclerPagerIndicatorDots.removeRecyclerView();
    }

    /**
     * Display the pager indicator dots and apply the associate colors
     *
     * @param uiParams the widget parameters.
     */
    public void enablePagerIndicator(@NonNull final WidgetBannerCellUIParameters uiParams) {
        // Binds the dots to this cell's recycler with the on color, then applies background color
        // and opacity from the same parameters before showing them.
        mRecyclerPagerIndicatorDots.setRecyclerView(mRecyclerView, uiParams.pagerOnColor);
        mRecyclerPagerIndicatorDots.setBackgroundColor(uiParams.backgroundColor, uiParams.backgroundOpacity);
        mRecyclerPagerIndicatorDots.setVisibility(VISIBLE);
    }

    @Override
    protected void findViews() {
        mRecyclerView = findViewById(R.id.cell_recyclerview);
        mRecyclerPagerIndicatorDots = findViewById(R.id.layoutPagerIndicatorDotsContainer);
    }

    public GBRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParams) {
        super.initUI(uiParams);
        // Set after the base setup, so any content background the base applied is replaced by
        // transparent; all four borders then share the one border color.
        mContent.setBackgroundColor(Color.TRANSPARENT);

        mLeftBorder.setBackgroundColor(uiParams.mBorderColor);
        mTopBorder.setBackgroundColor(uiParams.mBorderColor);
        mRightBorder.setBackgroundColor(uiParams.mBorderColor);
        mBottomBorder.setBackgroundColor(uiParams.mBorderColor);

        // Keeps focus on the cell itself by blocking it from reaching children such as the
        // recycler and its items.
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);    // set new focus mode
    }

    /**
     * set the bottom margin of the pager indicator
     *
     * @param margin margin to apply.
     */
    public void setPagerBottomMargin(int margin) {
        // The cast needs the dots' parent to give MarginLayoutParams and throws otherwise; the
        // indicator passes either the widget's bottom margin or 0 to clear it.
        final MarginLayoutParams params = (MarginLayoutParams) mRecyclerPagerIndicatorDots.getLayoutParams();
        params.bottomMargin = margin;
        mRecyclerPagerIndicatorDots.setLayoutParams(params);
    }

    @Override
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        mLeftBorder.setVisibility(left ? View.VISIBLE : View.GONE);
        mTopBorder.setVisibility(top ? View.VISIBLE : View.GONE);
        mRightBorder.setVisibility(right ? View.VISIBLE : View.GONE);
        mBottomBorder.setVisibility(bottom ? View.VISIBLE : View.GONE);
    }

    public static class WidgetBannerCellUIParameters extends WidgetCommonBaseUIParameters {
        public int pagerOnColor;
        public int backgroundColor;
        public float backgroundOpacity;

        @NonNull
        @Override
        public WidgetBannerCellUIParameters generateWidgetParameters(@Nullable String widgetType, @NonNull final String widgetId) {
            super.generateWidgetParameters(widgetType, widgetId);
            // The base parameters are generated first; each pager value is then read for this
            // widget id, so two banners can use different pager colors, and returning this lets
            // the indicator build and fill the parameters in one call.
            pagerOnColor = WidgetsSettings.getGbsettingsWidgetsPagerOnColor(widgetId);
            backgroundColor = WidgetsSettings.getGbsettingsWidgetsPagerBackgroundColor(widgetId);
            backgroundOpacity = WidgetsSettings.getGbsettingsWidgetsPagerBackgroundOpacity(widgetId);
            return this;
        }
    }
}
