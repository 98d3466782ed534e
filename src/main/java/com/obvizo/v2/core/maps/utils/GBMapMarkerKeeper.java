/*
 * Ties one map marker to the place data it was built from: the place id, the item's index in the
 * list, the pin icon URL and color, and the item itself. All of these are fixed at construction.
 * Only the pending-icon flag and the cache key can change afterwards, through their setters.
 */
package com.obvizo.v2.core.maps.utils;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.google.android.gms.maps.model.Marker;

public class GBMapMarkerKeeper
{
    private String mPlaceId;
    private Marker mMarker;
    /**
     * Index of the item in the list the marker was built from.
     */
    private int mPlacePositionInList;
    private String mPinIconUrl;
    private int mPinIconColor;
    private GBItem mItem;
    /**
     * Starts false in the constructor and changes only through setIsPendingIcon.
     */
    private boolean mIsPendingIcon;

    /**
     * The constructor does not set this, so it stays null until setMarkerCacheKey is called.
     */
    private String markerCacheKey;

    public GBMapMarkerKeeper(Marker marker, String placeId, int listPosition, String pinIconUrl, int pinIconColor, GBItem item)
    {
        this.mPlaceId = placeId;
        this.mPlacePositionInList = listPosition;
        this.mPinIconUrl = pinIconUrl;
        this.mPinIconColor = pinIconColor;
        this.mMarker = marker;
        this.mItem = item;
        this.mIsPendingIcon = false;
    }

    public GBItem getItem()
    {
        return mItem;
    }

    public int getItemPositionInList()
    {
        return mPlacePositionInList;
    }

    public Marker getMarker()
    {
        return mMarker;
    }

    public String getMarkerCacheKey()
    {
        return markerCacheKey;
    }

    public int getPinIconColor()
    {
        return mPinIconColor;
    }

    public String getPinIconUrl()
    {
        return mPinIconUrl;
    }

    public String getPlaceId()
    {
        return mPlaceId;
    }

    public boolean isIsPendingIcon()
    {
        return mIsPendingIcon;
    }

    public void setIsPendingIcon(boolean isPendingIcon)
    {
        this.mIsPendingIcon = isPendingIcon;
    }

    public void setMarkerCacheKey(String markerCacheKey)
    {
        this.markerCacheKey = markerCacheKey;
    }
}
