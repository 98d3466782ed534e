/*
 * Holds the identity and layout settings of one widget cell: its id and type, the share of the row
 * width it spans, which borders, corners and margins are drawn, whether it starts under the
 * navbar, and where it sits among widget sections. Items are filled through the nested Builder,
 * which either creates a new item or fills one passed in, so a subclass instance can be set up
 * with the same calls. The widget id, span width, parent section, click listener and item id
 * change only through private setters that the Builder reaches. Rank, child position and the flags
 * with public setters can still be changed after build. The banner indicator is built from such an
 * item and uses its widget id to load per-widget pager settings and to check whether its adapter
 * already shows this widget.
 */
package com.obvizo.v2.core.widgets;

import android.view.View;

public class GBWidgetItem {
    // the widget id
    private String widgetId;

    // the widget data type
    private int widgetItemType;

    // the span which should take the cell in the new widget skin (half screen, entire screen, etc...)
    private float spanWidth = 1.0f;

    // indicates if we show the original cell top border
    private boolean showBorderTop = false;

    // indicates if we apply the top corners
    private boolean shouldApplyTopCorners = false;

    // indicates if we show the original cell bottom border
    private boolean showBorderBottom = false;

    // indicates if we apply the bottom corners
    private boolean shouldApplyBottomCorners = false;

    // indicates if we apply the left corners
    private boolean shouldApplyLeftCorners = false;

    // indicates if we apply the right corners
    private boolean shouldApplyRightCorners = false;

    // apply the original cell top margin
    private boolean shouldApplyMarginTop = false;

    // apply the original cell bottom margin
    private boolean shouldApplyMarginBottom = false;

    // check if the widget should begin under the navbar
    private boolean shouldBeginUnderNavbar = false;

    // the parent widget section id
    private String parentWidgetSectionId;

    // the rank position of the widget inside the widgets sections
    private int widgetRankPosition = 0;

    // the position of the child inside the widget
    private int widgetGroupChildPosition = 0;

    // the listener catching the click event of the item
    private View.OnClickListener clickListener;

    // an item id in case we want take control of the item
    private String id;

    // boolean used to know if the item is the first item
    private boolean isFirstItem = false;

    // boolean used to know if the item is the last item
    private boolean isLastItem = false;

    /**
     * class used to build the object
     */
    public static class Builder {
        /**
         * The item being configured; every Builder setter writes straight into it and build hands
         * back this same object, so Builder calls made after build still change the item already
         * returned.
         */
        protected GBWidgetItem itemBuilt;

        /**
         * Fills an existing item instead of creating one, so a subclass of GBWidgetItem can be
         * configured with the shared setters; type and id overwrite whatever the item already
         * held.
         */
        public Builder(GBWidgetItem itemToWrap, String widgetId, int widgetType) {
            itemBuilt = itemToWrap;
            itemBuilt.setWidgetItemType(widgetType);
            itemBuilt.setWidgetId(widgetId);
        }

        /**
         * Starts from a fresh item, so every flag is false, span width is 1.0 and rank and child
         * positions are 0 until set.
         */
        public Builder(String widgetId, int widgetType) {
            itemBuilt = new GBWidgetItem();
            itemBuilt.setWidgetItemType(widgetType);
            itemBuilt.setWidgetId(widgetId);
        }

        /**
         * Returns the wrapped item as is, with no copy and no check; the widget id is whatever the
         * constructor received, null included.
         */
        public GBWidgetItem build() {
            return itemBuilt;
        }


        public Builder setClickListener(View.OnClickListener clickListener) {
            itemBuilt.setClickListener(clickListener);
            return this;
        }

        public Builder setId(String id) {
            itemBuilt.setId(id);
            return this;
        }

        public Builder setIsFirstItem(boolean isFirstItem) {
            itemBuilt.setFirstItem(isFirstItem);
            return this;
        }

        public Builder setIsLastItem(boolean isLastItem) {
            itemBuilt.setLastItem(isLastItem);
            return this;
        }

        public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
            itemBuilt.setParentWidgetSectionId(parentWidgetSectionId);
            return this;
        }

        public Builder setShoulApplyMarginBottom(boolean shoulApplyMarginBottom) {
            itemBuilt.setShouldApplyMarginBottom(shoulApplyMarginBottom);
            return this;
        }

        public Builder setShoulApplyMarginTop(boolean shouldApplyMarginTop) {
            itemBuilt.setShouldApplyMarginTop(shouldApplyMarginTop);
            return this;
        }

        public Builder setShouldApplyBottomCorners(boolean shouldApplyBottomCorners) {
            itemBuilt.setShouldApplyBottomCorners(shouldApplyBottomCorners);
            return this;
        }

        public Builder setShouldApplyLeftCorners(boolean shouldApplyLeftCorners) {
            itemBuilt.setShouldApplyLeftCorners(shouldApplyLeftCorners);
            return this;
        }

        public Builder setShouldApplyRightCorners(boolean shouldApplyRightCorners) {
            itemBuilt.setShouldApplyRightCorners(shouldApplyRightCorners);
            return this;
        }

        public Builder setShouldApplyTopCorners(boolean shouldApplyTopCorners) {
            itemBuilt.setShouldApplyTopCorners(shouldApplyTopCorners);
            return this;
        }


        public Builder setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
            itemBuilt.setShouldBeginUnderNavbar(shouldBeginUnderNavbar);
            return this;
        }

        public Builder setShowBorderBottom(boolean showBorderBottom) {
            itemBuilt.setShowBorderBottom(showBorderBottom);
            return this;
        }

        public Builder setShowBorderTop(boolean showBorderTop) {
            itemBuilt.setShowBorderTop(showBorderTop);
            return this;
        }

        /**
         * Accepts the closed range 0 to 1: 0.5 for half a row and 1.0 for the full row both pass,
         * while 1.2 or -0.1 throw before the item is touched; because both bounds are inclusive, 0
         * is accepted too.
         */
        public Builder setSpanWidth(float spanWidth) {
            if (spanWidth > 1.0f || spanWidth < 0f) {
                throw new IllegalArgumentException("the span width should be a value between 0 and 1");
            }
            itemBuilt.setSpanWidth(spanWidth);
            return this;
        }
    }

    /*************************************************************************
     * Private Setter methods
     *************************************************************************/

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Private, like the other setters in this group, so outside this class only the Builder, being
     * nested, can change the item id, click listener, parent section, span width and widget id.
     */
    private void setId(String id) {
        this.id = id;
    }

    private void setParentWidgetSectionId(String parentWidgetSectionId) {
        this.parentWidgetSectionId = parentWidgetSectionId;
    }

    private void setSpanWidth(float spanWidth) {
        this.spanWidth = spanWidth;
    }

    private void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /*************************************************************************
     * Getter methods
     *************************************************************************/

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getParentWidgetSectionId() {
        return parentWidgetSectionId;
    }

    public float getSpanWidth() {
        return spanWidth;
    }

    /**
     * Defaults to 0 and is set only through the public setter below; the Builder never writes it,
     * so whoever builds the widget groups must set it after build.
     */
    public int getWidgetGroupChildPosition() {
        return widgetGroupChildPosition;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public int getWidgetItemType() {
        return widgetItemType;
    }

    /**
     * Defaults to 0 and, like the child position, is written only through its public setter and
     * not by the Builder.
     */
    public int getWidgetRankPosition() {
        return widgetRankPosition;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /*************************************************************************
     * Setter methods
     *************************************************************************/

    public void setFirstItem(boolean firstItem) {
        // Independent of the last-item flag, so an item that is alone in its group can have both
        // set to true.
        isFirstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setShouldApplyBottomCorners(boolean shouldApplyBottomCorners) {
        this.shouldApplyBottomCorners = shouldApplyBottomCorners;
    }

    public void setShouldApplyLeftCorners(boolean shouldApplyLeftCorners) {
        this.shouldApplyLeftCorners = shouldApplyLeftCorners;
    }

    public void setShouldApplyMarginBottom(boolean shouldApplyMarginBottom) {
        this.shouldApplyMarginBottom = shouldApplyMarginBottom;
    }

    public void setShouldApplyMarginTop(boolean shouldApplyMarginTop) {
        this.shouldApplyMarginTop = shouldApplyMarginTop;
    }

    public void setShouldApplyRightCorners(boolean shouldApplyRightCorners) {
        this.shouldApplyRightCorners = shouldApplyRightCorners;
    }

    public void setShouldApplyTopCorners(boolean shouldApplyTopCorners) {
        this.shouldApplyTopCorners = shouldApplyTopCorners;
    }

    public void setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
        this.shouldBeginUnderNavbar = shouldBeginUnderNavbar;
    }

    public void setShowBorderBottom(boolean showBorderBottom) {
        this.showBorderBottom = showBorderBottom;
    }

    public void setShowBorderTop(boolean showBorderTop) {
        this.showBorderTop = showBorderTop;
    }

    public void setWidgetGroupChildPosition(int widgetGroupChildPosition) {
        this.widgetGroupChildPosition = widgetGroupChildPosition;
    }

    /**
     * Public, unlike the widget id setter, so the type can be changed after build; both Builder
     * constructors also call it before setting the id.
     */
    public void setWidgetItemType(int widgetItemType) {
        this.widgetItemType = widgetItemType;
    }

    public void setWidgetRankPosition(int widgetRankPosition) {
        this.widgetRankPosition = widgetRankPosition;
    }

    /*************************************************************************
     * apply widget cell down wrapped cell
     *************************************************************************/

    public boolean shoudlApplyMarginTop() {
        return shouldApplyMarginTop;
    }

    /**
     * Each flag read in this group defaults to false and becomes true only through the matching
     * Builder call or public setter.
     */
    public boolean shouldApplyBottomCorners() {
        return shouldApplyBottomCorners;
    }

    public boolean shouldApplyLeftCorners() {
        return shouldApplyLeftCorners;
    }

    public boolean shouldApplyMarginBottom() {
        return shouldApplyMarginBottom;
    }

    public boolean shouldApplyRightCorners() {
        return shouldApplyRightCorners;
    }

    public boolean shouldApplyTopCorners() {
        return shouldApplyTopCorners;
    }

    public boolean shouldBeginUnderNavbar() {
        return shouldBeginUnderNavbar;
    }

    public boolean showBorderBottom() {
        return showBorderBottom;
    }

    public boolean showBorderTop() {
        return showBorderTop;
    }
}
