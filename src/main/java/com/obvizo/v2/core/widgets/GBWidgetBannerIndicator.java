package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;

/**
 * Banner widget: shows the widget's items in a horizontal GBRecyclerView inside a
 * WidgetBannerCell, with optional pager dots.
 */
public class GBWidgetBannerIndicator extends WidgetBaseIndicator {

    private WidgetBannerRecyclerViewAdapter adapter;
    public GBWidgetBannerIndicator(GBWidgetItem itemToWrap) {
        super(itemToWrap);
    }

    /**
     * Get the widget data
     *
     * @return return the widget data
     */
    @Override
    public GBWidgetBannerItem getObjectData() {
        // The wrapped item must be a GBWidgetBannerItem, or this cast throws ClassCastException.
        return (GBWidgetBannerItem) super.getObjectData();
    }

    /**
     * initialize the cell with values
     *
     * @param cellUIParameters the data we need to initialize the cell
     */
    @Override
    public void initCell(@NonNull final GBRecyclerViewHolder holder, @NonNull final CommonListCellBaseUIParameters cellUIParameters) {
        final WidgetBannerCell.WidgetBannerCellUIParameters cellUIParams = (WidgetBannerCell.WidgetBannerCellUIParameters) cellUIParameters;
        final WidgetBannerCell widgetCell = (WidgetBannerCell) holder.itemView;
        widgetCell.initUI(cellUIParams);

        final GBBaseAdapterConfigs config = new GBBaseAdapterConfigs.Builder()
                .setLayoutManagerOrientation(LinearLayoutManager.HORIZONTAL)
                .build();

        // A new adapter is created on every initCell and kept in the field. refreshCell reads this
        // field, so initCell must run before refreshCell.
        adapter = new WidgetBannerRecyclerViewAdapter(widgetCell.getContext(), config, widgetItem.getWidgetId());
        widgetCell.getRecyclerView().setGBAdapter(adapter);
        // Handle LTR and RTL directions
        if (cellUIParams.mIsRtl && widgetCell.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) widgetCell.mRecyclerView.getLayoutManager()).setReverseLayout(true);
        }

        // setup the swipe effect
        widgetCell.getRecyclerView().setSwipeHorizontalEffect(getObjectData().getSwipeHorizontalEffect());

        // display/hide pager and apply ui colors
        if(getObjectData().isDisplayPagerIndicator()){
            widgetCell.enablePagerIndicator(cellUIParams);
        } else {
            widgetCell.disablePagerIndicator();
        }

        // apply bottom margin to the pager indicator if user want
        if(getObjectData().isApplyIndicatorBottomMargin()){
            widgetCell.setPagerBottomMargin(cellUIParams.mMarginBottom);
        } else {
            widgetCell.setPagerBottomMargin(0);
        }

        // we should apply the app background color if we don't want to display the widget background color
        if(!getObjectData().getShouldApplyWidgetBackgroundColor()){
            widgetCell.getWidgetContent().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * check if the view is reused from a cell to another, here we can allow to reused title, description text, etc...
     *
     * @return true if we can reused views inside the cell
     */
    @Override
    public boolean isViewAllowedReuse() {
        return false;
    }

    @Override
    public void refreshCell(@NonNull GBRecyclerViewHolder holder, @NonNull GBBaseRecyclerAdapter adapter, @NonNull CommonListCellBaseUIParameters uiparams, int i, int j) {
        super.refreshCell(holder, adapter, uiparams, i, j);
        final WidgetBannerCell widgetCell = (WidgetBannerCell) holder.itemView;
        // The list is loaded only when the adapter holds another widget id (compared ignoring
        // case). Refreshing the same widget again keeps its items and scroll position.
        if(!this.adapter.getCurrentWidgetId().equalsIgnoreCase(widgetItem.getWidgetId())) {
            this.adapter.setCurrentWidgetId(widgetItem.getWidgetId());
            // we need to know the root view height only when the cell is added into the view for the first time
            initRecyclerViewChildHeight(widgetCell.mRecyclerView);
            this.adapter.addListData(getObjectData().getWidgetItemsList(), true);
            // This runs after addListData, so the initial position points into the loaded list.
            widgetCell.getRecyclerView().getLayoutManager().scrollToPosition(getObjectData().getInitialItemPositionSelection());

            // scroll the pager element
            if ((widgetCell.mRecyclerView.getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT ||
                    widgetCell.mRecyclerView.getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT) &&
                    widgetCell.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager &&
                    ((LinearLayoutManager) widgetCell.mRecyclerView.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
                // Delayed by 100 ms so the scroll above is laid out first. fling(1, 0) gives the
                // smallest positive horizontal velocity, and only the pager and carousel-pager
                // effects get it.
                widgetCell.mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        widgetCell.mRecyclerView.fling(1, 0);
                    }
                }, 100);
            }
        }
        manageMargins(widgetCell, uiparams, 0, 1, getObjectData().getOnlyVerticalMargin());
        manageWidgetCorners(widgetCell, uiparams);
    }

    @Override
    public WidgetBannerCell.WidgetBannerCellUIParameters getUIParameters(@NonNull final String parameterNameKey) {
        return new WidgetBannerCell.WidgetBannerCellUIParameters().generateWidgetParameters(parameterNameKey, widgetItem.getWidgetId());
    }

    @Override
    public View getViewCell(@NonNull Context context, @NonNull ViewGroup parent) {
        return new WidgetBannerCell(context);
    }

    /**
     * initialise the recyclerview height. the recyclerview is used to display the banner cells
     *
     * @param child the child of the widget
     */
    private void initRecyclerViewChildHeight(View child) {
        // The child must already have layout params, or params is null here. Its height is
        // replaced by the widget height from the data.
        final int height = getObjectData().getWidgetHeight();
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        params.height = height;
        child.setLayoutParams(params);
    }
}
