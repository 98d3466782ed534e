/*
 * Loads, caches and updates the current user's loyalty data: punch card, gift (user reward) list,
 * gift details, club card and geo-targeted app rewards. It is reached through the lazily created
 * singleton returned by instance(). Each public request starts an AsyncTask whose doInBackground
 * calls a private API helper, and onPostExecute then reports to a GBLoyaltyApiListener as success
 * or failure. A helper turns a non-2XX body into a GBErrorResponse (or a one-element list holding
 * one) and a 2XX body into a model, which is usually saved to both a memory field and a per-user
 * DiskCache entry. Flows called with fromCache first publish the cached value through
 * onProgressUpdate, and punches are throttled by a per-user timestamp in shared preferences. All
 * tasks share one ProgressDialog field.
 */
package com.obvizo.v2.core.loyalty.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBBaseModel;
import com.obvizo.v2.core.data.models.loyalty.GBErrorResponse;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBPunchCard;
import com.obvizo.v2.core.data.models.loyalty.GBReward;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyManager
{
	/**
	 * Log tag for every GBLog call in this class.
	 */
	private static final String TAG = "LoyaltyManager";

	/**
	 * Created on the first call to the synchronized instance() and kept for the life of the
	 * process.
	 */
	private static LoyaltyManager				instance;

	/**
	 * Sent through LocalBroadcastManager each time the gift list cache is saved, including when
	 * clearCache saves null.
	 */
	public static final String					BROADCAST_MESSAGE_PUNCH_CACHE_DATA_CHANGED_ACTION	= LoyaltyManager.class.getName() + ".BROADCAST_MESSAGE_PUNCH_CACHE_DATA_CHANGED_ACTION";
	/**
	 * Sent only after a punch request returns a GBPunchCard, and only after the listener has been
	 * told of the success.
	 */
	public static final String					BROADCAST_MESSAGE_DO_PUNCH_REQUEST_SUCESS			= LoyaltyManager.class.getName() + ".BROADCAST_MESSAGE_DO_PUNCH_REQUEST_SUCESS";

	/**
	 * Name of the private shared preferences file that holds the punch timestamps.
	 */
	private static final String SHARED_PREFS_NAME				= LoyaltyManager.class.getName();
	/**
	 * Key prefix only; getSharedPunchRequestTimestampKey appends the user id, so each user has a
	 * separate punch throttle.
	 */
	private static final String	SHARED_PREFS_PUNCH_REQUEST_TIMESTAMP			= LoyaltyManager.class.getSimpleName() + ".SHARED_PREFS_PUNCH_REQUEST_TIMESTAMP";

	/**
	 * The four mem* fields are memory copies in front of the DiskCache objects below. A null value
	 * means the data is not loaded yet, so the cache getters fall back to disk. memListAppRewards
	 * is only ever written, by saveRewardListCache.
	 */
	private List 				memListAppRewards;
	private GBPunchCard			memPunchCardDetails;
	private List				memListGiftDetails;
	private GBUserClubCard memUserClubCardDetails;
	/**
	 * Each DiskCache lives under the sandbox prefix. Entries inside it are keyed by a filename
	 * that includes the user id.
	 */
	private DiskCache			cacheListAppRewards;
	private DiskCache			cachePunchCardDetails;
	private DiskCache			cacheListGiftDetails;
	private DiskCache			cacheUserClubCardDetails;
	/**
	 * One dialog shared by every request. startProgressDialog ignores calls while a dialog exists,
	 * so overlapping tasks show a single dialog, and the first task to finish dismisses it for all
	 * of them.
	 */
	private ProgressDialog	mProgressDialog;

	/**
	 * Set on HTTP 410 and cleared on any 2XX by the punch, punch details, gift list, gift details,
	 * club card and app reward helpers. These run on background threads, and the value is read
	 * through isAddonDeactivated().
	 */
	private boolean isAddonDeactivated = false;

	/**
	 * -1 means the value has not been read from preferences yet. After the first check it holds
	 * the last successful punch time in milliseconds, and clearCache sets it back to -1.
	 */
	private long lastPunchRequest = -1;

	private LoyaltyManager()
	{
		cacheListAppRewards = new DiskCache(GBApplication.getSandboxDirPrefix() + "listAppRewards"); // setup cache manager
		cachePunchCardDetails = new DiskCache(GBApplication.getSandboxDirPrefix() + "punchCardDetails");
		cacheListGiftDetails = new DiskCache(GBApplication.getSandboxDirPrefix() + "listGiftDetails");
		cacheUserClubCardDetails = new DiskCache(GBApplication.getSandboxDirPrefix() + "userClubCardDetails");
	}

	//region CheckAllowedToValidation
	private boolean checkAllowedToValidation(Context context, long waitingTimeMalusInMillis) {
		// Lazy load on the first check in a process, or after clearCache. A user who has never
		// punched reads 0, so the first punch passes any normal delay.
		if (lastPunchRequest < 0) {
			lastPunchRequest = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getLong(getSharedPunchRequestTimestampKey(), 0);
		}
		long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
		// The gap must be strictly greater than the delay. Example: delay 60000, last punch at
		// 1,000,000 and now 1,060,000 gives a gap of exactly 60000, so the punch is refused; at
		// 1,060,001 it is allowed. With a delay of 0, any later time passes.
		return currentTimeInMillis - lastPunchRequest > waitingTimeMalusInMillis;
	}

	/**
	 * The current user id is appended each time the key is built, so the key follows whoever is
	 * logged in when the check or the update runs.
	 */
	private static String getSharedPunchRequestTimestampKey()
	{
		return SHARED_PREFS_PUNCH_REQUEST_TIMESTAMP + GBAppUser.instance().getUserId();
	}
	//endregion

	//region DoPunchRequest
	public void doPunchRequest(Context context, final GBLoyaltyApiListener gbLoyaltyApiListener, final GBPunchCard gbPunchCardDetails, String url, final String sectionId)
	{
		// Passes a null location. That suits beacon, QR code and automatic validation. The manual
		// check-in branch reads the location, so that type goes through the six-argument form, as
		// doPunchManualCheckIn does.
		doPunchRequest(context, gbLoyaltyApiListener, gbPunchCardDetails, url, sectionId, null);
	}

	public void doPunchRequest(final Context context, final GBLoyaltyApiListener gbLoyaltyApiListener, final GBPunchCard gbPunchCardDetails, final String url, final String sectionId, final Location location)
	{
		// The reward is needed because its validation type picks both the delay and the request
		// parameters. On invalid input the method only logs and returns, and the listener is never
		// called.
		if (gbLoyaltyApiListener == null || gbPunchCardDetails == null || gbPunchCardDetails.getGBReward() == null)
		{
			GBLog.e(TAG, "Could not call doPunchRequest because gbLoyaltyApiListener or gbPunchCardDetails are invalid");
			return;
		}
		// onPreExecute runs first, then doInBackground, then onPostExecute on the UI thread.
		// messageError is set only on the throttled path, so onPostExecute can tell a rejected
		// attempt from a failed request.
		new AsyncTask<Void, Object, GBBaseModel>() {
			private String messageError = null;

			@Override
			protected GBBaseModel doInBackground(Void ... params)
			{
				// Stays 0 for validation types not listed below, so for them any time after the
				// last punch passes the check.
				long waitingTimeMalusInMillis = 0;
				// minimum delay since the last punch, depending on the validation type

				switch (gbPunchCardDetails.getGBReward().getValidationType()){
					case BEACON_VALIDATION:
					case QRCODE_VALIDATION:
						// Beacon and QR code punches share the per-section validation delay read
						// from Settings.
						waitingTimeMalusInMillis = Settings.getGbsettingsSectionsValidationDelay(sectionId);
						break;
					case AUTOMATIC_CHECK_IN_VALIDATION:
						// Automatic and manual check-ins each take their delay from the reward
						// itself.
						waitingTimeMalusInMillis = gbPunchCardDetails.getGBReward().getAutomaticCheckingDelayInMillis();
						break;
					case MANUAL_CHECK_IN_VALIDATION:
						waitingTimeMalusInMillis = gbPunchCardDetails.getGBReward().getManualCheckingDelayInMillis();
						break;
					default:
						break;
				}

				// Reads and compares the throttle timestamp on this background thread, before any
				// request is sent.
				boolean isAllowedToValidation = checkAllowedToValidation(context, waitingTimeMalusInMillis);
				if (isAllowedToValidation) {
					Map httpParams = null;
					switch (gbPunchCardDetails.getGBReward().getValidationType()) {
						case QRCODE_VALIDATION:

							// A QR code punch with no URL stops here with null and no
							// messageError, so the listener gets the generic cannot-be-validated
							// message. A non-null URL falls through to the beacon parameters; the
							// URL is only checked for null and is not sent.
							if (url == null) {
								GBLog.e(TAG, "invalid url returned from QRCode. Cannot process QRCode validation");

								return null;
							}
						// default sits before the BEACON label, so any other validation type uses
						// the same parameters as a beacon punch.
						default:
						case BEACON_VALIDATION:
							httpParams = LoyaltyApiUtils.getHttpParamsDoPunchRequest();
							break;
						case MANUAL_CHECK_IN_VALIDATION:
							// Longitude is passed before latitude, in that order, to the parameter
							// builder.
							httpParams = LoyaltyApiUtils.getHttpParamsDoPunchManualCheckInRequest(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
							break;
						case AUTOMATIC_CHECK_IN_VALIDATION:
							httpParams = LoyaltyApiUtils.getHttpParamsDoPunchAutoCheckInRequest(gbPunchCardDetails);
							break;
					}
					// The result is a GBPunchCard on success, a GBErrorResponse when an error body
					// parses as JSON, and null in every other failure case.
					GBBaseModel punchResult = doPunchRequestAPI(httpParams);
					// The throttle timestamp moves only on success, so failed or rejected
					// punches never start a new waiting window. It is set before the next
					// queued punch task runs its check.
					if (punchResult instanceof GBPunchCard) {
						updateOnNewPunchRequest(context);
					}
					return punchResult;
				} else {
					// Throttled: no request is sent, and the language text for too many attempts
					// is kept for onPostExecute.
					messageError = Languages.getTooManyPunchesAttemps();

					return null;
				}
			}

			@Override
			protected void onPostExecute(GBBaseModel productDetailsModel)
			{
				if (gbLoyaltyApiListener != null)
				{
					if (productDetailsModel != null)
					{
						if (productDetailsModel instanceof GBPunchCard)
						{
							// Reaching the limit means a gift may have been earned. Example:
							// punches 10 and limit 10 trigger the refresh, while 9 of 10 does not.
							GBPunchCard fullPunchCardDetails = (GBPunchCard) productDetailsModel;
							// updating gift list if needed, when new punch count == punches limit
							if (fullPunchCardDetails.getPunches() == fullPunchCardDetails.getPunchesLimit())
							{
								// Silent refresh with no listener and no dialog. It still saves
								// the gift list cache, and saving it sends the cache-changed
								// broadcast.
								getUserRewardList(context, null, false, false);
							}

							gbLoyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.DO_PUNCHCARD_PUNCH, fullPunchCardDetails, false);
							Intent localIntent = new Intent(BROADCAST_MESSAGE_DO_PUNCH_REQUEST_SUCESS);
							LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
						}
						else
						{
							// messageError is null on this path because the throttled branch
							// returns null, so the fallback is the generic text. A GBErrorResponse
							// can replace it with its own language message.
							String errorMessage = (messageError != null) ? messageError : Languages.getPunchesCantBeValidated();
							if (productDetailsModel instanceof GBErrorResponse)
							{
								GBErrorResponse errorResponse = (GBErrorResponse) productDetailsModel;
								errorMessage = errorResponse.getLanguageFinalMessage(errorMessage);
							}

							gbLoyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_PUNCHCARD_PUNCH, errorMessage);
						}
					}
					else
					{
						// A null result shows the too-many-attempts text if the throttle refused
						// the punch, and the generic cannot-be-validated text for every other null
						// case.
						gbLoyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_PUNCHCARD_PUNCH, messageError != null ? messageError : Languages.getPunchesCantBeValidated());
					}
				}
				// Runs even when the listener is null. Because the dialog field is shared, this
				// also closes a dialog that another request started.
				stopProgressDialog();
				super.onPostExecute(productDetailsModel);
			}

			protected void onPreExecute()
			{
				super.onPreExecute();
				// Only manual check-ins show a dialog here. doPunchManualCheckIn has usually
				// opened one already, and startProgressDialog then does nothing.
				if (gbPunchCardDetails.getGBReward().getValidationType() == GBReward.GBRewardValidationType.MANUAL_CHECK_IN_VALIDATION) {
					startProgressDialog(context);
				}
			}

		}.execute();
	}

	/**
	 * Sends the punch POST on the calling thread. A successful body is cached as the current punch
	 * card. Any exception, including one while parsing, is logged and gives null.
	 */
	private GBBaseModel doPunchRequestAPI(Map addHttpParams)
	{
		try
		{
			// With no valid classic user, nothing is sent and the callers report a generic
			// failure.
			if (!GBAppUser.instance().isValidClassicUser())
			{
				return null;
			}

			HttpResult httpResult = GBNetworkManager.instance().post("https://api.loyalty-host.example/loyaltyapi/punch_card/punch/", addHttpParams);

			JSONObject responseJson;
			if (!httpResult.is2XX())
			{
				// 410 marks the loyalty add-on as deactivated. Unlike the other helpers, this one
				// uses the is410() shortcut.
				if(httpResult.is410()) {
					isAddonDeactivated = true;
				}

				// The error body becomes a GBErrorResponse so callers can show the server's
				// language message. If it is not JSON, the method logs and falls through to null.
				if (httpResult.getDownloadStream() != null)
				{
					String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
					GBLog.e(TAG, "Request Failed: POST punch_card/punch Body: " + bodyResult);
					try
					{
						responseJson = new JSONObject(bodyResult);
						return new GBErrorResponse(responseJson);
					}
					catch (JSONException e)
					{
						GBLog.e(TAG, e.getMessage(), e);
					}
				}

				GBLog.w(TAG, "Impossible to getpunches detail");
				return null;
			} else {
				isAddonDeactivated = false;
			}

			try
			{
				// Any failure to read or parse the success body returns null without logging.
				responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
			}
			catch (Exception e)
			{
				return null;
			}
			GBLog.d(TAG, responseJson.toString());
			// The model is built from the "result" object. optJSONObject yields null when that key
			// is missing or not an object.
			JSONObject jsonBaseModel = responseJson.optJSONObject("result");
			GBPunchCard fullPunchCardDetails = new GBPunchCard(jsonBaseModel);

			savePunchCardDetailsCache(fullPunchCardDetails); // saving readed data in cache

			return fullPunchCardDetails;
		}
		catch (Exception e)
		{
			GBLog.e(TAG, "Error while doInternCreate ", e);
		}
		return null;
	}
	//endregion

	private void updateOnNewPunchRequest(Context context) {
		// commit writes synchronously. This is called from the punch task's background thread.
		long timeInMillis = Calendar.getInstance().getTimeInMillis();
		context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(getSharedPunchRequestTimestampKey(), timeInMillis).commit();
		lastPunchRequest = timeInMillis;
	}

	//region DoPunchRequest MANUAL_CHECK_IN

	public void doPunchManualCheckIn(final Activity activity, final GBLoyaltyApiListener loyaltyApiListener, final GBPunchCard punchCard, final String sectionId) {

		// Needs a fresh location before punching. If the geoloc module is off, the method returns
		// without calling the listener.
		if (!GBGeolocModuleManager.getInstance().isModuleActivated()) {
			return;
		}

		// Without foreground location permission, the user only sees a toast, and the listener is
		// not called.
		if (!((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted()) {
			((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).showToastForLocationPermission();
		} else {
			// This dialog stays up during the location lookup. It is closed either by the failure
			// runnable below or by the punch task's onPostExecute.
			instance().startProgressDialog(activity);
			GBGeolocManager.getInstance().updateSinglePosition(8000, new GBGeolocManager.GBGeolocationUpdateListener() {

				// Only the first of the success or failure callbacks acts, and any later callback
				// is ignored. Both callbacks move their work to the activity's UI thread, because
				// doPunchRequest starts an AsyncTask and opens the dialog there.
				boolean isWaiting = true;

				@Override
				public void onGeolocFailed() {
					if (isWaiting) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								instance().stopProgressDialog();
								if (null != loyaltyApiListener) {
									loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_PUNCHCARD_PUNCH, Languages.getSorryYourPositionNotRetrieved());
								}
							}
						});
					}
					isWaiting = false;
				}

				@Override
				public void onGeolocSuccess(final Location location) {
					if (isWaiting) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A null URL is fine here because the manual check-in branch never
								// reads it. The delay check in doPunchRequest still applies after
								// the location is found.
								doPunchRequest(activity, loyaltyApiListener, punchCard, null, sectionId, location);
							}
						});
					}
					isWaiting = false;
				}
			});
		}

	}

	//endregion

	//region DoUserRewardRedeem
	public void doUserRewardRedeem(final Context context, final GBLoyaltyApiListener gbLoyaltyApiListener, final GBGiftDetail gbGiftDetail)
	{
		// Always shows the dialog. In the same background run it redeems the gift and then reloads
		// the gift list, so the list cache and its broadcast are updated before the listener hears
		// about the redemption.
		new AsyncTask<Void, GBBaseModel, GBBaseModel>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				startProgressDialog(context);
			}

			@Override
			protected GBBaseModel doInBackground(Void ... params)
			{

				GBBaseModel giftDetails = doUserRewardRedeemRequestAPI(gbGiftDetail);
				// The returned list is discarded. Only the side effects are needed: the cache save
				// and the cache-changed broadcast.
				getUserRewardListAPI(context);
				return giftDetails;
			}

			@Override
			protected void onPostExecute(GBBaseModel gbGiftDetailModel)
			{
				if (gbLoyaltyApiListener != null)
				{
					if (gbGiftDetailModel != null)
					{
						if (gbGiftDetailModel instanceof GBGiftDetail)
						{
							gbLoyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.DO_USERREWARD_REDEEM, gbGiftDetailModel, false);
						}
						else if (gbGiftDetailModel instanceof GBErrorResponse)
						{
							GBErrorResponse errorResponse = (GBErrorResponse) gbGiftDetailModel;
							// The server's language message is used when the error body has one,
							// and the generic text otherwise.
							String errorMessage = errorResponse.getLanguageFinalMessage(Languages.getSomethingWrongHappened());
							gbLoyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_USERREWARD_REDEEM, errorMessage);
						}
						else
						{
							gbLoyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_USERREWARD_REDEEM, Languages.getSomethingWrongHappened());
						}
					}
					else
					{
						gbLoyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.DO_USERREWARD_REDEEM, Languages.getSomethingWrongHappened());
					}
				}
				stopProgressDialog();
				super.onPostExecute(gbGiftDetail);
			}

		}.execute();
	}

	/**
	 * Posts the gift id as a string parameter and returns a GBGiftDetail built from "result". It
	 * follows the same pattern as the other helpers, except it does not update isAddonDeactivated
	 * and caches nothing.
	 */
	private GBBaseModel doUserRewardRedeemRequestAPI(GBGiftDetail gbGiftDetail)
	{
		try
		{
			if (!GBAppUser.instance().isValidClassicUser())
			{
				return null;
			}

			Map addHttpParams = LoyaltyApiUtils.getHttpParamsDoUserRewardRedeemRequest(String.valueOf(gbGiftDetail.getId()));

			HttpResult httpResult = GBNetworkManager.instance().post("https://api.loyalty-host.example/loyaltyapi/user_reward/redeem/", addHttpParams);

			JSONObject responseJson;
			if (!httpResult.is2XX())
			{
				if (httpResult.getDownloadStream() != null)
				{
					String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
					GBLog.e(TAG, "Request Failed: GET punch_card/details Body: " + bodyResult);
					try
					{
						responseJson = new JSONObject(bodyResult);
						return new GBErrorResponse(responseJson);
					}
					catch (JSONException e)
					{
						GBLog.e(TAG, e.getMessage(), e);
					}
				}

				GBLog.w(TAG, "Impossible to getpunches detail");
				return null;
			}

			try
			{
				responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
			}
			catch (Exception e)
			{
				return null;
			}
			GBLog.d(TAG, responseJson.toString());
			JSONObject jsonBaseModel = responseJson.optJSONObject("result");
			GBGiftDetail fullPunchCardDetails = new GBGiftDetail(jsonBaseModel);

			return fullPunchCardDetails;
		}
		catch (Exception e)
		{
			GBLog.e(TAG, "Error while doInternCreate ", e);
		}
		return null;
	}
	//endregion

	//region GetPunchcardDetails
	public void getPunchcardDetails(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final boolean fromCache)
	{
		// The short form always shows the progress dialog.
		getPunchcardDetails(context, loyaltyApiListener, fromCache, true);
	}

	public void getPunchcardDetails(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final boolean fromCache, final boolean withProgressBar)
	{
		new AsyncTask<Void, GBBaseModel, GBBaseModel>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				if(withProgressBar) {
					startProgressDialog(context);
				}
			}

			@Override
			protected void onProgressUpdate(GBBaseModel ... values)
			{
				// Only a cached GBPunchCard reaches the listener. A null cache is skipped, so the
				// dialog stays up until onPostExecute.
				if (values != null && values.length > 0)
				{
					GBBaseModel valueToPublish = values[0];
					if (valueToPublish != null && valueToPublish instanceof GBPunchCard)
					{
						if (loyaltyApiListener != null) {
							loyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.GET_PUNCHCARD_DETAILS, valueToPublish, true);
						}
						// Once cached data is shown, the dialog closes while the network refresh
						// goes on in the background.
						if(withProgressBar) {
							stopProgressDialog();
						}
					}
				}
				super.onProgressUpdate(values);
			}

			@Override
			protected GBBaseModel doInBackground(Void ... params)
			{
				if (fromCache)
				{
					// With fromCache, the listener can get two successes: first the cached card
					// with fromCache true, then the network card with fromCache false.
					publishProgress(getPunchCardDetailsCache());
				}
				return getPunchCardDetailsAPI();
			}

			@Override
			protected void onPostExecute(GBBaseModel productDetailsModel)
			{
				if (loyaltyApiListener != null)
				{
					if (productDetailsModel != null)
					{
						if (productDetailsModel instanceof GBPunchCard)
						{
							loyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.GET_PUNCHCARD_DETAILS, productDetailsModel, false);
						}
						else
						{
							// A GBErrorResponse provides its own language message, and any other
							// non-card model gets the generic text.
							String message = productDetailsModel instanceof GBErrorResponse
							                 ? ((GBErrorResponse) productDetailsModel).getLanguageFinalMessage(Languages.getSomethingWrongHappened())
							                 : Languages.getSomethingWrongHappened();
							loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_PUNCHCARD_DETAILS, message);
						}
					}
					else
					{
						loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_PUNCHCARD_DETAILS, Languages.getSomethingWrongHappened());
					}
				}
				if(withProgressBar) {
					stopProgressDialog();
				}
				super.onPostExecute(productDetailsModel);
			}
		}.execute();
	}

	/**
	 * Fetches punch card details on the calling thread. getUserClubCardDetailsAPI also calls it,
	 * so a club card fetch can refresh the punch card cache.
	 */
	private GBBaseModel getPunchCardDetailsAPI()
	{
		try
		{
			if (!GBAppUser.instance().isValidClassicUser())
			{
				return null;
			}

			// The single argument passed to the parameter builder is always true in this class.
			Map addHttpParams = LoyaltyApiUtils.getHttpParamsPunchcardDetails(true);

			HttpResult httpResult = GBNetworkManager.instance().get("https://api.loyalty-host.example/loyaltyapi/punch_card/details/", addHttpParams);

			JSONObject responseJson;
			if (!httpResult.is2XX())
			{
				if(httpResult.getHTTPCode() == 410) {
					isAddonDeactivated = true;
				}

				if (httpResult.getDownloadStream() != null)
				{
					String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
					GBLog.e(TAG, "Request Failed: GET punch_card/details Body: " + bodyResult);
					try
					{
						responseJson = new JSONObject(bodyResult);
						return new GBErrorResponse(responseJson);
					}
					catch (JSONException e)
					{
						GBLog.e(TAG, e.getMessage(), e);
					}
				}

				GBLog.w(TAG, "Impossible to getpunches detail");
				return null;
			} else {
				isAddonDeactivated = false;
			}

			try
			{
				responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
			}
			catch (Exception e)
			{
				return null;
			}
			GBLog.d(TAG, responseJson.toString());
			JSONObject jsonBaseModel = responseJson.optJSONObject("result");
			GBPunchCard fullPunchCardDetails = new GBPunchCard(jsonBaseModel);

			// Only a card that passes isValidGeneration is saved to the cache, but the card is
			// returned either way, so the listener may get a card that was not cached.
			if(fullPunchCardDetails.isValidGeneration()) {
				savePunchCardDetailsCache(fullPunchCardDetails); // saving readed data in cache
			}

			return fullPunchCardDetails;
		}
		catch (Exception e)
		{
			GBLog.e(TAG, "Error while doInternCreate ", e);
		}
		return null;
	}

	/**
	 * After the first disk read the memory copy is reused. It changes only when a save replaces it
	 * or clearCache nulls it.
	 */
	public GBPunchCard getPunchCardDetailsCache()
	{
		if (memPunchCardDetails == null)
		{
			memPunchCardDetails = (GBPunchCard) cachePunchCardDetails.getObject(getDiskPunchCardDetailsFilename());
		}
		return memPunchCardDetails;
	}

	/**
	 * Per-user key, so a user switch reads a different disk entry. The memory copy still stays
	 * until it is cleared or replaced.
	 */
	private static String getDiskPunchCardDetailsFilename() {
		return "PUNCH_CARD_DETAILS" + GBAppUser.instance().getUserId();
	}

	private void savePunchCardDetailsCache(GBPunchCard punchCardDetails)
	{
		savePunchCardDetailsCache(punchCardDetails, false);
	}

	/**
	 * force lets clearCache store null and wipe the entry. A non-forced null save is skipped, so
	 * memory and disk keep their last value.
	 */
	private void savePunchCardDetailsCache(GBPunchCard punchCardDetails, boolean force)
	{
		if(!force && punchCardDetails == null) {
			return;
		}

		cachePunchCardDetails.saveObject(punchCardDetails, getDiskPunchCardDetailsFilename());
		memPunchCardDetails = punchCardDetails;
	}

	//endregion

	//region GetUserRewardList

	public void getUserRewardList(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final boolean fromCache, final boolean onlyAvailableGifts)
	{
		// This form never shows a progress dialog.
		getUserRewardList(context, loyaltyApiListener, fromCache, onlyAvailableGifts, false);
	}

	public void getUserRewardList(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final boolean fromCache, final boolean onlyAvailableGifts, final boolean displayProgressDialog)
	{
		new AsyncTask<Void, List, List>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				if(displayProgressDialog) {
					startProgressDialog(context);
				}
			}

			@Override
			protected List doInBackground(Void ... params)
			{
				if (fromCache)
				{
					// The cache is published even when it is missing. filterAvailableGifts passes
					// null through, so the listener can get a null list with fromCache true.
					List cacheList = getUserRewardListCache();
					List filteredList = onlyAvailableGifts ? filterAvailableGifts(cacheList) : cacheList;
					publishProgress(filteredList);
				}

				List userRewardList = getUserRewardListAPI(context);
				// Filtering applies only to real gift lists. An error list keeps its
				// GBErrorResponse at index 0 so onPostExecute can detect it. Example: [valid A,
				// expired B] becomes [A].
				if (userRewardList != null && !userRewardList.isEmpty() && !(userRewardList.get(0) instanceof GBErrorResponse) && onlyAvailableGifts)
				{
					userRewardList = filterAvailableGifts(userRewardList);
				}
				return userRewardList;
			}

			@Override
			protected void onPostExecute(List userRewardList)
			{
				if (loyaltyApiListener != null)
				{
					// The first element's type decides the outcome. An empty list, including one
					// emptied by filtering (for example when every gift is invalid), is reported
					// as a generic failure.
					if (userRewardList != null && !userRewardList.isEmpty() && !(userRewardList.get(0) instanceof GBErrorResponse))
					{
						loyaltyApiListener.onRequestListSuccess(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, userRewardList, false);
					}
					else if (userRewardList != null && !userRewardList.isEmpty() && userRewardList.get(0) instanceof GBErrorResponse)
					{
						GBErrorResponse errorResponse = (GBErrorResponse) userRewardList.get(0);
						String errorMessage = errorResponse.getLanguageFinalMessage(Languages.getSomethingWrongHappened());
						loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, errorMessage);
					}
					else
					{
						loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, Languages.getSomethingWrongHappened());
					}
				}
				if(displayProgressDialog) {
					stopProgressDialog();
				}
				super.onPostExecute(userRewardList);
			}

			@Override
			protected void onProgressUpdate(List ... values)
			{
				if (values != null && values.length > 0 && loyaltyApiListener != null)
				{
					List valueToPublish = values[0];
					loyaltyApiListener.onRequestListSuccess(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, valueToPublish, true);
					// The dialog closes once the cached list is shown, even when that list is
					// null.
					if(displayProgressDialog) {
						stopProgressDialog();
					}
				}
				super.onProgressUpdate(values);
			}
		}.execute();
	}

	/**
	 * Fetches the whole gift list on the calling thread. Entries that fail to parse are logged and
	 * skipped. The unfiltered list is cached and broadcast, and availability filtering is left to
	 * callers.
	 */
	private List getUserRewardListAPI(Context context)
	{
		if (!GBAppUser.instance().isValidClassicUser())
		{
			return null;
		}

		Map addHttpParams = LoyaltyApiUtils.getHttpParamsUserRewardList();

		HttpResult httpResult = GBNetworkManager.instance().get("https://api.loyalty-host.example/loyaltyapi/user_reward/list/", addHttpParams);

		JSONArray jsonArray;
		JSONObject responseJson;
		if (!httpResult.is2XX())
		{
			if(httpResult.getHTTPCode() == 410) {
				isAddonDeactivated = true;
			}

			if (httpResult.getDownloadStream() != null)
			{
				String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
				GBLog.e(TAG, "Request Failed: GET punch_card/details Body: " + bodyResult);
				try
				{
					responseJson = new JSONObject(bodyResult);
					// Wrapping the error in a one-element list keeps the List return type, and
					// callers check element 0 for it.
					List errorResponseList = new ArrayList();
					errorResponseList.add(new GBErrorResponse(responseJson));
					return errorResponseList;
				}
				catch (JSONException e)
				{
					GBLog.e(TAG, e.getMessage(), e);
				}
			}

			GBLog.w(TAG, "Impossible to getpunches detail");
			return null;
		} else {
			isAddonDeactivated = false;
		}

		try
		{
			responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
		}
		catch (Exception e)
		{
			return null;
		}
		GBLog.d(TAG, responseJson.toString());
		List userRewardList = new ArrayList();
		// When "result" is missing or not an array, an empty list is still cached and returned.
		jsonArray = responseJson.optJSONArray("result");
		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				try
				{
					GBGiftDetail gbGiftDetail = new GBGiftDetail(jsonArray.getJSONObject(i));
					userRewardList.add(gbGiftDetail);
				}
				catch (JSONException e)
				{
					GBLog.e(TAG, e.getMessage(), e);
				}
			}
		}

		saveUserRewardListCache(context, userRewardList); // saving readed data into cache

		return userRewardList;
	}

	/**
	 * Same lazy memory-then-disk lookup as the punch card getter, under the per-user gift list
	 * key.
	 */
	public List getUserRewardListCache()
	{
		if (memListGiftDetails == null)
		{
			memListGiftDetails = (List) cacheListGiftDetails.getObject(getDiskListGiftsFilename());
		}
		return memListGiftDetails;
	}

	/**
	 * Counts only gifts that pass isGiftValid. Example: a cached list with 3 gifts, 1 of them
	 * invalid, gives 2. With no cache it gives 0.
	 */
	public int getUserRewardsListNumberCache()
	{
		List gifts = getUserRewardListCache();
		if (gifts != null)
		{
			List filteredList = filterAvailableGifts(gifts);
			return filteredList.size();
		}
		else
		{
			return 0;
		}
	}

	private static String getDiskListGiftsFilename() {
		return "LIST_GIFTS_DETAILS" + GBAppUser.instance().getUserId();
	}

	/**
	 * Every save sends the cache-changed broadcast, including the save of null made by clearCache.
	 */
	private void saveUserRewardListCache(Context context, List userRewardList)
	{
		cacheListGiftDetails.saveObject(userRewardList, getDiskListGiftsFilename());
		memListGiftDetails = userRewardList;
		sendBroadcastMessageGiftsCacheChanged(context);
	}

	/**
	 * Builds a new list of the GBGiftDetail entries whose isGiftValid is true and leaves the input
	 * unchanged. Other element types, such as a GBErrorResponse, are dropped. A null input is
	 * returned as null.
	 */
	private List filterAvailableGifts(List giftList)
	{
		if (giftList != null)
		{
			List filteredList = new ArrayList();
			Iterator it = giftList.iterator();
			while (it.hasNext())
			{
				Object gift = it.next();
				if (gift instanceof GBGiftDetail && ((GBGiftDetail)gift).isGiftValid())
				{
					filteredList.add(gift);
				}
			}
			return filteredList;
		}
		else
		{
			return giftList;
		}
	}

	//endregion

	//region GetUserRewardDetails
	public void getUserRewardDetails(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final String rewardId)
	{
		// The dialog opens only when there is a listener, but onPostExecute calls
		// stopProgressDialog in every case.
		new AsyncTask<Void, Void, GBBaseModel>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				if (loyaltyApiListener != null)
				{
					startProgressDialog(context);
				}
			}

			@Override
			protected GBBaseModel doInBackground(Void ... params)
			{
				return getUserRewardDetailsAPI(context, rewardId);
			}

			@Override
			protected void onPostExecute(GBBaseModel productDetailsModel)
			{
				if (loyaltyApiListener != null)
				{
					if (productDetailsModel != null)
					{
						if (productDetailsModel instanceof GBGiftDetail)
						{
							loyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.GET_USERREWARD_DETAILS, productDetailsModel, false);
						}
						else
						{
							String message = productDetailsModel instanceof GBErrorResponse
							                 ? ((GBErrorResponse) productDetailsModel).getLanguageFinalMessage(Languages.getSomethingWrongHappened())
							                 : Languages.getSomethingWrongHappened();
							loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USERREWARD_DETAILS, message);
						}
					}
					else
					{
						loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USERREWARD_DETAILS, Languages.getSomethingWrongHappened());
					}
				}
				stopProgressDialog();
				super.onPostExecute(productDetailsModel);
			}
		}.execute();
	}

	/**
	 * Unlike the other GET helpers, it has no surrounding try/catch, and its result is never
	 * cached.
	 */
	private GBBaseModel getUserRewardDetailsAPI(Context context, String rewardId)
	{
		if (!GBAppUser.instance().isValidClassicUser())
		{
			return null;
		}

		// A null rewardId sends nothing and returns null, which the task reports as a generic
		// failure.
		if(rewardId != null) {
			Map addHttpParams = LoyaltyApiUtils.getHttpParamsUserRewardDetails(rewardId);

			HttpResult httpResult = GBNetworkManager.instance().get("https://api.loyalty-host.example/loyaltyapi/user_reward/details/", addHttpParams);

			JSONObject responseJson;
			if (!httpResult.is2XX())
			{
				if(httpResult.getHTTPCode() == 410) {
					isAddonDeactivated = true;
				}

				if (httpResult.getDownloadStream() != null)
				{
					String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
					GBLog.e(TAG, "Request Failed: GET punch_card/details Body: " + bodyResult);
					try
					{
						responseJson = new JSONObject(bodyResult);
						return new GBErrorResponse(responseJson);
					}
					catch (JSONException e)
					{
						GBLog.e(TAG, e.getMessage(), e);
					}
				}

				GBLog.w(TAG, "Impossible to getpunches detail");
				return null;

			}
			// Reached only after a 2XX response, since every non-2XX path above has already
			// returned.
			isAddonDeactivated = false;

			try
			{
				responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
			}
			catch (Exception e)
			{
				return null;
			}

			GBLog.d(TAG, responseJson.toString());

			JSONObject jsonBaseModel = responseJson.optJSONObject("result");
			GBGiftDetail fullPunchCardDetails = new GBGiftDetail(jsonBaseModel);

			return fullPunchCardDetails;
		}

		return null;
	}
	//endregion

	//region UserClubCardDetails
	public void getUserClubCardDetails(final Context context, final GBLoyaltyApiListener loyaltyApiListener, final boolean fromCache) {

		// Never shows a progress dialog. With fromCache, a cached club card is published first,
		// and then the network result follows.
		new AsyncTask<Void, GBBaseModel, GBBaseModel>() {

			@Override
			protected void onProgressUpdate(GBBaseModel ... values)
			{
				// Only a cached GBUserClubCard reaches the listener, so a missing cache produces
				// no early callback.
				if (values != null && values.length > 0 && loyaltyApiListener != null)
				{
					GBBaseModel valueToPublish = values[0];
					if (valueToPublish != null && valueToPublish instanceof GBUserClubCard)
					{
						loyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.GET_USER_CLUBCARD_DETAILS, valueToPublish, true);
					}
				}
				super.onProgressUpdate(values);
			}

			@Override
			protected GBBaseModel doInBackground(Void... pararms) {

				if (fromCache) {
					publishProgress(getUserClubCardDetailsCache());
				}

				return getUserClubCardDetailsAPI();
			}

			@Override
			protected void onPostExecute(GBBaseModel userClubcardDetailsModel) {

				if (loyaltyApiListener != null)
				{
					if (userClubcardDetailsModel != null )
					{
						if (userClubcardDetailsModel instanceof GBUserClubCard) {
							loyaltyApiListener.onRequestSuccess(GBLoyaltyApiRequestType.GET_USER_CLUBCARD_DETAILS, userClubcardDetailsModel, false);
						} else {
							String message = userClubcardDetailsModel instanceof GBErrorResponse
								? ((GBErrorResponse)userClubcardDetailsModel).getLanguageFinalMessage(Languages.getSomethingWrongHappened())
								: Languages.getSomethingWrongHappened();
							loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USER_CLUBCARD_DETAILS, message);
						}
					} else {
						loyaltyApiListener.onRequestFailed(GBLoyaltyApiRequestType.GET_USER_CLUBCARD_DETAILS, Languages.getSomethingWrongHappened());
					}
				}
				super.onPostExecute(userClubcardDetailsModel);
			}
		}.execute();
	}

	/**
	 * Public and synchronous: the HTTP calls run on the caller's thread, and the task above calls
	 * it from doInBackground. Any exception gives null.
	 */
	public GBBaseModel getUserClubCardDetailsAPI()
	{
		try
		{
			if (!GBAppUser.instance().isValidClassicUser())
			{
				return null;
			}

			Map addHttpParams = LoyaltyApiUtils.getHttpParamsUserClubCardDetails();
			HttpResult httpResult = GBNetworkManager.instance().get("https://api.loyalty-host.example/loyaltyapi/user_club_card/details/", addHttpParams);

			JSONObject responseJson;
			if (!httpResult.is2XX())
			{
				if(httpResult.getHTTPCode() == 410) {
					isAddonDeactivated = true;
				}

				if (httpResult.getDownloadStream() != null)
				{
					String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
					GBLog.e(TAG, "Request Failed: /user_club_card/details/ Body: " + bodyResult);
					try
					{
						responseJson = new JSONObject(bodyResult);
						return new GBErrorResponse(responseJson);
					}
					catch (JSONException e)
					{
						GBLog.e(TAG, e.getMessage(), e);
					}
				}

				GBLog.w(TAG, "Impossible to getpunches detail");
				return null;
			} else {
				isAddonDeactivated = false;
			}

			try
			{
				responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
			}
			catch (Exception e)
			{
				return null;
			}

			GBLog.d(TAG, responseJson.toString());

			JSONObject jsonBaseModel = responseJson.optJSONObject("result");
			GBUserClubCard fullClubCardDetails = new GBUserClubCard(jsonBaseModel);

			// When no punch card is in memory, it is fetched in the same thread so it can be
			// attached to the club card. Only a GBPunchCard is kept, so the club card may still
			// hold a null punch card.
			if (memPunchCardDetails == null) {
				GBBaseModel baseModel = getPunchCardDetailsAPI();
				if (baseModel != null && baseModel instanceof GBPunchCard) {
					memPunchCardDetails = (GBPunchCard) baseModel;
				}
			}

			fullClubCardDetails.setUserPunchCardDetails(memPunchCardDetails);
			// A card id of -1 is returned to the caller but not cached.
			if (fullClubCardDetails.getCardId() != -1) {
				saveUserClubCardDetailsCache(fullClubCardDetails, true); // saving readed data in cache
			}

			return fullClubCardDetails;
		}
		catch (Exception e)
		{
			GBLog.e(TAG, "Error while doInternCreate ", e);
		}
		return null;
	}

	/**
	 * Lazy memory-then-disk lookup. The memory copy stays until a forced save replaces it.
	 */
	public GBUserClubCard getUserClubCardDetailsCache()
	{
		if (memUserClubCardDetails == null) {
			memUserClubCardDetails = (GBUserClubCard) cacheUserClubCardDetails.getObject(getDiskPunchCardDetailsFilename());
		}
		return memUserClubCardDetails;
	}

	/**
	 * Returns null when no club card is cached. Otherwise it returns the name of the attached club
	 * card.
	 */
	public String getUserCurrentClubCardMemberNameCache() {
		String  result = null;
		GBUserClubCard userClubCardDetails = getUserClubCardDetailsCache();
		if (userClubCardDetails != null) {
			result = userClubCardDetails.getClubCard().getName();
		}
		return  result;
	}

	/**
	 * As with the punch card, force allows saving null, and a non-forced null save is skipped.
	 */
	private void saveUserClubCardDetailsCache(GBUserClubCard userCLubCardDetails, boolean force)
	{
		if(!force && userCLubCardDetails == null) {
			return;
		}

		cacheUserClubCardDetails.saveObject(userCLubCardDetails, getDiskPunchCardDetailsFilename());
		memUserClubCardDetails = userCLubCardDetails;
	}
	//endregion

	//region ListAppRewards
	public List getRewardListGeoTargetAPI(Context context)
	{
		// Synchronous fetch of the geo-targeted app rewards. It reads the "gifts" array inside
		// "result" as GBReward objects and skips entries that fail to parse.
		if (!GBAppUser.instance().isValidClassicUser())
		{
			return null;
		}

		Map addHttpParams = LoyaltyApiUtils.getHttpParamsRewardListGeoTarget();

		HttpResult httpResult = GBNetworkManager.instance().get("https://api.loyalty-host.example/loyaltyapi/reward/list/", addHttpParams);

		JSONArray jsonArray;
		JSONObject responseJson;
		if (!httpResult.is2XX())
		{
			if(httpResult.getHTTPCode() == 410) {
				isAddonDeactivated = true;
			}

			if (httpResult.getDownloadStream() != null)
			{
				String bodyResult = Utils.getTextFromStream(httpResult.getDownloadStream());
				GBLog.e(TAG, "Request Failed: GET punch_card/details Body: " + bodyResult);
				try
				{
					responseJson = new JSONObject(bodyResult);
					List errorResponseList = new ArrayList();
					errorResponseList.add(new GBErrorResponse(responseJson));
					return errorResponseList;
				}
				catch (JSONException e)
				{
					GBLog.e(TAG, e.getMessage(), e);
				}
			}
			GBLog.w(TAG, "Impossible to getpunches detail");
			return null;
		} else {
			isAddonDeactivated = false;
		}

		try
		{
			responseJson = new JSONObject(Utils.getTextFromStream(httpResult.getDownloadStream()));
		}
		catch (Exception e)
		{
			return null;
		}
		GBLog.d(TAG, responseJson.toString());
		List listAppRewards = new ArrayList();
		jsonArray = responseJson.optJSONObject("result").optJSONArray("gifts");
		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				try
				{
					GBReward gbReward = new GBReward(jsonArray.getJSONObject(i));
					listAppRewards.add(gbReward);
				}
				catch (JSONException e)
				{
					GBLog.e(TAG, e.getMessage(), e);
				}
			}
		}

		saveRewardListCache(context, listAppRewards); // saving readed data into cache

		return listAppRewards;
	}

	private void saveRewardListCache(Context context, List listAppRewards)
	{
		// Updates disk and memory but sends no broadcast, unlike the gift list save.
		cacheListAppRewards.saveObject(listAppRewards, getDiskListAppRewardsFilename());
		memListAppRewards = listAppRewards;
	}

	private static String getDiskListAppRewardsFilename() {
		return "LIST_APP_REWARDS" + GBAppUser.instance().getUserId();
	}


	//endregion

	//region Progress Dialog
	public void startProgressDialog(Context context)
	{
		// Only an Activity context can host the dialog, so other contexts get no dialog. While a
		// dialog field is set, further calls do nothing.
		if (mProgressDialog == null && context instanceof Activity)
		{
			mProgressDialog = new ProgressDialog(context);

			mProgressDialog.setMessage(Languages.getPullToRefreshLoading());
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();
			// The listener also clears the field when the dialog closes another way, so the next
			// start can create a new one.
			mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					mProgressDialog = null;
				}
			});
		}
	}

	public void stopProgressDialog()
	{
		// The field is cleared even when the dialog was not showing, so a stale reference never
		// blocks the next startProgressDialog.
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}
	//endregion



	public boolean isAddonDeactivated() {
		// Reflects the most recent response seen by any helper that tracks 410. It is not
		// persisted.
		return isAddonDeactivated;
	}

	//region Static Constructor
	public static synchronized LoyaltyManager instance()
	{
		// synchronized ensures that callers on different threads racing through the first call
		// share one instance and one set of caches.
		if (instance == null)
		{
			instance = new LoyaltyManager();
		}
		return instance;
	}
	//endregion

	//region ClearCache
	public void clearCache(Context context) {

		// Forced saves of null wipe the club card and punch card entries in both memory and disk.
		// The gift list save also sends the cache-changed broadcast.
		saveUserClubCardDetailsCache(null, true);
		savePunchCardDetailsCache(null, true);
		saveUserRewardListCache(context, null);
		// The next punch check then reads the stored timestamp again, using the user id that is
		// current at that point.
		lastPunchRequest = -1;
	}
	//endregion

	private void sendBroadcastMessageGiftsCacheChanged(Context context)
	{
		// Local broadcast only, delivered within this app's process.
		Intent localIntent = new Intent(BROADCAST_MESSAGE_PUNCH_CACHE_DATA_CHANGED_ACTION);
		LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
	}

	/**
	 * Called from AsyncTask progress and post-execute callbacks, or from runOnUiThread, so every
	 * call arrives on the UI thread. fromCache is true only for values published from the cache
	 * before the network result.
	 */
	public interface GBLoyaltyApiListener
	{
		void onRequestFailed(GBLoyaltyApiRequestType type, String errorMessage);

		void onRequestListSuccess(GBLoyaltyApiRequestType type, List success, boolean fromCache);

		void onRequestSuccess(GBLoyaltyApiRequestType type, GBBaseModel success, boolean fromCache);
	}

	/**
	 * Tells the listener which request a callback belongs to, since one listener can serve several
	 * requests.
	 */
	public enum GBLoyaltyApiRequestType
	{
		DO_PUNCHCARD_PUNCH,
		GET_PUNCHCARD_DETAILS,
		GET_USERREWARD_LIST,
		GET_USERREWARD_DETAILS,
		DO_USERREWARD_REDEEM,
		GET_USER_CLUBCARD_DETAILS;

	}
}
