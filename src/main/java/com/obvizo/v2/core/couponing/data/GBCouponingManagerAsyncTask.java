package com.obvizo.v2.core.couponing.data;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.users.data.GBAppUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One couponing API request, run off the main thread, its answer given to the listener on the main
 * thread. The API is under {@code <app base URL>/couponingapi/coupons/}: GET available, favorites,
 * redeemed and details, POST favorite/add, favorite/remove and redeem; every request names the
 * section ("section_id") and the logged-in user ("user_id"), a coupon request the coupon
 * ("coupon_id"). Answers are {"result": [coupons]} or {"result": coupon}; a failure is
 * {"message": text} with a 4XX status.
 * <p>
 * With fromCache, the answer kept in the COUPONING_CACHE disk cache (see {@link #getCacheKey}) is
 * given first, with fromCache true, then the network's; each 2XX answer replaces the cached one.
 * A coupon is cached under its id. After a favorite is added or removed, the user's favorites are
 * read again into the cache and into the manager's favorites set.
 */
public class GBCouponingManagerAsyncTask extends AsyncTask<Void, GBCouponingResponse, GBCouponingResponse> {

	private static final String TAG = GBCouponingManagerAsyncTask.class.getSimpleName();

	/** Radius, in meters, of the coupons available around the user's position. */
	private static final int DISTANCE_METERS = 100000;

	private final Context mContext;
	private final String mSectionId;
	private final GBCouponingApiManager.RequestType mRequestType;
	private final boolean mFromCache;
	private final GBCouponingApiManager.OnCouponingApiResponseListener mListener;
	private final String mUrl;
	private final Map<String, String> mParams;
	private final String mCacheKey;
	private final String mCouponId;
	private final boolean mWithProgressDialog;

	private GBCouponingManagerAsyncTask(Context context, String sectionId, GBCouponingApiManager.RequestType requestType, boolean fromCache,
			GBCouponingApiManager.OnCouponingApiResponseListener listener, String url, Map<String, String> params, String cacheKey, String couponId,
			boolean withProgressDialog) {
		mContext = context;
		mSectionId = sectionId;
		mRequestType = requestType;
		mFromCache = fromCache;
		mListener = listener;
		mUrl = url;
		mParams = params;
		mCacheKey = cacheKey;
		mCouponId = couponId;
		mWithProgressDialog = withProgressDialog;
	}

	/**
	 * The coupons around the location (all of them without one) in the categories (all without
	 * any), in the order ("distance" or the backend's), page from 0. contentUrl, when valid,
	 * replaces the API's address. The progress dialog shows unless it is a pull to refresh.
	 */
	public static void ExecuteUserAvailableCouponsRequest(Context context, String sectionId, List listCategories, Location location, String contentUrl,
			String order, boolean fromCache, GBCouponingApiManager.OnCouponingApiResponseListener listener, boolean isPullToRefresh, int page) {
		Map<String, String> params = getParams(sectionId, location);
		String categories = "";
		if (listCategories != null) {
			for (Object category : listCategories) {
				categories += (categories.isEmpty() ? "" : ",") + category;
			}
		}
		if (!categories.isEmpty()) {
			params.put("categories", categories);
		}
		if (location != null) {
			params.put("distance", String.valueOf(DISTANCE_METERS));
		}
		if (Utils.isStringValid(order)) {
			params.put("order", order);
		}
		params.put("page", String.valueOf(page));
		String url = Utils.isStringValid(contentUrl) ? contentUrl : getApiUrl("available");
		new GBCouponingManagerAsyncTask(context, sectionId, GBCouponingApiManager.RequestType.GET_USER_AVAILABLE_COUPONS, fromCache, listener, url, params,
				getCacheKey(GBCouponingApiManager.RequestType.GET_USER_AVAILABLE_COUPONS, sectionId, categories + "_" + page), null, !isPullToRefresh).execute();
	}

	public static void ExecuteCouponingRequestByType(Context context, String sectionId, GBCouponingApiManager.RequestType requestType, boolean fromCache,
			GBCouponingApiManager.OnCouponingApiResponseListener listener) {
		ExecuteCouponingRequestByType(context, sectionId, requestType, fromCache, listener, null);
	}

	/**
	 * The user's favorite (GET_USER_FAVORITE_COUPONS) or redeemed (GET_USER_REDEEMED_COUPONS)
	 * coupons, with their distance from the location when there is one.
	 */
	public static void ExecuteCouponingRequestByType(Context context, String sectionId, GBCouponingApiManager.RequestType requestType, boolean fromCache,
			GBCouponingApiManager.OnCouponingApiResponseListener listener, Location location) {
		String path = requestType == GBCouponingApiManager.RequestType.GET_USER_FAVORITE_COUPONS ? "favorites" : "redeemed";
		new GBCouponingManagerAsyncTask(context, sectionId, requestType, fromCache, listener, getApiUrl(path), getParams(sectionId, location),
				getCacheKey(requestType, sectionId, null), null, false).execute();
	}

	public static void ExecuteCouponDetailsRequest(Context context, String sectionId, String couponString, boolean fromCache,
			GBCouponingApiManager.OnCouponingApiResponseListener listener) {
		Map<String, String> params = getParams(sectionId, null);
		params.put("coupon_id", couponString);
		new GBCouponingManagerAsyncTask(context, sectionId, GBCouponingApiManager.RequestType.GET_COUPON_DETAILS, fromCache, listener, getApiUrl("details"),
				params, null, couponString, false).execute();
	}

	/**
	 * POST_ADD_FAVORITE_COUPON, POST_REMOVE_FAVORITE_COUPON or POST_REDEEM_COUPON of the coupon,
	 * with the progress dialog.
	 */
	public static void ExecuteCouponingPostRequestWithCouponingId(Context context, String sectionId, String couponString,
			GBCouponingApiManager.RequestType requestType, boolean fromCache, GBCouponingApiManager.OnCouponingApiResponseListener listener) {
		String path;
		switch (requestType) {
			case POST_ADD_FAVORITE_COUPON:
				path = "favorite/add";
				break;
			case POST_REMOVE_FAVORITE_COUPON:
				path = "favorite/remove";
				break;
			default:
				path = "redeem";
				break;
		}
		Map<String, String> params = getParams(sectionId, null);
		params.put("coupon_id", couponString);
		new GBCouponingManagerAsyncTask(context, sectionId, requestType, fromCache, listener, getApiUrl(path), params, null, couponString, true).execute();
	}

	/**
	 * The COUPONING_CACHE key of a list request: {@code <request type>_<section id>_<user id>},
	 * followed for the available coupons by {@code _<categories, comma separated>_<page>}.
	 */
	public static String getCacheKey(GBCouponingApiManager.RequestType requestType, String sectionId, String suffix) {
		return requestType.name() + "_" + sectionId + "_" + GBAppUser.instance().getUserId() + (suffix != null ? "_" + suffix : "");
	}

	private static String getApiUrl(String path) {
		return GBLinksManager.getAppBaseURL() + "/couponingapi/coupons/" + path;
	}

	private static Map<String, String> getParams(String sectionId, Location location) {
		Map<String, String> params = new HashMap<>();
		params.put("section_id", sectionId);
		Object userId = GBAppUser.instance().getUserId();
		if (userId != null) {
			params.put("user_id", String.valueOf(userId));
		}
		if (location != null) {
			params.put("lat", String.valueOf(location.getLatitude()));
			params.put("lng", String.valueOf(location.getLongitude()));
		}
		return params;
	}

	@Override
	protected void onPreExecute() {
		if (mWithProgressDialog) {
			GBCouponingApiManager.getInstance(mContext).startProgressDialog(mContext);
		}
	}

	@Override
	protected GBCouponingResponse doInBackground(Void... voids) {
		GBCouponingApiManager manager = GBCouponingApiManager.getInstance(mContext);
		if (mFromCache) {
			Object cached = null;
			if (mCacheKey != null) {
				cached = manager.getDataFromCache(mCacheKey);
			} else if (mCouponId != null) {
				GBCoupon coupon = manager.getCouponFromCache(mCouponId);
				cached = coupon != null ? new GBCouponingResponse(200, null, coupon, null) : null;
			}
			if (cached instanceof GBCouponingResponse) {
				publishProgress((GBCouponingResponse) cached);
			}
		}

		boolean isPost = mRequestType == GBCouponingApiManager.RequestType.POST_ADD_FAVORITE_COUPON
				|| mRequestType == GBCouponingApiManager.RequestType.POST_REMOVE_FAVORITE_COUPON
				|| mRequestType == GBCouponingApiManager.RequestType.POST_REDEEM_COUPON;
		GBCouponingResponse response = request(isPost, mUrl, mParams);
		if (response.is2XX()) {
			if (mCacheKey != null && response.getResponseListObjects() != null) {
				manager.saveOnCouponingCache(mCacheKey, response);
			} else if (response.getResponseObject() != null) {
				manager.saveCouponInCache(response.getResponseObject());
			}
			if (mRequestType == GBCouponingApiManager.RequestType.POST_ADD_FAVORITE_COUPON
					|| mRequestType == GBCouponingApiManager.RequestType.POST_REMOVE_FAVORITE_COUPON) {
				GBCouponingResponse favorites = request(false, getApiUrl("favorites"), getParams(mSectionId, null));
				if (favorites.is2XX()) {
					manager.saveOnCouponingCache(getCacheKey(GBCouponingApiManager.RequestType.GET_USER_FAVORITE_COUPONS, mSectionId, null), favorites);
					manager.updateFavoriteCouponsCache(mSectionId, favorites);
				}
			}
		}
		return response;
	}

	/**
	 * The request, its answer read: the coupons of a "result" array, the coupon of a "result"
	 * object, or the "message" of a failure.
	 */
	private static GBCouponingResponse request(boolean isPost, String url, Map<String, String> params) {
		HttpResult httpResult = isPost ? GBNetworkManager.instance().post(url, params) : GBNetworkManager.instance().get(url, params);
		List<GBCoupon> coupons = null;
		GBCoupon coupon = null;
		String message = null;
		try {
			JSONObject json = httpResult.getDownloadStream() != null ? new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream())) : new JSONObject();
			JSONArray array = json.optJSONArray("result");
			if (array != null) {
				coupons = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					coupons.add(new GBCoupon(array.getJSONObject(i)));
				}
			} else if (json.optJSONObject("result") != null) {
				coupon = new GBCoupon(json.optJSONObject("result"));
			}
			message = json.optString("message", null);
		} catch (Exception e) {
			GBLog.e(TAG, "Unreadable answer of " + url, e);
			return new GBCouponingResponse(-1, null, null, null);
		}
		return new GBCouponingResponse(httpResult.getStatusCode(), coupons, coupon, message);
	}

	@Override
	protected void onProgressUpdate(GBCouponingResponse... values) {
		if (mListener != null) {
			mListener.onSuccessResponse(mRequestType, values[0], true);
		}
	}

	@Override
	protected void onPostExecute(GBCouponingResponse response) {
		if (mWithProgressDialog) {
			GBCouponingApiManager.getInstance(mContext).stopProgressDialog();
		}
		if (mListener == null) {
			return;
		}
		if (response.is2XX()) {
			mListener.onSuccessResponse(mRequestType, response, false);
		} else {
			mListener.onFailedResponse(mRequestType, response);
		}
	}
}
