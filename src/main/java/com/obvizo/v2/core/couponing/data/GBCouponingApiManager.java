/*
 * Coordinates coupon requests, caching and favourite lookups for the couponing screens through one
 * shared instance. Read methods may first ask for a single position fix, then hand the request,
 * with or without a location, to GBCouponingManagerAsyncTask, which reports back through
 * OnCouponingApiResponseListener. Responses and single coupons are kept on disk, and a memory map
 * sits in front of the disk for lookups by id. A separate set of favourite coupon ids, tied to one
 * section id, answers isCouponFavorite without refetching. It also sends a local broadcast asking
 * coupon views to update, and holds at most one progress dialog.
 */
package com.obvizo.v2.core.couponing.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GBCouponingApiManager {

    /**
     * Shared instance, created lazily by getInstance and reset to null by destroyInstance so the
     * next getInstance builds a fresh one.
     */
    private static GBCouponingApiManager mInstance = null;
    private static final String TAG = GBCouponingApiManager.class.getSimpleName();
    /**
     * Receivers must register for this exact action; it is the full class name with the suffix
     * appended directly, with no separator.
     */
    public static final String BROADCAST_ACTION_UPDATE_COUPONS = GBCouponingApiManager.class.getName() + "BROADCAST_ACTION_UPDATE_COUPONS";
    private static final Integer DISTANCE_METERS = 100000;

    private Context mContext;
    private DiskCache cacheCouponingCache = new DiskCache(GBApplication.getSandboxDirPrefix() + "COUPONING_CACHE");
    /**
     * Memory copy of disk entries keyed like the disk cache; it holds only keys already read
     * through getDataFromCache, and may map a key to null when disk had nothing.
     */
    private Map memCacheData = new HashMap();
    /**
     * String ids of the user's favourite coupons for the section in memFavCouponsCacheSectionId;
     * null means not loaded, while an empty set means loaded with no favourites.
     */
    private Set memFavCouponsCache;
    private String memFavCouponsCacheSectionId;
    private ProgressDialog mProgressDialog;

    public enum RequestType {
        GET_USER_AVAILABLE_COUPONS,
        GET_USER_FAVORITE_COUPONS,
        GET_USER_REDEEMED_COUPONS,
        GET_COUPON_DETAILS,
        GET_CATEGORIES_LIST,
        POST_REDEEM_COUPON,
        POST_ADD_FAVORITE_COUPON,
        POST_REMOVE_FAVORITE_COUPON
    }

    private GBCouponingApiManager(Context context) {
        mContext = context;
    }

    /**
     * The instance is created only once, but every call replaces its context, so later requests
     * use the context from the most recent caller.
     */
    public static GBCouponingApiManager getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new GBCouponingApiManager(context);
        }

        mInstance.setContext(context);
        return mInstance;
    }

    public void setContext(Context context) {

        mContext = context;

    }

    /**
     * Clears the memory map and nulls both caches and the shared instance, so this object must not
     * be used afterwards; callers get a new one from getInstance.
     */
    public void destroyInstance() {

        memCacheData.clear();
        memCacheData = null;
        cacheCouponingCache = null;
        mInstance = null;
    }

    /**
     * Same as the full variant with isPullToRefresh set to false.
     */
    public void getUserAvailableCoupons(final Activity activity, final String sectionId, final List listCategories, final boolean fromCache, final String contentUrl, final String order, final OnCouponingApiResponseListener listener, final int page) {
        getUserAvailableCoupons(activity, sectionId, listCategories, fromCache, contentUrl, order, listener, false, page);
    }

    public void getUserAvailableCoupons(final Activity activity, final String sectionId, final List listCategories, final boolean fromCache, final String contentUrl, final String order, final OnCouponingApiResponseListener listener, final boolean isPullToRefresh, final int page) {

        // When the geoloc module is active without foreground permission, a toast is shown but the
        // position request below still runs; its failure callback then sends the request without a
        // location.
        if ((GBGeolocModuleManager.getInstance()).isModuleActivated() && !(((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted())) {
            ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).showToastForLocationPermission();
        }

        GBGeolocManager.getInstance().updateSinglePosition(3000L,
                new GBGeolocManager.GBGeolocationUpdateListener() {
                    // The listener may be called more than once, and with both callbacks; this
                    // flag lets only the first one start a request, so one call never fires
                    // duplicate requests.
                    boolean isWaiting = true;

                    @Override
                    public void onGeolocSuccess(final Location location) {
                        if (isWaiting) {
                            // The request is posted to the activity's UI thread rather than run on
                            // whichever thread delivers the geoloc callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getUserAvailableCoupons(sectionId, listCategories, location, contentUrl, order, fromCache, listener, isPullToRefresh, page);
                                }
                            });
                        }
                        isWaiting = false;
                    }

                    @Override
                    public void onGeolocFailed() {
                        if (isWaiting) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no position, the request still runs, passing a null
                                    // location.
                                    getUserAvailableCoupons(sectionId, listCategories, null, contentUrl, order, fromCache, listener, isPullToRefresh, page);
                                }
                            });
                        }
                        isWaiting = false;
                    }
                });
    }

    /**
     * Sends the request straight to the async task using the stored context, with no permission
     * check or position lookup; the activity variant ends here once it has a location or null.
     */
    public void getUserAvailableCoupons(final String sectionId, List listCategories, Location location, String contentUrl, String order, final boolean fromCache, final OnCouponingApiResponseListener listener, final boolean isPullToRefresh, final int page) {
        GBCouponingManagerAsyncTask.ExecuteUserAvailableCouponsRequest(mContext, sectionId, listCategories, location, contentUrl, order, fromCache, listener, isPullToRefresh, page);
    }

    public void getUserFavoriteCoupons(final String sectionId, final Activity activity, final boolean fromCache, final OnCouponingApiResponseListener listener) {

        // When the geoloc module is not activated, or its permission is missing, the request is
        // made without a position.
        if (((GBGeolocModuleManager.getInstance()).isModuleActivated())) {
            if (!(((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted())) {
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).showToastForLocationPermission();
                GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, listener, null);
                return;
            }
            // Permission is granted, so a single position is requested; as above, only the first
            // callback sends the request, on the activity's UI thread.
            GBGeolocManager.getInstance().updateSinglePosition(5000L,
                    new GBGeolocManager.GBGeolocationUpdateListener() {
                        boolean isWaiting = true;

                        @Override
                        public void onGeolocSuccess(final Location location) {
                            if (isWaiting) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, listener, location);
                                    }
                                });
                            }
                            isWaiting = false;
                        }

                        @Override
                        public void onGeolocFailed() {
                            if (isWaiting) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, listener, null);
                                    }
                                });
                            }
                            isWaiting = false;
                        }
                    });
        } else {
            GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, listener, null);
        }
    }

    /**
     * Redeemed coupons are requested without any location.
     */
    public void getUserRedeemedCoupons(final String sectionId, final boolean fromCache, final OnCouponingApiResponseListener listener) {
        GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_REDEEMED_COUPONS, fromCache, listener);
    }

    public void getCouponDetails(final String sectionId, final String couponString, final boolean fromCache, final OnCouponingApiResponseListener listener) {
        GBCouponingManagerAsyncTask.ExecuteCouponDetailsRequest(mContext, sectionId, couponString, fromCache, listener);
    }

    /**
     * Favourite add and remove, and redeem below, share one post helper and differ only in the
     * request type.
     */
    public void postAddFavoriteCoupon(final String sectionId, final String couponString, final OnCouponingApiResponseListener listener) {
        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(mContext, sectionId, couponString, RequestType.POST_ADD_FAVORITE_COUPON, false, listener);
    }

    public void postRemoveFavoriteCoupon(final String sectionId, final String couponString, final OnCouponingApiResponseListener listener) {
        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(mContext, sectionId, couponString, RequestType.POST_REMOVE_FAVORITE_COUPON, false, listener);
    }

    public void postRedeemCoupon(final String sectionId, final String couponString, final OnCouponingApiResponseListener listener) {
        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(mContext, sectionId, couponString, RequestType.POST_REDEEM_COUPON, false, listener);
    }

    /**
     * Stores the whole response under strId and each coupon in it under its own id, so
     * getCouponFromCache can later find single coupons. The memory map is updated only when strId
     * is already in it; otherwise the next getDataFromCache reads the new disk entry.
     */
    public void saveOnCouponingCache(String strId, GBCouponingResponse objects) {
        cacheCouponingCache.saveObject(objects, strId);
        if (objects.getResponseListObjects() != null) {
            for (GBCoupon genericData : (List<GBCoupon>) objects.getResponseListObjects()) {
                saveCouponInCache(genericData);
            }
        }
        if (memCacheData.containsKey(strId)) {
            memCacheData.put(strId, objects);
        }
    }

    /**
     * Any exception while saving, including one from a null coupon, is logged and dropped, so one
     * bad coupon does not stop the loop in saveOnCouponingCache.
     */
    public void saveCouponInCache(GBCoupon object) {
        try {
            cacheCouponingCache.saveObject(object, String.valueOf(object.getId()));
        } catch (Exception e){
            GBLog.e(TAG, "coupon has not been saved");
        }

    }

    /**
     * Looks in memory first, then on disk, and stores the disk result in memory even when it is
     * null. A null entry reads the same as a missing one, so a key with no data goes back to disk
     * on each call.
     */
    public Object getDataFromCache(String strID) {

        Object genericObject = memCacheData.get(strID);

        if (genericObject == null) {
            genericObject = cacheCouponingCache.getObject(strID);

            memCacheData.put(strID, genericObject);
        }

        return genericObject;
    }

    /**
     * Reads only the disk cache, not the memory map; a failed read or a stored object that is not
     * a GBCoupon gives null after logging.
     */
    public GBCoupon getCouponFromCache(String couponId) {
        GBCoupon coupon = null;
        try {
            coupon = (GBCoupon) cacheCouponingCache.getObject(couponId);
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);
        }

        return coupon;
    }

    /**
     * Keeps the order of the given ids and drops ids with no cached coupon; for ids "5", "7", "9"
     * where only "7" is missing, the result is the coupons for 5 and 9.
     */
    public List getCouponsFromCache (List<String> couponsIndexes) {
        List<GBCoupon> coupons = new ArrayList<>();
        for (String couponId: couponsIndexes) {
            coupons.add(getCouponFromCache(couponId));
        }
        coupons.removeAll(Collections.singleton(null));
        return coupons;
    }

    /*
    Clears all the coupons in cache
     */
    public void clearCache() {
        // The disk entries are emptied before destroyInstance nulls the reference to the disk
        // cache.
        if (cacheCouponingCache != null) {
            cacheCouponingCache.emptyCache();
        }
        destroyInstance();
    }

    /**
     * Replaces the favourite set with the ids in this response and ties it to sectionId. A null or
     * non-2XX response leaves an empty but non-null set, so later isCouponFavorite calls for the
     * same section answer false without fetching again.
     */
    public void updateFavoriteCouponsCache(String sectionId, GBCouponingResponse response) {

        if (memFavCouponsCache == null) {
            memFavCouponsCache = new HashSet();
        } else {
            memFavCouponsCache.clear();
        }
        memFavCouponsCacheSectionId = sectionId;

        if (response != null && response.is2XX()) {
            if (response.getResponseListObjects() != null) {
                for (Object coupon : response.getResponseListObjects()) {
                    if (coupon instanceof GBCoupon) {
                        // Ids are stored as strings so they can be compared with the coupon
                        // strings passed to isCouponFavorite.
                        memFavCouponsCache.add(String.valueOf(((GBCoupon) coupon).getId()));
                    }
                }
            }
        }
    }

    /**
     * Answers through the listener, at once when the favourite set for this section is loaded, or
     * after loading favourites otherwise.
     */
    public void isCouponFavorite(Activity activity, final String sectionId, final String couponString, final OnCouponIsFavoriteListener isFavoriteListener) {
        // A different section, compared without case, or a null section on either side drops the
        // set, so a null sectionId always leads to a new load.
        if (memFavCouponsCacheSectionId == null || sectionId == null || !memFavCouponsCacheSectionId.equalsIgnoreCase(sectionId)) {
            memFavCouponsCache = null;
        }
        if (memFavCouponsCache == null) {
            // The load passes fromCache as true; updateFavoriteCouponsCache then stores the result
            // before the answer is checked.
            getUserFavoriteCoupons(sectionId, activity, true, new OnCouponingApiResponseListener() {
                @Override
                public void onSuccessResponse(RequestType requestType, GBCouponingResponse response, boolean fromCache) {

                    updateFavoriteCouponsCache(sectionId, response);

                    if (isFavoriteListener != null) {
                        isFavoriteListener.onCouponIsFavorite(isCouponFavorite(couponString));
                    }
                }

                @Override
                public void onFailedResponse(RequestType requestType, GBCouponingResponse errorResponse) {
                    // On failure the set stays null, so the next call tries the load again, and
                    // this call answers false.
                    if (isFavoriteListener != null) {
                        isFavoriteListener.onCouponIsFavorite(false);
                    }
                }
            });
        } else {
            if (isFavoriteListener != null) {
                isFavoriteListener.onCouponIsFavorite(isCouponFavorite(couponString));
            }
        }
    }

    /**
     * Matches the given string exactly against the stored ids; with no set loaded the answer is
     * false.
     */
    private boolean isCouponFavorite(String couponId) {
        if (memFavCouponsCache != null) {
            return memFavCouponsCache.contains(couponId);
        }
        return false;
    }

    public interface OnCouponingApiResponseListener {
        void onSuccessResponse(RequestType requestType, GBCouponingResponse response, boolean fromCache);

        void onFailedResponse(RequestType requestType, GBCouponingResponse errorResponse);
    }

    public interface OnCouponIsFavoriteListener {
        void onCouponIsFavorite(boolean isFavorite);
    }

    public void sendBroadcastMessageUpdateCoupons(Context context) {

        Intent broadcastIntent = new Intent(BROADCAST_ACTION_UPDATE_COUPONS);
        // Sent through LocalBroadcastManager, so only receivers inside this app process that are
        // registered for BROADCAST_ACTION_UPDATE_COUPONS get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    public void startProgressDialog(Context context) {
        try {
            // Shows a dialog only when none is open and the context is an activity that is not
            // finishing; a second call while one is showing does nothing.
            if (mProgressDialog == null && context instanceof Activity && !((Activity) context).isFinishing()) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage(Languages.getPullToRefreshLoading());
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                // Clearing the field on dismiss, including a cancel by the user, lets the next
                // startProgressDialog show a new dialog.
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mProgressDialog = null;
                    }
                });
            }
        } catch (Exception e) {
            // Failures while showing the dialog are logged and not passed on to the caller.
            GBLog.e(TAG, e.getMessage(), e);
        }
    }

    public void stopProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);
        }
        // The field is cleared even when dismiss throws, so a later start is not blocked by a
        // dialog that could not be closed.
        mProgressDialog = null;
    }
}
