/*
 * Collects usage counters and per-item view data on the device, keeps them between sessions in
 * SharedPreferences and a DiskCache, and POSTs them as a signed ping to the stats API. A lazily
 * created singleton makes a device id once, and initStats then starts push registration, ping-type
 * selection and a location request. The push path and the location path each set a ready flag, and
 * when both are set checkIfTokenAndLocationAreReadyForPing clears them and starts the background
 * ping task, whose success resets the counters through initAfterSendingRequest. startTracking and
 * stopTracking bracket foreground time, restore and save the counters, and startTracking also asks
 * for a new location, and so a ping, once a day has passed since the last one. Most state is in
 * static fields shared by the instance, the async tasks and the static helpers, so getInstance
 * must have run before anything reads the preferences.
 */
package com.obvizo.v2.core.data.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.FCMRegistrationService;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.CryptoHelper;
import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.TimeoutableLocationListener;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.commerce.models.GBOrder;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemForStats;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.externalStats.ExternalStatsModuleManager;
import com.obvizo.v2.modules.externalStats.interfaces.ICommerceStatsInterface;
import com.obvizo.v2.modules.externalStats.interfaces.IExternalStatsModuleInterface;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the statistics gathering, pings and UDID generation.
 */
public class StatsManager implements TimeoutableLocationListener.GeolocationListener {

    /**
     * Endpoint that receives the parameter map built by getHttpParamsObviZoPing as a POST.
     */
    private static final String STAT_PING_URL = "https://api.obvizo.net/statsapi/stats/v2/";
    /**
     * Runs the ping off the main thread and reports to its PingListener on the main thread; the
     * result is true only when the server answers 2XX and getResponseStatusBoolean accepts the
     * reply.
     */
    public static class StatsManagerPingAsyncTask extends AsyncTask<Void, Integer, Boolean> {
        
        /**
         * May be null, in which case onPostExecute only logs the result.
         */
        private PingListener listener;

        public StatsManagerPingAsyncTask(PingListener stats) {
            this.listener = stats;
        }
        
        @Override
        protected void onPreExecute() {
    
        }
    
        @Override
        protected Boolean doInBackground(Void... params) {
            GBLog.important(TAG, "stats process begins");
    
            // These two calls fill the static fields that getHttpParamsObviZoPing reads, so they
            // must come first; the Geocoder lookup in reverseGeocode may block, which is why it
            // runs here in the background.
            setDeviceInfos();
            reverseGeocode();
    
            InputStream in;
            try {
                HttpResult httpResult = GBNetworkManager.instance().post(STAT_PING_URL, getHttpParamsObviZoPing());
                if(httpResult.is2XX()){
                    in = httpResult.getDownloadStream();
                    // Only the first line of the body is read and parsed, so the reply is handled
                    // as a single-line JSON object.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String result;
                    try {
                        result = reader.readLine();
                    } finally {
                        // Closing in finally releases the stream even when readLine throws.
                        reader.close();
                    }
    
                    GBLog.important(TAG, "String received : " + result);
    
                    return getResponseStatusBoolean(result);
                }
                else{
                    GBLog.w(TAG, "Impossible to submit POST request");
                    return false;
                }
    
            } catch (Exception e) {
                // Any exception from the request, the read or the parse ends here and the task
                // reports false.
                e.printStackTrace();
            }
            return false;
        }
    
        @Override
        protected void onPostExecute(Boolean result) {
    
            GBLog.i(TAG, "PING onPostExecute result: " + result);
            
            // Runs on the main thread, so the listener callbacks may touch the same static state
            // as the UI-side tracking methods.
            if(listener != null) {
            
                if(result)
                    listener.onPingSuccessful();
                
                else
                    listener.onPingFailed();
            }
        }
    
    }
    
	private static String TAG = StatsManager.class.getSimpleName();
	/**
	 * Created only inside the synchronized getInstance.
	 */
	private static StatsManager singleStatsManager = null;
	/**
	 * Set only by getInstance; setDeviceInfos and setUdidAndDeviceToken check it for null, while
	 * the other helpers expect getInstance to have run.
	 */
	private static SharedPreferences mSharedPreferences;
    private static LocationManager mLocationManager;
	
	/**
	 * Filled by setDeviceInfos and reverseGeocode just before a ping, and set back to null by
	 * initAfterSendingRequest after a successful one.
	 */
	private static String mDeviceToken;
	private static String mOsVersion;
	private static String mDeviceName;
	private static String mUdid;
	private static String mLanguage;
	private static String mCountry;
	private static String mCity;
	private static String mTimezone;
	private static String mBinaryVersion;
	private static String mJsonVersion ;
	/**
	 * The pair 0,0 marks a missing position, both in getHttpParamsObviZoPing and in
	 * reverseGeocode.
	 */
	private static double mLat;
	private static double mLng;
	/**
	 * initPingTypeForStats sets 1 on a first run, 2 after an app upgrade and 0 otherwise; a server
	 * reply with pingType "ok" sets it back to 0.
	 */
	private static int mPingType;	

	/**
	 * Ready flags for the ping: the location path sets mGotLocation, the push path sets mGotToken,
	 * and a ping starts only when both are true.
	 */
	private static boolean mGotLocation;
	private static boolean mGotToken;
	private static boolean mGotFBSocialUser;
	
	/**
	 * In-memory counters, written by saveSessionValues under nbPageViews, nbComments and
	 * nbSharings, and reloaded by getDefaultValuesFromLastSession.
	 */
	private static int mNbPageViews;
	/**
	 * Foreground time in milliseconds, grown by stopTracking with each finished foreground span.
	 */
	private static long mSessionTime;
	/**
	 * Start of the current foreground span; null while not tracking.
	 */
	private static GregorianCalendar mSessionStartGregorianCalendar;
	private static int mNbComments;
	private static int mNbSharings;
	/**
	 * Set to the stored count plus one in getInstance, and increased again by startTracking after
	 * more than 10 s in the background.
	 */
	private static int mNbSessions = 0;
	private static GBSocialUser mFBSocialUser;
	
	private boolean isTracking;
    
	/**
	 * Holds the mItems list on disk under the key "cachedStatsItems".
	 */
	private DiskCache statsCache;
	
	/**
	 * Changed by the synchronized item methods and read by createEventsObject under the same lock;
	 * lookups remove a matching entry before it is re-added, so an id and section pair keeps one
	 * entry, moved to the end of the list.
	 */
	private static List<GBItemForStats> mItems = new ArrayList<GBItemForStats>();
    
    public static enum ContentType
    {
    	PRODUCT,
    	COLLECTION,
    	COUPON
    }
    
    /**
     * valueName holds the lowercase string form of each method.
     */
    public static enum LoginOrSignupMethod {
    	STANDARD("standard"),
    	FACEBOOK("facebook"),
    	TWITTER("twitter"),
        APPLE("apple");

    	public String valueName;
    	
    	LoginOrSignupMethod(String methodName) {
    		this.valueName = methodName;
    	}
    }
    
    /**
     * payment_name holds the string form of each payment method.
     */
    public static enum PaymentMethod {
    	GOOGLE_PAY("google_pay"),
    	MERCADOPAGO("mercado"),
    	PAYPAL("paypal"),
    	CREDIT_CARD("credit_card"),
    	OFFLINE("offline"),
    	TEST("test_gateway"),
		STRIPE_ELEMENTS("stripe_elements");

    	public String payment_name;
    	
    	private PaymentMethod(String paymentMethod) {
			this.payment_name = paymentMethod;
		}
    }
    
    /**
     * path_name holds the string form of each checkout path.
     */
    public static enum CheckoutPath {
    	ONE_CLICK("1clic"),
    	REGULAR("regular");

    	public String path_name;
    	
    	private CheckoutPath(String path) {
			this.path_name = path;
		}
    }
    
    /**
     * Time of the last stopTracking; 0 until the first one, so the first startTracking does not
     * count an extra session.
     */
    private static long mTimeInBackground = 0;
    /**
     * Last page title passed on by trackPageView, used to drop repeated views of the root section.
     */
    private static String mTrackRootPageViewed = "";
    
    /**
     * Private constructor, method {@link #getInstance()}  is called instead.
     */
    private StatsManager() {
    	// The cache name uses the same sandbox prefix as the preferences file.
    	statsCache = new DiskCache(GBApplication.getSandboxDirPrefix() + "stats");
    }
    
    
    /**
     * Posts the current token parameters and only logs the outcome; success needs a 2XX reply
     * whose JSON has stat equal to "ok".
     */
    private static class PushTokenUserV1UpdateTask extends AsyncTask<Void, Integer, Void>
	{

		@Override
		protected Void doInBackground(Void... params) {
			HttpResult result = GBNetworkManager.instance().post("https://api.obvizo.net/statsapi/update_token/", getTokenUpdateParams());
			if(result.is2XX()){
				try {
					JSONObject object = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
					// optString gives an empty string when stat is missing, so a reply without it
					// is logged as a failure.
					if(object.optString("stat").contentEquals("ok"))
						GBLog.d(TAG, "The push token has been sent to API.");
					else
						GBLog.w(TAG, "Token update to API has failed.");
				} catch (JSONException e) {
					GBLog.w(TAG, "Token update to API has failed.");
				}
			}
			else
				GBLog.w(TAG, "Token update to API has failed.");
			return null;
		}
		
	}
    
    public static void updateUserV1PushToken(){
    	// Sandbox apps never send the token, as with doStatsPing.
    	if(GBApplication.isSandboxApp())
			return;
		
    	new PushTokenUserV1UpdateTask().execute();
    }
    
	/**
	 * Sends whatever mUdid and mDeviceToken hold at call time; both are filled during a ping by
	 * setUdidAndDeviceToken and set to null by initAfterSendingRequest.
	 */
	public static Map getTokenUpdateParams(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("webzine_id", CommonConstants.APP_ID);
		params.put("udid", mUdid);
		params.put("token", mDeviceToken);
		
		// Users who are not valid classic users are sent as the literal string "null".
		params.put("user_id", GBAppUser.instance().isValidClassicUser() ? (String)GBAppUser.instance().getUserId() : "null");
		
		return params;
	}
    
    /**
     * Synchronized call to get the StatsManager instance, init SharedPreferences if needed.
     * @return a single instance of stats manager to work with
     */
    public synchronized static StatsManager getInstance()
    {
    	// This block runs once per process, and the static synchronized method keeps two threads
    	// from creating two instances.
    	if(singleStatsManager == null) {
    		
    		mSharedPreferences = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Activity.MODE_PRIVATE);

    		Editor prefsEditor = mSharedPreferences.edit();
    		// The UDID is made only when the preferences have none, and is then reused on every
    		// later start.
    		String udid = mSharedPreferences.getString("UDID", null);
    		
    		if (udid == null) {
    			// SHA-1 of ANDROID_ID, SDK level, a random UUID and the current time; the UUID and
    			// time make a new value differ even when ANDROID_ID repeats.
    			udid = CryptoHelper.toSHA1(
                        android.provider.Settings.Secure.getString(GBApplication.getAppContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) +
        						""+android.os.Build.VERSION.SDK_INT +
        						UUID.randomUUID() +
        						System.currentTimeMillis());
    			GBLog.important(TAG, "generated uuid = " + udid);
    			prefsEditor.putString("UDID", udid);
    		}
    		
    		// Stays true in the preferences until initStats writes false.
    		prefsEditor.putBoolean("AppWasKilled", true);
    		prefsEditor.commit();
    		
    		// Example: a stored nbSessions of 3 gives mNbSessions 4 for this process, saved back
    		// by the next saveSessionValues.
    		int nbSessions = mSharedPreferences.getInt("nbSessions", 0);
    		
    		// Both ready flags start false, so no ping can start before initStats has run its push
    		// and location paths.
    		mGotLocation = false;
    		mGotToken = false;
    		mGotFBSocialUser = false;

    		mNbSessions = nbSessions + 1;
    		singleStatsManager = new StatsManager();
    		
    	}
    	return singleStatsManager;
    }
    
    public static void setSocialUserWithServiceName(String socialNetwork, GBSocialUser socialUser){
    	// socialNetwork must not be null; names other than the Facebook and Twitter constants are
    	// ignored.
    	if(socialNetwork.contentEquals(GBSocialUser.SERVICE_TYPE_FACEBOOK))
    		mFBSocialUser = socialUser;
    	else if(socialNetwork.contentEquals(GBSocialUser.SERVICE_TYPE_TWITTER))
			mTWSocialUser = socialUser;
    }
    
    private static GBSocialUser mTWSocialUser;
    
    /**
     * initPush must run before initPingTypeForStats, because setPingType with true stores the
     * current version code and would make isAppUpgrade in initPush return false; getLocation comes
     * last because it can call locationFailed at once and so start the ping.
     */
    public void initStats(Context context)
    {
    	Editor prefsEditor = mSharedPreferences.edit();
    	prefsEditor.putBoolean("AppWasKilled", false);
    	prefsEditor.commit();
    	
    	initTrackers();
    	initPush(context);
    	initPingTypeForStats(context);
    	
    	getLocation();
    }

    
    private void initPush(Context context) {
    	// Sandbox apps and devices marked unregistered use an empty token and count as ready, so
    	// the ping waits only for location.
    	if(GBApplication.isSandboxApp() || mSharedPreferences.getBoolean("deviceUnregistered", false)) {
			mDeviceToken = "";
    		setGotPushToken(true);	
    	}
    	else {
    		// A missing stored token or a higher version code triggers registration; mGotToken
    		// then stays false until setDeviceToken is called.
    		if(!Utils.isStringValid(mSharedPreferences.getString("deviceToken", "")) || isAppUpgrade(context)) {
    			setGotPushToken(false);
    			getInstance().registerDeviceForPush(true);			
    		} else {
    			GBLog.d(TAG, "PUSH: no registration");
    			// A stored token counts as ready without registering again.
    			setGotPushToken(true);
    		}
    	}
    }
    
	private void initTrackers() {
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated()){
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).initExternalProviders();
		}
	}
	
	/**
	 * Only reads the installed versionCode and returns 0 when the package lookup fails;
	 * setPingType is what stores it.
	 */
	private int setAppVersion() {
		
		PackageInfo pInfo;
		int version = 0;
		try {
			pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(
					GBApplication.getAppContext().getPackageName(), 0);
			version = pInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		GBLog.d(TAG, "AppVersionCode = " + String.valueOf(version));
		
		return version;
	}
	
	/**
	 * Called from the ping task's background thread; without preferences it leaves every field as
	 * it is.
	 */
	private static void setDeviceInfos() { 
		
		if(mSharedPreferences == null) return;
		
		setUdidAndDeviceToken();
		
		PackageInfo pInfo;
		try {
			pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(
					GBApplication.getAppContext().getPackageName(), 0);
			mBinaryVersion = String.valueOf(pInfo.versionCode);
			
		} catch (Exception e) {
			e.printStackTrace();
			// A failed package lookup sends the fixed string "10" as binary_version.
			mBinaryVersion = "10";
		}
		
		// json_version is the settings timestamp held by DataManager.
		mJsonVersion = String.valueOf(DataManager.instance().getSettingsTimestamp());
		mOsVersion = Build.VERSION.RELEASE;
		mDeviceName = Build.MODEL;
		mLanguage = Locale.getDefault().getLanguage();
		
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		// The "Z" pattern gives the numeric UTC offset, for example "+0100", and Locale.US keeps
		// the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat("Z", Locale.US);
		mTimezone = sdf.format(cal.getTime());
		
		// Read back from the preferences, so it reflects the last setPingType even though this
		// runs on another thread.
		mPingType = mSharedPreferences.getInt("pingType", 0);
	}
	
	public void startTrackingExternStats(Activity a) {
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated()){
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).startTrackingExternalStats(a);
		}
	}
	
	public void stopTrackingExternStats(Activity a) {
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated()){		
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).stopTrackingExternalStats(a);
		}
	}

	/**
	 * Reads the static fields filled by setDeviceInfos and reverseGeocode, so it gives a complete
	 * map only after those have run, as the ping task does.
	 */
	public static Map getHttpParamsObviZoPing() {

		Map<String, String> parameters = new HashMap<String, String>();

		parameters.put("api_key", getWmApiKey());
		// Signed with the method name that is also sent under "method".
		parameters.put("api_sig", getApiSigWithMethodName("obvizo.ping"));
		parameters.put("format", "json");
		parameters.put("method", "obvizo.ping");
		parameters.put("webzine_id", CommonConstants.APP_ID);
		parameters.put("udid", mUdid);
		parameters.put("token", mDeviceToken);
		parameters.put("platform", "android");
		parameters.put("binary_version", mBinaryVersion);
		parameters.put("json_version", mJsonVersion);
		if(isFromStore())
			parameters.put("fromStore", "1");
		else
			parameters.put("fromStore", "0");
		parameters.put("os_version", mOsVersion);
		parameters.put("device_name", mDeviceName);
		parameters.put("language", mLanguage);
		parameters.put("country", mCountry);
		parameters.put("city", mCity);
		
		// Coordinates are sent only when at least one is non-zero, since 0,0 means no fix.
		if(mLng != 0 || mLat != 0){
			parameters.put("lat", String.valueOf(mLat));
			parameters.put("lng", String.valueOf(mLng));
		}
		
		parameters.put("timezone", mTimezone);
		parameters.put("ping_type", String.valueOf(mPingType));
		
		parameters.put("tablet", "0");
		// user_id is added for a valid classic user under either check.
		if(GBAppUser.instance().isValidClassicUser() || GBAppUser.instance().isValidClassicUserV3())
			parameters.put("user_id", (String)GBAppUser.instance().getUserId());
		
		// The events value is a JSON string built from the last saved counters and the current
		// item list.
		parameters.put("events", createEventsObject());
		
		try {
		
			// The query string built here is only logged; the map returned below is what gets
			// posted, and null values are logged as empty.
			if (!parameters.isEmpty()) {
	            StringBuilder sb = new StringBuilder();
	            Iterator<Map.Entry<String, String>> it = parameters.entrySet().iterator();
	            while (it.hasNext()) {
	                Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
	                String s = (pairs.getValue() != null) ? pairs.getValue() : "";
	                // the API signature is kept out of the log
	                if ("api_sig".equals(pairs.getKey()))
	                	s = "***";
					String value = URLEncoder.encode(s, "UTF-8");

	                sb.append(pairs.getKey()).append('=').append(value);
	
	                // '&' goes between pairs but not after the last one.
	                if (it.hasNext()) {
	                    sb.append('&');
	                }
	            }
	            
	            GBLog.bigStringImportant(TAG, sb);
	    	}
		} catch (Exception e) {
			// A logging failure does not change the returned map.
			GBLog.e(TAG, "problem on loggin ping params");
		}

		return parameters;		
	}

	private static boolean isFromStore()
	{
		Context context = GBApplication.getAppContext();
		PackageManager pm = context.getPackageManager();
		String source = pm.getInstallerPackageName(context.getPackageName());
		// The installer name must contain the Play Store package; a null installer, as for a
		// sideloaded install, gives false.
		if (source != null && source.contains("com.android.vending")){
			GBLog.important("FROMSTORE",  "true");
			return true;
		}
		else{
			GBLog.important("FROMSTORE",  "false");
			return false;
		}
		
	}

	/**
	 * Returns false for a null line, a parse error, a missing stat or stat "fail"; any other stat
	 * value counts as success.
	 */
	private static boolean getResponseStatusBoolean(String result) {

		if(result == null)
			return false;
		
		ObjectMapper mapper = new ObjectMapper();
		JsonFactory f = mapper.getFactory();

		JsonNode root;
		try {
			root = mapper.readTree(f.createJsonParser(result));
		} catch (JsonParseException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		if (!root.has("stat"))
			return false;

		String status = root.get("stat").textValue();
		if (status.contentEquals("fail"))
			return false;

		// A pingType of "ok" in the reply sets the stored ping type back to 0, so later pings
		// report a regular launch.
		if (root.has("pingType") && root.get("pingType").textValue().contentEquals("ok"))
			initPingTypeAfterPingRequest();
			
		return true;

	}

	/**
	 * Counters come from the preferences, that is from the last saveSessionValues, not from the
	 * in-memory fields.
	 */
	private static String createEventsObject() {

		ObjectMapper mapper = new ObjectMapper();
		ObjectNode objectNode = mapper.createObjectNode();

		int nbLaunch = getPreviousNBSessions();
		// Raising 0 to 1 keeps the division below from dividing by zero.
		if (nbLaunch == 0)
			nbLaunch = 1;

		// Each value is wrapped as an array holding one object, for example nb_launchs becomes
		// [{"value":"3"}].
		objectNode.set("nb_launchs", getSimpleInformationValueFormatted(String.valueOf(nbLaunch)));
		objectNode.set("page_views", getSimpleInformationValueFormatted(String.valueOf(StatsManager.getPreviousPageViews())));

		long sessionTimeNew = StatsManager.getPreviousSessionTime();
		// Average seconds per launch with integer division: 90000 ms over 3 launches gives
		// 90000/3/1000 = 30.
		objectNode.set("session_time", getSimpleInformationValueFormatted(String.valueOf((long) (sessionTimeNew/nbLaunch/1000))));

		objectNode.set("nb_comments", getSimpleInformationValueFormatted(String.valueOf(StatsManager.getPreviousNBComments())));
		objectNode.set("sharings", getSimpleInformationValueFormatted(String.valueOf(StatsManager.getPreviousNBSharing())));

		// Locks the singleton, the same monitor as the synchronized instance methods that change
		// mItems; page_view is left out when the list is empty.
		synchronized (getInstance()) {
		if (!mItems.isEmpty()) {

            ArrayNode pageViewArray = JsonNodeFactory.instance.arrayNode();

			GBItemForStats item;

			for (int i = 0; i < mItems.size(); i++) {
				item = mItems.get(i);

				pageViewArray.add(createPageViewItem(item));
			}

            objectNode.set("page_view", pageViewArray);
		}
		}

		return objectNode.toString();
	}

	/**
	 * Builds one page_view entry from the counters held by the item.
	 */
	private static JsonNode createPageViewItem(GBItemForStats item) {

		ObjectNode itemNode = new ObjectMapper().createObjectNode();
		itemNode.put("item_id", item.getGBItemId());
		itemNode.put("section_id", item.getItemSectionId());
		itemNode.put("titre", item.getGBItemTitle());
		itemNode.put("url", item.getGBItemUrl());
		itemNode.put("thumb_url", item.getGBItemThumbUrl());
		itemNode.put("date", item.getGBItemDate());
		itemNode.put("nb_vues", item.getItemNbViews());
		itemNode.put("nb_sharings", item.getItemNbSharings());
		itemNode.put("nb_favoris", item.getItemNbFavorites());
		itemNode.put("nb_comments", item.getItemNbComments());

		return itemNode;
	}

	private static ArrayNode getSimpleInformationValueFormatted(String value) {

		JsonNodeFactory factory = JsonNodeFactory.instance;
		ObjectNode objectNode = factory.objectNode();
		objectNode.put("value", value);

		ArrayNode arrayNode = factory.arrayNode();
		arrayNode.add(objectNode);

		return arrayNode;
	}

	/**
	 * MD5 of secret, key and method name concatenated in that order, then lowercased.
	 */
	private static String getApiSigWithMethodName(String methodName) {
		return CryptoHelper.md5(getWmApiSecret() + getWmApiKey() + methodName).toLowerCase();
	}
	
	public static void doStatsPing()
	{
		// Sandbox apps never ping.
		if(GBApplication.isSandboxApp())
			return;
        StatsManagerPingAsyncTask task = new StatsManagerPingAsyncTask(new PingListener() {

        	@Override
        	public void onPingFailed() {
        		GBLog.important(TAG, "ping Failed");
        		// On failure both flags are cleared, so the next ping again needs both a token and
        		// a location.
        		mGotLocation = false;
        		mGotToken = false;
        	}
        	
        	@Override
        	public void onPingSuccessful() {        		
        		GBLog.important(TAG, "pingSuccessful");
        		// On success the sent counters are reset and the ping time is stored.
        		getInstance().initAfterSendingRequest();
        	}
        	
        });
        task.execute();
	}
	
	private static String getWmApiKey() {
		return GBApplication.getApiKey();
	}

	private static String getWmApiSecret() {
		return GBApplication.getApiSecretKey();
	}

	@Override
	public void onLocationChanged(Location location) {
		GBLog.important(TAG, "Location changed");
		// A fix counts only when its accuracy is below 5000 m and not 0, which Location returns
		// when it has no accuracy; other fixes are ignored and the listener keeps waiting.
		if (location.getAccuracy() < 5000 && location.getAccuracy() != 0) {

			mLat = location.getLatitude();
			mLng = location.getLongitude();
			
			GBLog.important(TAG, "Accuracy of position ok");

			trackLocation(location);
			setGotLocation(true);
			checkIfTokenAndLocationAreReadyForPing();
		}
		
	}

	@Override
	public void onLocationFailed(String err) {
		GBLog.important(TAG, "not located : time out");
		// Treated like any other failure, so the ping still goes out without coordinates.
		locationFailed();	
	}
	
	/**
	 * Clears the position but still marks location as ready, so the ping is not held back by a
	 * missing fix.
	 */
	private void locationFailed() {
		GBLog.important(TAG, "location failed");
		
		mLat = 0;
		mLng = 0;
		setGotLocation(true);
		checkIfTokenAndLocationAreReadyForPing();
	}

	public void setGotLocation(boolean locationFound) {
		GBLog.important(TAG, "gotLocation" + locationFound);
		mGotLocation = locationFound;
	}

	private void trackLocation(Location location) {
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated()){
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).trackLocation(location);
		}
	}

	/**
	 * Enter the geoloc process, and call {@link #checkIfTokenAndLocationAreReadyForPing()}
	 */
	private void getLocation() {
		
		// When the geoloc module is off or foreground permission is missing, locationFailed runs
		// at once on the calling thread.
		GBGeolocModuleManager fglManager = GBGeolocModuleManager.getInstance();
		if(!fglManager.isModuleActivated()){
			locationFailed();
			return;
		}
		
		if(!((IGeolocModuleInterface) fglManager.getBridgeImplementation()).isForegroundPermissionGranted()){
			locationFailed();
			return;
		}

        mLocationManager = (LocationManager) GBApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
		
		try {
			
			// The listener times out after 10 s if no location arrives
			TimeoutableLocationListener locationListener = new TimeoutableLocationListener(mLocationManager, 10000, this);
			boolean locationEnabled = false;
			
			if(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				// Updates at most every 1000 ms and every 100 m; both providers can feed the same
				// listener, and the first accepted fix wins the ready flag.
				mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
                locationEnabled = true;
				GBLog.i(TAG, "GPS Provider OK");
			}
			
			if(mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
                locationEnabled = true;
				GBLog.i(TAG, "Network Provider OK");
			}
			
			// With neither provider enabled the ping goes ahead without coordinates.
			if(!locationEnabled){
				GBLog.important(TAG, "not located: no provider available");
				locationFailed();
			}
		}
		catch (Exception se) {
			GBLog.i(TAG, "not located");
			locationFailed();
		}
	}
	
	public void setGotFbSocialUser(boolean gotFBSocialUser) {
		mGotFBSocialUser = gotFBSocialUser;
	}

	/**
	 * Device token from push client, set mGotToken to true;
	 * Call {@link #checkIfTokenAndLocationAreReadyForPing()}
	 * @param deviceToken
	 */
	public void setDeviceToken(String deviceToken) {
		// The ping itself reads the token again from the "deviceToken" preference in
		// setUdidAndDeviceToken, overwriting this field.
		mDeviceToken = deviceToken;
		setGotPushToken(true);
		GBLog.important(TAG, "device token for push: " + mDeviceToken);
		checkIfTokenAndLocationAreReadyForPing();
	}
	
	/**
	 * Asks FCMRegistrationService to unregister the device.
	 */
	public void unregisterDeviceForPush() {
		try {
			GBLog.important(TAG, "PUSH: unregistering");
			// Exceptions from startService are only logged; no ready flag changes here.
			Intent i  = new Intent(GBApplication.getAppContext(), FCMRegistrationService.class);
			i.putExtra("register", false);
			i.putExtra("offline", false);
			GBApplication.getAppContext().startService(i);
		} catch (Exception e) {
			GBLog.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Asks FCMRegistrationService to register the device.
	 */
	public void registerDeviceForPush(boolean sendToServer) {
		try {
			GBLog.important(TAG, "PUSH: registering");
			Intent i  = new Intent(GBApplication.getAppContext(), FCMRegistrationService.class);
			i.putExtra("register", true);
			// pingServer passes on whether the service should send the new token to the server.
			i.putExtra("pingServer", sendToServer);
			i.putExtra("offline", false);
			GBApplication.getAppContext().startService(i);
		} catch (Exception e) {
			GBLog.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Only sets the flag and never starts the ping; with true, the ping comes when the location
	 * path calls the check.
	 */
	public void setGotPushToken(boolean gotToken) {
		GBLog.important(TAG, " got device token for push " + gotToken);
		mGotToken = gotToken;
	}
	
	/**
	 * @see StatsManager#setDeviceToken(String)
	 * @see StatsManager#setGotLocation(boolean)
	 * @see StatsManager#getLocation()
	 * @see StatsManager#mGotToken
	 * @see StatsManager#mGotLocation
	 */
	private void checkIfTokenAndLocationAreReadyForPing() {
		// Both flags are cleared before the ping starts, so a later callback on either path does
		// not start a second ping.
		if (mGotLocation && mGotToken)
		{
			mGotLocation = false;
			mGotToken = false;
			doStatsPing();
		}
	}

	
	private void checkIfWeCanSendPingAfterBackgroundReturnAndDoIt(){

        // The first call only stores the current time, so no ping is sent for the first day.
        if (!mSharedPreferences.contains("lastPingRequestDate"))
        {
        	Editor editor = mSharedPreferences.edit();
            editor.putLong("lastPingRequestDate", System.currentTimeMillis());
        	editor.commit();
        } 
        else 
        {
	        long lastRequestTimeInMillis = mSharedPreferences.getLong("lastPingRequestDate", 0);
	        long elapsed = System.currentTimeMillis() - lastRequestTimeInMillis;
	        GBLog.d(TAG, "time for between now and last request" + String.valueOf(elapsed));
	        // More than 24 h (86400000 ms) since the last ping asks for a location again; example:
	        // 25 h gives 90000000 ms, above the limit, and the ping then still needs the token
	        // flag.
	        if (elapsed > 86400000) 
	        	{
	        		getLocation();
	        	}
        }
	}
	/**
	 * These readers return the values last written by saveSessionValues, 0 when absent.
	 */
	private static int getPreviousPageViews()
	{
		return mSharedPreferences.getInt("nbPageViews", 0);
	}

	private static int getPreviousNBSessions()
	{
		return mSharedPreferences.getInt("nbSessions", 0);
	}
	
	private static int getPreviousNBComments()
	{
		return mSharedPreferences.getInt("nbComments", 0);
	}
	
	private static int getPreviousNBSharing()
	{
		return mSharedPreferences.getInt("nbSharings", 0);
	}

	private static long getPreviousSessionTime()
	{
		return mSharedPreferences.getLong("sessionTime", 0);
	}
	
	/**
	 * Runs after a successful ping: clears the sent device fields and zeroes the sent counters,
	 * then saves the reset values.
	 */
	public void initAfterSendingRequest() {
		mUdid = null;
		mDeviceToken = null;
		mBinaryVersion = null;
		mJsonVersion = null;
		mOsVersion = null;
		mDeviceName = null;
		mLanguage = null;
		mCountry = null;
		mCity = null;
		
		mLat = 0;
		mLng = 0;
		
		mTimezone = null;
		mNbComments = 0;
		mNbSharings = 0;

		// Keeps only views counted since the last save; example: saved 10 and in memory 13 leaves
		// 3, and the floor of 0 covers a count that was reloaded lower.
		mNbPageViews = Math.max(0, mNbPageViews - getPreviousPageViews());
		
		if (mSessionStartGregorianCalendar == null)
			mSessionStartGregorianCalendar = new GregorianCalendar();
		
		// Session time restarts from the current foreground span; when not tracking the new
		// calendar is now, which gives about 0.
		mSessionTime = System.currentTimeMillis() - mSessionStartGregorianCalendar.getTimeInMillis();
		mNbSessions = 1;
		mItems.clear();
		
		mGotLocation = false;
		mGotToken = false;
		
		saveSessionValues();
		
		Editor editor = mSharedPreferences.edit();
        // The 24 h check in startTracking now counts from this success.
        editor.putLong("lastPingRequestDate", System.currentTimeMillis());
        editor.commit();
        
        GBLog.d(TAG, "init after request OK");
	}

	private static void setUdidAndDeviceToken() {
		
		if(mSharedPreferences != null)
		{
			// The token defaults to an empty string and the UDID to null when absent.
			mDeviceToken = mSharedPreferences.getString("deviceToken", "");
			mUdid = mSharedPreferences.getString("UDID", null);
		}
	}

	private static void reverseGeocode() {
		
		// Country and city reset on every ping, so a failed lookup sends empty strings.
		mCountry = "";
		mCity = "";
		
		if (mLng != 0 || mLat != 0)
		{
			// Locale.US fixes the language of the returned address fields; only the first of at
			// most one address is used.
			Geocoder geocoder = new Geocoder(GBApplication.getAppContext(), Locale.US);
			
			try {
				List<Address> addrs = geocoder.getFromLocation(mLat,	mLng, 1);
				if (addrs.size() != 0) {
					mCountry = addrs.get(0).getCountryCode();
					mCity = addrs.get(0).getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean getIfStatManagerIsTracking()
	{
		return isTracking;
	}

	public void startTracking() {
		
		isTracking = true;
		
		// Example: background at 100000 ms and resume at 115000 ms gives 15000 > 10000, so a new
		// session is counted; shorter gaps continue the same session.
		if ((mTimeInBackground != 0 &&
			(System.currentTimeMillis()- mTimeInBackground) > 10000)) {
				mNbSessions ++;
		}
		
		// Reloads the counters from the preferences, replacing the in-memory values before the new
		// span starts.
		getDefaultValuesFromLastSession();

		checkIfWeCanSendPingAfterBackgroundReturnAndDoIt();

		mSessionStartGregorianCalendar = new GregorianCalendar();
		mSessionStartGregorianCalendar.setTimeInMillis(System.currentTimeMillis());
		
		GBLog.d(TAG, "is now tracking");
	}

	public void stopTracking() {

		isTracking = false;
		
		// Adds the finished span; the null check covers a stop without a matching start.
		if (mSessionStartGregorianCalendar != null)
			mSessionTime += System.currentTimeMillis() - mSessionStartGregorianCalendar.getTimeInMillis();
		
		mSessionStartGregorianCalendar = null;
		
		saveSessionValues();
		mTimeInBackground = System.currentTimeMillis();
		
		GBLog.d(TAG, "sessionTime "+ String.valueOf(mSessionTime));
		GBLog.d(TAG, "not tracking anymore");
	}
	
	/**
	 * Restores the counters saved by the last session.
	 */
	private void getDefaultValuesFromLastSession()
	{
		Editor editor = mSharedPreferences.edit();        	    	
		editor.putBoolean("isTracking", true);
		editor.commit();
    	
    	mNbComments = mSharedPreferences.getInt("nbComments", 0);
    	mNbSharings = mSharedPreferences.getInt("nbSharings", 0);
    	mNbPageViews = mSharedPreferences.getInt("nbPageViews", 0);
    	mSessionTime = mSharedPreferences.getLong("sessionTime", 0);


		mItems = extractGBItemsFromCache();
		
		GBLog.d(TAG, "preferences extracted");
		
		GBLog.d(TAG, "nbComments: " + String.valueOf(mNbComments));
		GBLog.d(TAG, "nbSharings: " + String.valueOf(mNbSharings));
		GBLog.d(TAG, "nbPageViews: " + String.valueOf(mNbPageViews));  
		GBLog.d(TAG, "sessionTime: " + String.valueOf(mSessionTime));
	}
	
	/**
	 * Writes the counters, including mNbSessions, and then the item list to the disk cache, with
	 * isTracking false.
	 */
	private void saveSessionValues()
	{
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("isTracking", false);
		editor.putInt("nbComments", mNbComments);
		editor.putInt("nbPageViews", mNbPageViews);
		editor.putInt("nbSharings", mNbSharings);
		editor.putLong("sessionTime", mSessionTime);
		editor.putInt("nbSessions", mNbSessions);
    	editor.commit();

    	writeStatsGBitemsToCache();
    	
    	GBLog.d(TAG, "preferences saved");
		GBLog.d(TAG, "nbComments: " + String.valueOf(mNbComments));
		GBLog.d(TAG, "nbSharings: " + String.valueOf(mNbSharings));
		GBLog.d(TAG, "nbPageViews: " + String.valueOf(mNbPageViews)); 
		GBLog.d(TAG, "nbSessions: " + String.valueOf(mNbSessions));
	}
	
	private void writeStatsGBitemsToCache() {
    	
    	// A null list is saved as an empty one, so the cache always holds a list.
    	if (mItems != null)
    		statsCache.saveObject(mItems, "cachedStatsItems");
    	else
    		statsCache.saveObject(new ArrayList<GBItemForStats>(), "cachedStatsItems");
	}
	
	private List<GBItemForStats> extractGBItemsFromCache() {

		@SuppressWarnings("unchecked")
		List<GBItemForStats> items = (List<GBItemForStats>) statsCache.getObject("cachedStatsItems");

		// A missing cache entry gives a new empty list, so mItems is never set to null here.
		if (items == null)
			return new ArrayList<GBItemForStats>();

		return items;
	}
	
	public long getTimeInBackground()
	{
		return mTimeInBackground;
	}
	
	private static void initPingTypeAfterPingRequest(){
		// Passes false, so the stored version code is left as it is.
		StatsManager.getInstance().setPingType(0, false);
	}

	private boolean isAppUpgrade(Context context)
	{
        int curVersionCode=0;
		try {
			PackageInfo info;
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			curVersionCode = info.versionCode;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// The stored default is 0, so a device with no stored version and a real versionCode
		// counts as upgraded; a failed package lookup leaves 0 and gives false.
		int versionCode = mSharedPreferences.getInt("AppVersionCode", 0);

		if (versionCode < curVersionCode)
			return true;
		else
			return false;
	}
	
	private void initPingTypeForStats(Context context) {

		String cacheKey = "pingType";
		// No stored ping type means a first run: type 1, and the current version code is stored.
		if (!mSharedPreferences.contains(cacheKey)) {

			StatsManager.getInstance().setPingType(1, true);
		}
		else if (mSharedPreferences.getInt("pingType", 1) == 0) {

			// A stored 0 becomes 2 after a version rise, else stays 0; a stored 1 or 2 is kept
			// until a server reply with pingType "ok" resets it.
			if (isAppUpgrade(context))
				StatsManager.getInstance().setPingType(2, true);
			else 
				StatsManager.getInstance().setPingType(0, false);
		}
	}

	private void setPingType(int pingType, boolean setAppVersionCode) {

		mPingType = pingType;
 
		Editor prefs = mSharedPreferences.edit();
		prefs.putInt("pingType", pingType);
		// Stores the version code that isAppUpgrade later compares against.
		if (setAppVersionCode) prefs.putInt("AppVersionCode", setAppVersion());
		prefs.commit();
		GBLog.important(TAG, "pingType = "+String.valueOf(pingType));
	}
	
	/**
	 * Copies total, number, promo code, tax and shipping cost out of an order; pricingDetails must
	 * be non-null.
	 */
	public static class OrderStatsInfos implements Serializable {
		
		private double total;
		private String id;
		private String promoCode;
		private double taxAmount;
		private double shippingCost;
		
		public OrderStatsInfos(GBOrder order)
		{
			total = order.total;
			id = order.orderNumber;
			this.taxAmount = 0;
			this.taxAmount = order.pricingDetails.taxAmount;
			this.shippingCost = 0;
			this.shippingCost = order.getShippingCost();
			this.promoCode = order.promoCode; 
		}

		public String getId() {
			return id;
		}
		
		public String getPromoCode() {
			return promoCode;
		}
		
		public double getShippingCost() {
			return shippingCost;
		}
		
		public double getTaxAmount() {
			return taxAmount;
		}

		public double getTotal() {
			return total;
		}
		
	}
	
	/**
	 * Passed to trackItemShared; itemId and sectionId find the item's entry, and the whole object
	 * goes to the external module.
	 */
	public static class SharedStatsItem {
		public String itemId;
		public String itemName;
		public String sectionId;
		public String method;
		public String contentType;
	}

	/**
	 * Fields start empty and false, so an unset search reports no terms and no success.
	 */
	public static class SearchStatsItem {
		public String contentType = "";
		public String searchTerms = "";
		public boolean success = false;
	}
	
	public static interface PingListener {
		public void onPingSuccessful();
		public void onPingFailed();
	}
	
	/**
	 * A known item is removed by the lookup, gets one more view and is re-added at the end; an
	 * unknown one is added as a new entry.
	 */
	public synchronized void checkListAndAddItemForStats(GBItem itemForStats, String sectionTitle, String sectionId)
	{
		GBItemForStats item = getItemIfItAlreadyExistInStatItemsList(itemForStats, sectionId); 
		
		if (item == null)
			mItems.add(new GBItemForStats(itemForStats, sectionId, sectionTitle));
		else {
			item.addItemNbViews();
			mItems.add(item);
		}
		
		// getInstance returns this same object here.
		getInstance().trackEvent("item_detail_view", "Did Appear",  itemForStats.getTitle());
	}
	
	/**
	 * Linear search for the first entry with the same item id and section id; a match is removed
	 * from mItems and returned, so the caller must add it back, and null means empty list or no
	 * match.
	 */
	private GBItemForStats getItemIfItAlreadyExistInStatItemsList(GBItem itemToFind, String sectionId) {
		
		GBLog.v(TAG, "checkItem");
		
		GBItemForStats item = null;
		boolean itemExist = true;
		
		if (mItems.size() == 0)
			return null;
	
		// On cherche l'item.
		for (int i = 0; i < mItems.size() && itemExist; i++)
		{
			if (mItems.get(i).getGBItemId().contentEquals(itemToFind.getId()) && mItems.get(i).getItemSectionId().contentEquals(sectionId))
			{
				// on le retire de la liste
				item = mItems.remove(i);
				itemExist = false;
			}
		}
		
		return item;
		
	}
	
	/**
	 * Same search and removal as the GBItem overload, keyed by a plain item id.
	 */
	private GBItemForStats getItemIfItAlreadyExistInStatItemsList(String itemId, String sectionId) {
		
		GBLog.v(TAG, "checkItem");
		
		GBItemForStats item = null;
		boolean itemExist = true;
		
		if (mItems.size() == 0)
			return null;
	
		// On cherche l'item.
		for (int i = 0; i < mItems.size() && itemExist; i++)
		{
			if (mItems.get(i).getGBItemId().contentEquals(itemId) && mItems.get(i).getItemSectionId().contentEquals(sectionId))
			{
				// on le retire de la liste
				item = mItems.remove(i);
				itemExist = false;
			}
		}
		
		return item;
		
	}
	
	/**
	 * Handle comments.
	 * @param commentedItem
	 */
	public void trackComments(String commentedItem) {
		// Counts every comment, whether or not the item is in mItems.
		mNbComments ++;
		trackEvent("item", "Commented", commentedItem);
		GBLog.d(TAG, "nbComments: " + String.valueOf(mNbComments));
	}

	/**
	 * Handle sharings.
	 * @param sharedStatsItem
	 */
	private void trackSharing(SharedStatsItem sharedStatsItem) {
		// Reached through trackItemShared, which holds the instance lock.
		mNbSharings ++;
		
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated())
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).trackSharingExternalStats(sharedStatsItem);
		
		GBLog.d(TAG, "nbSharings: " + String.valueOf(mNbSharings));
	}

	public ICommerceStatsInterface getCommerceStatsManager() {
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated())
			return ((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).getCommerceStatsManager();
		// Null when the external stats module is off, so callers must check.
		return null;
	}
	
	public void trackEvent(String category, String action, String label)
	{
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated())
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).trackEventExternalStats(category, action, label);
	}
	
	public void trackEventCustomParams(String eventName, HashMap params) {
		
		ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated())
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).trackEventWithCustomParams(eventName, params);
		
	}

	public synchronized void trackItemCommented(String itemId, String sectionId, String itemComment)
	{
		
		// The comment text goes to the external event as its label.
		trackComments(itemComment);
		
		GBItemForStats item = getItemIfItAlreadyExistInStatItemsList(itemId, sectionId);
		
		// Only items already in mItems get their comment count raised.
		if (item != null)
		{
			// On met à jour le nombre de commentaires
			item.addItemNbComments();
			mItems.add(item);
		}
	}

	public synchronized void trackItemShared(SharedStatsItem sharedItem)
	{	
		trackSharing(sharedItem);
		
		GBItemForStats item = getItemIfItAlreadyExistInStatItemsList(sharedItem.itemId, sharedItem.sectionId);
		
		// Only items already in mItems get their sharing count raised.
		if (item != null)
		{
			// On met à jour le nombre de shares
			item.addItemNbSharings();
			mItems.add(item);
		}
	}

	public void trackPageView(String pageTitle) {
		trackPageView(pageTitle, null);
	}
		
	public void trackPageView(String pageTitle, String sectionId) {
	    // The page-view counter grows on every call, even when the view is not passed on.
	    mNbPageViews ++;

	    // "Section" is replaced by the root first section's title and dropped when it equals the
	    // last title passed on; another page in between lets the next root view through.
	    if(pageTitle != null && pageTitle.equals("Section")) {
	    	pageTitle = Settings.getGbsettingsSectionsTitle(BrowsingSettings.getRootFirstSectionSectionId());
	
	    	if(mTrackRootPageViewed.equals(pageTitle)) return;
	    }

	    // Stores every title passed on, or an empty string for null.
	    mTrackRootPageViewed = pageTitle != null ? pageTitle : "";

	    ExternalStatsModuleManager externalStatsModuleManager= ExternalStatsModuleManager.INSTANCE;
		if(externalStatsModuleManager.isModuleActivated()){
			((IExternalStatsModuleInterface) externalStatsModuleManager.getBridgeImplementation()).trackPageView(pageTitle, sectionId);		
		}

		
	}

	public void trackPageViewForSectionId(String sectionId) {
		// Looks up the title from the section id and sends no section id.
		trackPageView(Settings.getGbsettingsSectionsTitle(sectionId), null);
	}
	
	public synchronized void trackItemFavorite(GBItem itemToAdd, String sectionId, String sectionTitle)
	{
		// As in checkListAndAddItemForStats, a found entry is removed and re-added at the end with
		// one more favorite.
		GBItemForStats item = getItemIfItAlreadyExistInStatItemsList(itemToAdd, sectionId); 
		
		if (item == null)
			item = new GBItemForStats(itemToAdd, sectionId, sectionTitle);
		
		item.addItemNbFavorites();
		
		mItems.add(item);
	}

	/**
	 * The device's UDID, kept in the stats preferences since the first start.
	 */
	public String getDeviceUdid() {
		// mUdid is filled only during a ping and cleared after it, so this reads the preference
		// instead.
		return mSharedPreferences.getString("UDID", null);
	}
}
