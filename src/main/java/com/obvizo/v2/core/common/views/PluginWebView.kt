/*
 * Hosts HTML plugin pages in a WebView and bridges them to native features. Pages reach native
 * code in two ways. They can navigate to URLs, which interpretUrl routes by scheme and prefix, or
 * they can call the gbPostInterface object exposed to JavaScript; each feature is gated by a flag
 * in the PluginParams held in pluginSettings. Results go back through loadUrl with javascript:
 * URLs that call page functions such as gbCallback or the gbDidSuccess/gbDidFail family, posted to
 * the view's thread when they start elsewhere. HTML passed to loadData or loadDataWithBaseURL is
 * rewritten to carry the toolkit script, device info and the _GB navigation object. onPageFinish,
 * onResume and onPause drive the page's load and appear/disappear hooks. init must run before any
 * URL is interpreted, because pluginSettings is lateinit and supplies the section id and access
 * flags.
 */
package com.obvizo.v2.core.common.views

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.provider.MediaStore
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.obvizo.v2.CommonConstants
import com.obvizo.v2.GBApplication
import com.obvizo.v2.R
import com.obvizo.v2.core.common.activities.RootActivity
import com.obvizo.v2.core.common.music.MusicService
import com.obvizo.v2.core.common.utils.ActivityResultManager
import com.obvizo.v2.core.common.utils.CustomWebChromeClient
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.IntentUtils
import com.obvizo.v2.core.common.utils.PermissionsUtils
import com.obvizo.v2.core.common.utils.PrintUtils
import com.obvizo.v2.core.common.utils.TimeoutableLocationListener
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.common.utils.ui.ImageUtils
import com.obvizo.v2.core.common.utils.ui.UiUtils
import com.obvizo.v2.core.common.views.buttons.GBButton
import com.obvizo.v2.core.data.content.DataManager
import com.obvizo.v2.core.data.content.PluginFilesManager
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.core.data.links.GBLinkContextBundle
import com.obvizo.v2.core.data.links.GBLinksManager
import com.obvizo.v2.core.html.PluginConstants
import com.obvizo.v2.core.html.PluginConstants.GBGetMediaSource
import com.obvizo.v2.core.html.PluginConstants.GBGetMediaType
import com.obvizo.v2.core.html.fragments.CustomClassicFragment
import com.obvizo.v2.core.html.helpers.PluginLinkHelper
import com.obvizo.v2.core.html.helpers.PluginRequestHelper
import com.obvizo.v2.core.html.helpers.PluginStorageHelper
import com.obvizo.v2.core.html.helpers.PluginUserHelper
import com.obvizo.v2.core.html.network.HttpRequestAsyncTask
import com.obvizo.v2.core.html.network.PluginHttpRequestAsyncTask
import com.obvizo.v2.core.html.utils.PluginParams
import com.obvizo.v2.core.html.utils.PluginUtils
import com.obvizo.v2.core.users.data.GBApiUserHelper
import com.obvizo.v2.core.users.data.GBApiUserHelper.UserEventType
import com.obvizo.v2.core.users.data.GBAppUser
import com.obvizo.v2.data.Settings
import com.obvizo.v2.data.SettingsConstants
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Needs an Activity context: the activity property casts context at construction, and later code
 * casts it to LifecycleOwner and RootActivity, so any other context throws ClassCastException at
 * those points.
 */
class PluginWebView : ObservableWebView, LifecycleObserver,
        TimeoutableLocationListener.GeolocationListener,
        PluginHttpRequestAsyncTask.PluginHttpRequestCallback {

    /**
     * Name under which gbPostInterface is exposed to page scripts, so pages call
     * Android.post(...). The setter is private, so only this class can change it, and
     * getJavascriptInterfacesNames reads the same value.
     */
    companion object {
        var GBPOST_JAVASCRIPT_INTERFACE_NAME = "Android"
            private set
    }

    private val TAG = "PluginWebView"

    /**
     * Time in milliseconds (10 s) handed to TimeoutableLocationListener with each location request
     * started by startLocation.
     */
    private val LOCATION_TIMEOUT: Long = 10000

    /**
     * Set when the page has finished loading. onResume checks it to decide whether to send
     * gb.onappear again, and manageOnPageFinished needs it together with mShouldSendOnAppear.
     */
    private var mPageFinishedLoading = false
    /**
     * One-shot flag set by onPageFinish and cleared by manageOnPageFinished once the load scripts
     * are sent. gb.onload and gbPluginDidLoad therefore go out once per finished page, even though
     * onResume also calls manageOnPageFinished.
     */
    private var mShouldSendOnAppear = false

    /**
     * Capture specific object
     */
    private var mCapturedImageURI: Uri? = null

    /**
     * Location specific object
     */
    private var locationManager: LocationManager? = null

    /**
     * Params
     */
    private lateinit var pluginSettings: PluginSettings

    /**
     * GBHref
     */
    private var gbHref: String? = null
    /**
     * Overrides the href sent in _GB; getGbHref falls back to the app base URL plus the section's
     * rewrite URL when this is null or empty. The value is read when scripts are built, so it
     * takes effect on the next data load or page finish.
     */
    fun setGbHref(gbHref: String) {
        this.gbHref = gbHref
    }


    /**
     * Params passed from pushPlugin to fragment
     */
    private var pageParams: Map<String, Any>? = null
    /**
     * Copied key by key into the params object of _GB by getGbNavigationParams; null sends an
     * empty params object.
     */
    fun setPageParams(pageParams: Map<String, Any>?) {
        this.pageParams = pageParams
    }

    /**
     * Observers
     */
    private var mUserEventTypeObserver: Observer<UserEventType>? = null
    /**
     * Last user event seen by the observer. It is seeded from GBApiUserHelper before observing, so
     * the value LiveData replays on registration does not fire a login or logout hook.
     */
    private var mUserEventType: UserEventType = UserEventType.UNKNOWN
    /**
     * Observer for user profile updates, kept in a field so observeUserEvents registers it only
     * once.
     */
    private var mUserUpdatedObserver: Observer<Boolean>? = null

    /**
     * Configuration passed to init. Defaults are an empty section id, subsection index -1, and
     * PluginParams with every method enabled through setAllMethodsAccess(true). A null sectionId
     * is read as an empty string by getSectionId.
     */
    data class PluginSettings(
            val sectionId: String? = "",
            val subsectionIndex: Int = -1,
            val pluginParams: PluginParams = PluginParams().apply { setAllMethodsAccess(true) } // Plugin params defining which methods are accessible.
    )

    /**
     * JPEG quality (Bitmap.compress scale 0-100) for the first compression of a picked image;
     * loadImageToWebView lowers it in steps of 5 when the result is too large.
     */
    private val IMAGE_COMPRESS_QUALITY = 80


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Audio
     */
    private var mMediaBrowser: MediaBrowserCompat? = null
    /**
     * Callbacks for the MediaBrowserCompat built in init. On connection the controller is
     * registered on the activity, where getPlayingLivePLusSectionParams later looks it up. A
     * connection failure or a RemoteException shows the localized error title as a toast.
     */
    private val mConnectionCallback: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            try {
                context.let {
                    val mediaController = MediaControllerCompat(it, mMediaBrowser!!.sessionToken)
                    // Registering the controller on the activity is what lets
                    // MediaControllerCompat.getMediaController(activity) find it later.
                    MediaControllerCompat.setMediaController(activity, mediaController)
                }
            } catch (e: RemoteException) {
                Toast.makeText(context, Languages.getErrorTitle(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onConnectionFailed() {
            Toast.makeText(context, Languages.getErrorTitle(), Toast.LENGTH_SHORT).show()
        }

        override fun onConnectionSuspended() {
            // Clearing the activity's controller makes getMediaController return null, so the
            // playing-live query reports an empty string until the browser reconnects.
            MediaControllerCompat.setMediaController(activity, null)
        }
    }

    /**
     * Cast once at construction. Property initializers run after the WebView super constructor, so
     * context is already set here.
     */
    private val activity: Activity = context as Activity

    /**
     * Init WebView
     */
    fun init(pluginSettings: PluginSettings) {
        // Stored first because the calls below, and every later read of getSectionId or
        // pluginParams, use this lateinit property.
        this.pluginSettings = pluginSettings

        // Zoom is set per section: pinch zoom is enabled while the on-screen zoom buttons stay
        // hidden.
        if (Settings.getGbsettingsSectionsWebviewzoomenabled(pluginSettings.sectionId)) {
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);
        }

        // Android makes an object added here visible only to pages loaded after the call, so init
        // has to run before the first load for pages to see the post bridge.
        addJavascriptInterface(gbPostInterface(activity), GBPOST_JAVASCRIPT_INTERFACE_NAME)
        // Lets plugin pages start audio or video without a user tap.
        getSettings().mediaPlaybackRequiresUserGesture = false

        // Prepares a browser for MusicService; the connection callback above then registers a
        // media controller on the activity.
        mMediaBrowser = MediaBrowserCompat(context,
                ComponentName(context, MusicService::class.java),
                mConnectionCallback,
                null)

        // Registers the login, logout and update observers. Each is guarded by a null check on its
        // field, so calling init twice does not register them twice.
        observeUserEvents()
        setWebChromeClient(CustomWebChromeClient())
    }

    /**
     * Get all JS interfaces names linked to the WebView
     */
    fun getJavascriptInterfacesNames(): ArrayList<String> {
        // Returns the one interface name registered in init.
        return arrayListOf(
                GBPOST_JAVASCRIPT_INTERFACE_NAME
        )
    }

    /**
     * Call when url are reached, often from the WebViewClient.
     */
    fun interpretUrl(urlFromWebview: String): Boolean {
        // Routes a URL the page navigated to and returns true when it was handled natively or
        // handed off. It returns false in three cases: a local PDF not listed in the section's
        // files, a local non-HTML asset, and an http link when the section disables the custom
        // browser. Matching uses the decoded url, but some branches pass the raw urlFromWebview
        // on.
        var url: String = urlFromWebview

        try {
            // Decoded once. On malformed percent escapes the exception is logged and the URL is
            // used as it came.
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            GBLog.e(TAG, "Impossible to decode URL", e)
        } catch (e: IllegalArgumentException) {
            GBLog.e(TAG, "Impossible to decode URL", e)
        }

        val isFileScheme = url.startsWith("file://")

        if (isFileScheme) {

            // A local PDF is matched against the section's "files" list by its path after the
            // plugin base URL. The first entry containing that relative path is opened natively.
            if (url.endsWith(".pdf")) {
                for (fileUrl in Settings.getArrayStringValuesFromJson(Settings.getGbsettingsSections(getSectionId()), "files")) {
                    // replaceFirst treats the base URL as a regex, so characters such as '.' in it
                    // match any character.
                    val relativeDocUrl = url.replaceFirst(PluginFilesManager.getInstance().getPluginsBaseUrl(getSectionId()).toRegex(), "")
                    if (fileUrl.contains(relativeDocUrl)) {
                        PluginFilesManager.getInstance().openPDFFile(activity, fileUrl)
                        return true
                    }
                }
                return false
            }

            if (!url.contains(PluginFilesManager.getInstance().getPluginsBaseUrl(getSectionId()) + "/") &&
                    url.endsWith(".html").not()) {

                url = Settings.getBaseUrl() + url.replace("file://", "")
            } else {

                val urlSplit = url.split("\\?".toRegex(), 2).toTypedArray()

                var page = urlSplit[0]
                val tmp = page.split("/").toTypedArray()
                page = tmp[tmp.size - 1]

                val tmpAgain = page.split(".").toTypedArray()
                // A last segment with an extension other than html, such as a script, image or
                // stylesheet, returns false so the WebView loads the local file. A segment with no
                // dot counts as a page.
                if (page.contains(".") && tmpAgain[tmpAgain.size - 1] != "html") {
                    return false
                }

                val params = if (urlSplit.size > 1) "?" + urlSplit[1] else ""

                url = Settings.getBaseUrl() + "/" +
                        Settings.getGbsettingsSectionRewritedurl(getSectionId()) + "/" +
                        page + params
            }

            // The rebuilt http URL goes through the internal link manager, then the in-app browser
            // or the system viewer.
            checkInternalLink(url)

        } else if (url.startsWith("intent://")) {
            IntentUtils.processIntentUri(activity, url)
        } else {

            // Each branch below needs its PluginParams flag. A URL whose flag is off falls through
            // to later branches and finally to checkInternalLink. openExternal is given the
            // undecoded URL.
            if (pluginParams.BROWSER_ACCESS && url.startsWith("obvizo://openExternal")) {
                PluginLinkHelper.startExternalBrowser(activity, urlFromWebview)
            } else if (pluginParams.OPEN_PDF_ACCESS && url.endsWith(".pdf") && (Utils.isDocEmbedded(url).not())) {
                if (Utils.isDocEmbedded(getUrl())) {
                    IntentUtils.doActionView(activity, url)
                } else {
                    loadUrl("http://docs.google.com/gview?embedded=true&url=$url")
                }
            } else if (pluginParams.BROWSER_ACCESS && url.startsWith("http")) {

                // Remote links go to the internal link manager first. Only unclaimed ones open the
                // custom browser, or return false when the section disables it.
                if (!GBLinksManager.instance().processInternalLink(url, GBLinkContextBundle.createWebviewContext(activity, url, getSectionId()))) {

                    if (Settings.getGbsettingsSectionsDisablecustombrowser(getSectionId())) {
                        return false
                    } else {
                        PluginLinkHelper.startCustomBrowser(activity, url, getSectionId())
                    }
                }
            } else if (pluginParams.GOOGLEPLAY_ACCESS && url.contains("market://")) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else if (pluginParams.MAIL_ACCESS && url.startsWith("mailto:")) {
                PluginLinkHelper.startMail(activity, urlFromWebview)
            } else if (pluginParams.TEL_ACCESS && url.startsWith("tel:")) {
                PluginLinkHelper.startTel(activity, url)
            } else if (pluginParams.SMS_ACCESS && url.startsWith("smsto:")) {
                PluginLinkHelper.startSMSTo(activity, url)
            } else if (pluginParams.SMS_ACCESS && url.startsWith("sms:")) {
                PluginLinkHelper.startSMS(activity, url)
            } else if (pluginParams.MAPS_ACCESS && url.startsWith("obvizo://maps")) {
                PluginLinkHelper.startMap(activity, url)
            } else if (pluginParams.OPENAPP_ACCESS && url.startsWith("obvizo://openapp")) {
                PluginLinkHelper.startApp(activity, url, getSectionId())
            } else if (pluginParams.GOTOSECTION_ACCESS && url.startsWith("obvizo://gotosection")) {
                PluginLinkHelper.startSection(activity, url, getSectionId())
            } else if (pluginParams.LOCATION_ACCESS && url.startsWith("obvizo://getlocation")) {
                startLocation()
            } else if (pluginParams.NAVIGATION_PUSH_ACCESS && url.startsWith("obvizo://navigate.push")) {
                goPush(url, extractParams(url))
            } else if (pluginParams.NAVIGATION_MODAL_ACCESS && url.startsWith("obvizo://navigate.modal")) {
                goModal(url, extractParams(url))
            } else if (pluginParams.NAVIGATION_BACK_ACCESS && url.startsWith("obvizo://navigate.back")) {
                onBackClicked()
            } else if (pluginParams.MEDIA_ACCESS && url.startsWith("obvizo://getmedia")) {
                getMedia(url)
            } else if (pluginParams.GET_PREFERENCES_ACCESS && url.startsWith("obvizo://getpreference")) {
                getPreferences(url)
            } else if (pluginParams.SET_PREFERENCES_ACCESS && url.startsWith("obvizo://setpreference")) {
                setPreferences(url)
            } else if (pluginParams.HTTPREQUEST_ACCESS && url.startsWith("obvizo://request")) {
                // The undecoded URL is passed, so the url parameter is decoded once inside
                // startHttpRequest; params are empty on this route.
                startHttpRequest(urlFromWebview, "")
            } else if (pluginParams.GET_REACHABILITY_ACCESS && url.startsWith("obvizo://getreachability")) {
                getReachability()
            } else if (pluginParams.ALERT_ACCESS && url.startsWith("obvizo://alert")) {
                showAlert(url)
            } else if (pluginParams.PRINT_ACCESS && url.startsWith("obvizo://print")) {
                PrintUtils.createPrintJob(activity, this)
            } else if (pluginParams.SHARE_ACCESS && url.startsWith("obvizo://share")) {
                share(url)
            } else if (pluginParams.CREATE_SECTION_ACCESS && url.startsWith("obvizo://createsection")) {
                PluginLinkHelper.createSection(activity, url, getSectionId())
            } else if (pluginParams.GET_TIMEZONE_OFFSET && url.startsWith("obvizo://gettimezoneoffset")) {
                getTimezoneOffset()
            } else if (pluginParams.GET_PLAYING_LIVE_SECTION_ACCESS && url.startsWith("obvizo://getplayingliveplussectionparams")) {
                getPlayingLivePLusSectionParams()
            } else if (pluginParams.GET_USER_INFO && url.startsWith("obvizo://getuser")) {
                getUserInfos()
            } else {
                // Unknown schemes, and links whose access flag is off, reach the internal link
                // handler with the undecoded URL.
                checkInternalLink(urlFromWebview)
            }
        }
        return true
    }

    /**
     * Access flags for every gated feature; reading it before init throws because pluginSettings
     * is lateinit.
     */
    private val pluginParams: PluginParams get() = pluginSettings.pluginParams

    /**
     * Interpret internal links
     */
    private fun checkInternalLink(url: String?) {

        try {
            // Tries the internal link manager first, then the in-app browser for valid URLs, then
            // the system ACTION_VIEW for anything else. Any exception is logged and swallowed, so
            // a failing link does not crash the page.
            if (!GBLinksManager.instance().processInternalLink(url, GBLinkContextBundle.createWebviewContext(activity, url, getSectionId()))) {
                if (URLUtil.isValidUrl(url)) {
                    IntentUtils.startInternalBrowser(activity, url, getSectionId())
                } else {
                    IntentUtils.doActionView(activity, url)
                }
            }
        } catch (e: Exception) {
            GBLog.e(TAG, "problem on checking internal link", e)
        }
    }

    /**
     * Returns the value of a postparams=... pair with single quotes turned into double quotes, so
     * pages can write JSON in a URL as {'a':1}. The pair must follow an '&':
     * page=x&postparams={'a':1} yields {"a":1}. As the first query item, the piece still carries
     * the '?' prefix and does not match. Returns an empty string when the pair is absent.
     */
    private fun extractParams(url: String): String {
        val params = url.split("&")

        for (param in params) {
            val p = param.split("=", limit = 2);
            if (p.size > 1 && p[0].equals("postparams", ignoreCase = true)) {
                return p[1].replace("'", "\"")
            }
        }

        return ""
    }

    /**
     * The loaded html always goes through getFinalData() so that the plugin scripts are injected.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Every HTML string loaded as data is rewritten by getFinalData; URLs loaded with loadUrl
        // bypass it.
        super.loadData(getFinalData(data), mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, getFinalData(data), mimeType, encoding, historyUrl)
    }


    /**
     * Makes the `/docs/` paths absolute and injects the `GBJSTK.js` script, the user info script
     * and the navigation params script into the html.
     */
    private fun getFinalData(data: String): String {

        // Dynamic path for tags like
        // <link rel="stylesheet" href="/docs/css/docs.css"><script type="text/javascript" src="/docs/js/docs.js"></script>
        var finalData = data.replace("\"/docs/", "\"${GBLinksManager.getAppBaseURL()}/docs/")

        // The toolkit script is added once. It goes right after <head> when that tag exists,
        // otherwise it is prepended to the document.
        if (!finalData.contains("GBJSTK.js")) {
            val GBDJSCode = "<script type=\"text/javascript\" src=${PluginFilesManager.getInstance().getGBJSTKFilePath()}></script>"

            finalData = if (finalData.contains("<head>")) {
                finalData.replaceFirst("<head>", "<head>$GBDJSCode")
            } else {
                "$GBDJSCode$finalData"
            }
        }


        // The device info script goes before </head>. A document without </head> gets neither this
        // nor the navigation script, since replaceFirst finds nothing to replace.
        val gbUserScript = "<script>${getGbUserInfoScript()}</script>"
        if (!finalData.contains(gbUserScript)) {
            finalData = finalData.replaceFirst("</head>", "$gbUserScript</head>")
        }

        // Remove an already present navigation params script.
        val regexForPHP = "(<script>javascript: _GB =)(.*?)(</script>)"
        // The injected navigation script starts with "javascript: _GB =", which JavaScript parses
        // as a label followed by an assignment. Removing the first earlier copy keeps a single _GB
        // definition when already processed HTML is loaded again. The lazy .*? does not match
        // across line breaks.
        finalData = finalData.replaceFirst(regexForPHP.toRegex(), "")

        val gbNavigationParams = "<script>${getGbNavigationParams()}</script>"
        if (!finalData.contains(gbNavigationParams)) {
            finalData = finalData.replaceFirst("</head>", "$gbNavigationParams</head>")
        }

        return finalData
    }

    /**
     * Start location when the page asks for it
     */
    private fun startLocation() {
        // Does nothing when the geolocation module is off, so the page gets no callback.
        if (GBGeolocModuleManager.getInstance().isModuleActivated) {

            val geolocModule = GBGeolocModuleManager.getInstance().getBridgeImplementation() as IGeolocModuleInterface

            // Without foreground permission, asks for it and re-enters startLocation when granted;
            // a denial reports a failure to the page.
            if (geolocModule.isForegroundPermissionGranted == false) {
                geolocModule.requestLocationPermission(activity) {
                    if (!it) {
                        onLocationFailed("Location permission not granted")
                    } else {
                        startLocation()
                    }
                }
                return
            }

            // locationManager doubles as an in-flight marker: while it is set, new requests are
            // ignored. onLocationChanged and onLocationFailed reset it to null.
            if (locationManager == null) {
                locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val locationListener = TimeoutableLocationListener(locationManager!!, LOCATION_TIMEOUT, this)

                try {
                    // GPS and network providers, when enabled, both feed the same listener.
                    // Minimum time 0 and distance 0 ask for updates as fast as the providers give
                    // them.
                    if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
                    }
                    if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
                    }
                } catch (e: SecurityException) {
                    // Thrown when the permission is missing at request time despite the check
                    // above.
                    onLocationFailed("Location permission not granted")
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Cleared first so the next getlocation request starts a new lookup.
        locationManager = null

        // Posted so loadUrl runs on the view's thread. Coordinates are sent as strings, as in
        // gbDidSuccessGetLocation('48.85', '2.35').
        post {
            val javascript = String.format("javascript:gbDidSuccessGetLocation('%s', '%s');", location.latitude.toString(), location.longitude.toString())
            loadUrl(javascript)
        }
    }

    override fun onLocationFailed(Error: String?) {
        locationManager = null

        post {
            // The error text is inserted as it is between single quotes.
            val javascript = String.format("javascript:gbDidFailGetLocation('%s');", Error)
            loadUrl(javascript)
        }
    }

    /**
     * Callback when HTTPREQUEST asynctask success.
     */
    override fun didHttpRequestSuccess(successCallback: String, response: String?) {
        // Called back from the gbrequest helper. A response that is not a JSON object becomes {}.
        // For example, callback cb1 with body {"a":1} gives gbCallback('cb1',[{"a":1}]).
        GBLog.v(TAG, "didHttpRequestSuccess")
        post {
            val jsonResponse = try {
                JSONObject(response)
            } catch (e: JSONException) {
                // response given is not a json
                JSONObject()
            }

            val script = "javascript: gbCallback('$successCallback',[$jsonResponse]);"

            loadUrl(script)
        }
    }

    /**
     * Callback when HTTPREQUEST asynctask fail.
     */
    override fun didHttpRequestFail(errorCallback: String, errorCode: Int, response: String?) {
        GBLog.v(TAG, "didHttpRequestFail")
        post {
            val jsonResponse = try {
                JSONObject(response)
            } catch (e: JSONException) {
                // response given is not a json
                JSONObject()
            }

            // The error form puts the status code before the body: code 404 with a non-JSON body
            // gives gbCallback('cb1',[404, {}]).
            val script = "javascript: gbCallback('$errorCallback',[$errorCode, $jsonResponse]);"

            loadUrl(script)
        }
    }

    /**
     * PROXY
     */
    inner class gbPostInterface(private val mContext: Context) {

        /**
         * Entry point for page scripts through Android.post(url, params). JavascriptInterface
         * methods run on a WebView background thread, so navigation and request work is posted to
         * the view's thread. The gbrequest and storage branches call their helpers directly, and
         * results come back through didHttpRequestSuccess/Fail or getGbCallback, which post
         * themselves. Branches using params!! throw NullPointerException when the page passes
         * null. URLs matching no enabled branch are ignored.
         */
        @JavascriptInterface
        fun post(url: String, params: String?) {

            if (pluginParams.NAVIGATION_PUSH_ACCESS && url.startsWith("obvizo://navigate.push")) {
                this@PluginWebView.post { goPush(url, params) }
            } else if (pluginParams.NAVIGATION_MODAL_ACCESS && url.startsWith("obvizo://navigate.modal")) {
                this@PluginWebView.post { goModal(url, params) }
            } else if (pluginParams.NAVIGATION_BACK_ACCESS && url.startsWith("obvizo://navigate.back")) {
                this@PluginWebView.post { onBackClicked() }
            } else if (pluginParams.HTTPREQUEST_ACCESS && url.startsWith("obvizo://request")) {
                this@PluginWebView.post { startHttpRequest(url, params ?: "") }
            } else if (pluginParams.HTTPREQUEST_ACCESS && url.startsWith("obvizo://gbrequest")) {
                PluginRequestHelper.startGbHttpRequest(params!!, this@PluginWebView)
            } else if (pluginParams.GET_PREFERENCES_ACCESS && url.startsWith("obvizo://gbgetstorageitem")) {
                // Storage helpers receive the interface's context cast to Activity, which is the
                // activity passed in init.
                val storageResult = PluginStorageHelper.getStorageItem(mContext as Activity, params!!)
                getGbCallback(storageResult)
            } else if (pluginParams.GET_PREFERENCES_ACCESS && url.startsWith("obvizo://gbgetstoragekeys")) {
                val storageResult = PluginStorageHelper.getAllStorageKeys(mContext as Activity, params!!)
                getGbCallback(storageResult)
            } else if (pluginParams.SET_PREFERENCES_ACCESS && url.startsWith("obvizo://gbsetstorageitem")) {
                PluginStorageHelper.setStorageItem(mContext as Activity, params!!)
            } else if (pluginParams.SET_PREFERENCES_ACCESS && url.startsWith("obvizo://gbremovestorageitem")) {
                PluginStorageHelper.removeStorageItem(mContext as Activity, params!!)
            } else if (pluginParams.SET_PREFERENCES_ACCESS && url.startsWith("obvizo://gbclearstorage")) {
                PluginStorageHelper.clearStorage(mContext as Activity)
            } else if (pluginParams.GET_USER_INFO && url.startsWith("obvizo://gbgetcurrentuser")) {
                PluginUserHelper.getCurrentUser(mContext as Activity, params!!, this@PluginWebView::getUserGbCallback)
            }
        }

        @JavascriptInterface
        fun getPlayingLivePLusSectionParams(): Unit? {
            this@PluginWebView.post { this@PluginWebView.getPlayingLivePLusSectionParams() }
            return Unit
        }

        // ACTIONS
        @JavascriptInterface
        fun goBack() {
            this@PluginWebView.post { this@PluginWebView.onBackClicked() }
        }

        @JavascriptInterface
        fun goModal(url: String?, params: String?) {
            // Null arguments are replaced by empty strings before posting to the view's thread.
            this@PluginWebView.post { this@PluginWebView.goModal(url ?: "", params ?: "") }
        }

        @JavascriptInterface
        fun goPush(url: String?, params: String?) {
            this@PluginWebView.post { this@PluginWebView.goPush(url ?: "", params ?: "") }
        }
    }

    /**
     * Get Timezone offset in minutes
     */
    private fun getTimezoneOffset() {

        // Offset in minutes east of UTC, daylight saving included. For example, ZONE_OFFSET 3 600
        // 000 ms plus DST_OFFSET 3 600 000 ms gives 7 200 000 / 60 000 = 120. The sign is the
        // opposite of JavaScript's Date.getTimezoneOffset.
        val script = "javascript:gbDidSuccessGetTimezoneOffset('%s');".format(Calendar.getInstance().let { it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET) } / 60000)
        loadUrl(script)
    }

    /**
     * A null section id reads as an empty string, which keys preferences as _key.
     */
    private fun getSectionId(): String {
        return pluginSettings.sectionId ?: ""
    }

    private fun getSubSectionIndex(): Int {
        return pluginSettings.subsectionIndex
    }

    /**
     * GET USER AND USER_STATE
     */
    private fun observeUserEvents() {

        // Runs once per instance because of the null check.
        if (mUserEventTypeObserver == null) {
            mUserEventType = GBApiUserHelper.getUserEventType()

            // Only a change away from the last seen state fires a hook, so LOGGEDIN followed by
            // LOGGEDIN sends nothing the second time. The state is stored on each delivery.
            mUserEventTypeObserver = Observer<UserEventType> {
                if (it == UserEventType.LOGGEDOUT && mUserEventType != it) {
                    post { loadUrl("javascript: gb.user.onlogout()") }
                } else if (it == UserEventType.LOGGEDIN && mUserEventType != it) {
                    post { loadUrl("javascript: gb.user.onlogin()") }
                }
                mUserEventType = it
            }
            // Observed with the activity as lifecycle owner, so LiveData stops delivering once the
            // activity is destroyed.
            GBApiUserHelper.getUserEventLiveData().observe(context as LifecycleOwner, mUserEventTypeObserver!!)
        }


        if (mUserUpdatedObserver == null) {
            mUserUpdatedObserver = object : Observer<Boolean> {
                // Skips the first delivery, which LiveData replays on registration, so only later
                // updates call gb.user.onupdate.
                private var ignoreObserver = true
                override fun onChanged(userUpdated: Boolean) {
                    if (userUpdated && !ignoreObserver) {
                        post { loadUrl("javascript: gb.user.onupdate()") }
                    }
                    ignoreObserver = false
                }
            }

            GBAppUser.instance().onUserUpdateLiveData().observe(context as LifecycleOwner, mUserUpdatedObserver!!)
        }
    }

    /**
     * Get user infos
     */
    private fun getUserInfos() {

        // Either user flavour counts. Single quotes in the JSON are escaped so it fits inside the
        // '...' argument, turning O'Neil into O\'Neil. Otherwise the failure callback gets an
        // empty string.
        val javascript: String = if (GBAppUser.instance().isValidClassicUser || GBAppUser.instance().isValidClassicUserV3) {

            val jsonUser = PluginUserHelper.getUserJson().toString()
            String.format("javascript:gbDidSuccessGetUser('%s');", jsonUser.replace("'", "\\'"))

        } else {
            String.format("javascript:gbDidFailGetUser('%s');", "")
        }

        loadUrl(javascript)
    }

    /**
     * Progress-driven variant: the flags are set only when progress is 100, and gb.onappear is
     * sent either way.
     */
    fun onPageFinish() {

        mPageFinishedLoading = progress == 100
        mShouldSendOnAppear = progress == 100
        manageOnPageFinished()

        loadUrl("javascript:gb.onappear();")
    }

    /**
     * Fragment variant: marks the page finished. When the fragment is not resumed, the load
     * scripts are left for onResume to send through manageOnPageFinished.
     */
    fun onPageFinish(frg: Fragment) {

        mPageFinishedLoading = true
        mShouldSendOnAppear = true

        if (frg.isResumed) {
            manageOnPageFinished()
            loadUrl("javascript:gb.onappear();")
        }
    }

    /**
     * Sends, in this order, the device info, the _GB navigation object, gb.onload and
     * gbPluginDidLoad, so the page's load hooks can read gbUserInfo and _GB. It needs both flags,
     * and clearing mShouldSendOnAppear turns later calls into no-ops until the next finish.
     */
    private fun manageOnPageFinished() {
        if (mPageFinishedLoading && mShouldSendOnAppear) {
            setGbUserInfo()

            // getGbNavigationParams already returns a javascript: URL, so it is loaded directly
            // here, while getFinalData wraps the same text in a script tag.
            loadUrl(getGbNavigationParams())

            loadUrl("javascript:gb.onload();")
            loadUrl("javascript:gbPluginDidLoad();")
            mShouldSendOnAppear = false
        }
    }

    /**
     * gbViewWillAppear is sent at once and gbViewDidAppear about 500 ms later on the main thread.
     * The coroutine scope is created here and is not cancelled by this class.
     */
    override fun onResume() {
        super.onResume()

        loadUrl("javascript:gbViewWillAppear();")

        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                loadUrl("javascript:gbViewDidAppear();")
            }
        }

        // Sends pending load scripts if the page finished while the view was paused, then repeats
        // gb.onappear on each resume of a loaded page.
        manageOnPageFinished()

        if (mPageFinishedLoading) {
            loadUrl("javascript:gb.onappear();")
        }
    }

    override fun onPause() {

        // Both disappear hooks are queued before WebView.onPause runs.
        loadUrl("javascript:gbViewWillDisappear();")
        loadUrl("javascript:gbViewDidDisappear();")

        super.onPause()
    }


    /********************************************************
     ************************* Local methods ****************
     ********************************************************
     */

    private fun getPreferences(url: String) {

        // The key is pulled from the query with a regex; a missing key sends no callback at all.
        val key = PluginUtils.findParam(url, ".*[?&]key=([^&]+)", "")

        if (Utils.isStringValid(key)) {
            // Keys are scoped by section, so sections do not share values: section 12 with key
            // color stores under 12_color.
            val formatKey = "%s_%s".format(getSectionId(), key)
            // One preferences file per sandbox prefix; setPreferences writes to the same file
            // name.
            val preferences = activity.getSharedPreferences(GBApplication.getSandboxDirPrefix() + "preferences_name", Context.MODE_PRIVATE)
            val value: String = preferences.getString(formatKey, "") ?: ""
            getPreferenceDidSuccess(key, value)
        }
    }

    private fun setPreferences(url: String) {

        val key: String = PluginUtils.findParam(url, ".*[?&]key=([^&]+)", "")
        val value: String = PluginUtils.findParam(url, ".*[?&]value=([^&]+)", "")

        // Key and value must both pass Utils.areStringValid; otherwise nothing is stored and the
        // page is not told.
        if (Utils.areStringValid(key, value)) {
            val formatKey = "%s_%s".format(getSectionId(), key)
            val pref = activity.getSharedPreferences(GBApplication.getSandboxDirPrefix() + "preferences_name", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putString(formatKey, value)
            // commit writes to disk synchronously before returning.
            editor.commit()
        }
    }

    /**
     * Turns a storage helper result into a gbCallback call. A null result sends nothing, so the
     * page's callback does not fire.
     */
    private fun getGbCallback(result: PluginStorageHelper.StorageResult?) {

        if (result == null) {
            return
        }

        post {
            // A values string that passes Utils.isStringValid is escaped and wrapped as a
            // one-element array ['...']. Otherwise values is inserted raw, and a null becomes the
            // text null, as in gbCallback('cb',null).
            val key = if (Utils.isStringValid(result.values)) "['" + PluginUtils.refractJsonWithEscape(result.values!!).replace("'", "\\'") + "']" else result.values

            // A JSON array result takes precedence and is placed inside [...] as the argument
            // list.
            if (result.jsonArrayCallback != null) {
                val javascript = "javascript: gbCallback('${result.callback}',[${result.jsonArrayCallback}]);"
                loadUrl(javascript)
            } else {
                val javascript = "javascript: gbCallback('${result.callback}',$key);"
                loadUrl(javascript)
            }
        }
    }

    private fun getGbHref(): String {
        return if (gbHref.isNullOrEmpty()) {
            "${GBLinksManager.getAppBaseURL()}/${Settings.getGbsettingsSectionsRewriteUrl(getSectionId())}"
        } else gbHref!!
    }

    /**
     * Get userInfo Script
     */
    private fun getGbUserInfoScript(): String {
        // Builds the gbUserInfo global from the package version name, the OS release, the device
        // model and the default locale's display language name (for example English), plus
        // gbAngularMode = false. The version is 1.0 when the package lookup fails, and
        // versionName!! throws when the package has no version name.
        val packageInfo: PackageInfo? = try {
            GBApplication.getAppContext().packageManager.getPackageInfo(GBApplication.getAppContext().packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            GBLog.e(TAG, "problem with binary version", e)
            null
        }
        var version = "1.0"

        if (packageInfo != null) {
            version = packageInfo.versionName!!
        }
        // gbVersion is fixed at '4'.
        return "var gbUserInfo = { platform:'android', binaryVersion: '$version',osVersion : '${Build.VERSION.RELEASE}', gbVersion : '4', deviceCode : '${Build.MODEL}' , language : '${Locale.getDefault().displayLanguage}'}; var gbAngularMode = false;"
    }

    /**
     * Send userInfo
     */
    private fun setGbUserInfo() {
        // Same script as in getFinalData, run directly as a javascript: URL so it also reaches
        // pages loaded by URL.
        loadUrl("javascript:${getGbUserInfoScript()}")
    }

    /**
     * Get navigation params script
     */
    fun getGbNavigationParams(): String {
        // Returns javascript: _GB = followed by a JSON object; href x with page params id=3 gives
        // {"href":"x","params":{"id":3}}. Any exception, including a JSON error from a param
        // value, yields an empty string.
        return try {
            val href = getGbHref()

            val data = JSONObject()
            data.put("href", href)

            val params = JSONObject()

            pageParams?.forEach {
                params.put(it.key, it.value)
            }

            data.put("params", params)

            "javascript: _GB =$data;"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Goes back as if the system back button were pressed on the hosting activity.
     */
    private fun onBackClicked() {

        (context as Activity).onBackPressed()
    }

    /**
     * Send the picked image to the page
     */
    internal fun loadImageToWebView(imageUri: Uri?) {

        // A null URI means the picker or camera returned nothing; the page gets gbDidFailGetMedia
        // with a fixed cancellation message.
        if (imageUri == null) {
            val message = "Operation cancelled by the user"
            val javascript = String.format("javascript:gbDidFailGetMedia('%s');", message)
            loadUrl(javascript)
            return
        }

        // The current time in milliseconds is the stored file name.
        val filename = System.currentTimeMillis().toString() + ""
        var err: String? = null
        var base64Data: String? = null
        // A null MIME type fails the pick with Invalid image, even when the bitmap decoded.
        val mimeType = activity.contentResolver.getType(imageUri)
        var srcBitmap: Bitmap? = null

        try {
            srcBitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)
            var rotatedBitmap: Bitmap?
            rotatedBitmap = if (ImageUtils.getPath(activity, imageUri)?.isNotEmpty() == true) {
                UiUtils.imageFileRotationFix(ImageUtils.getPath(activity, imageUri), srcBitmap)
            } else {
                UiUtils.imageFileRotationFix(imageUri, srcBitmap)
            }
            srcBitmap = rotatedBitmap
        } catch (e: IOException) {
            // A decode failure becomes the error text sent to the page.
            err = e.toString()
        }

        if (mimeType == null) {
            err = "Invalid image"
        }

        if (err == null) {
            var outputStream = ByteArrayOutputStream()
            srcBitmap!!.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESS_QUALITY, outputStream)

            // No more than 1.5 Mo
            var tmpLength = outputStream.toByteArray().size
            // Target is 1 500 000 bytes. Quality drops by 5 from 80 (75, 70 ... 5), and the step
            // that would reach 0 uses 1 and ends the loop. At most 16 re-encodings run, and an
            // image still over the limit at quality 1 is sent anyway.
            val maxSize = 1500000
            var compressionQuality = IMAGE_COMPRESS_QUALITY

            if (tmpLength > maxSize) {
                while (tmpLength > maxSize && compressionQuality > 1) {
                    compressionQuality -= 5
                    if (compressionQuality == 0) {
                        compressionQuality = 1
                    }
                    outputStream = ByteArrayOutputStream()
                    srcBitmap!!.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outputStream)
                    tmpLength = outputStream.toByteArray().size
                }
            }
            // The final JPEG is stored under filename, and its bytes are Base64 encoded with the
            // DEFAULT flag, which inserts line breaks.
            DataManager.instance().savePluginDataMedia(ByteArrayInputStream(outputStream.toByteArray()), filename)
            base64Data = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        }


        val javascript: String = if (err != null || base64Data == null) {
            String.format("javascript:gbDidFailGetMedia('%s');", err)
        } else {
            String.format("javascript:gbDidSuccessGetMedia('%s', '%s');",
                    base64Data, "file://" + DataManager.instance().getPluginAbsoluteMediaPath(filename))
        }

        loadUrl(javascript)
    }

    /**
     * Send the picked video to the page
     */
    internal fun loadVideoToWebView(videoUri: Uri?) {

        val filename = System.currentTimeMillis().toString() + ""
        var err: String? = null
        var path: String? = null

        // Unlike images, a null URI reports Invalid video.
        if (videoUri == null) {
            err = "Invalid video"
        } else {
            var iStream: InputStream? = null
            try {
                // The video stream is copied into plugin media storage unchanged, with no size
                // limit or re-encoding.
                iStream = activity.contentResolver.openInputStream(videoUri)

                DataManager.instance().savePluginDataMedia(iStream, filename)

                path = DataManager.instance().getPluginAbsoluteMediaPath(filename).toString()
            } catch (e: Exception) {
                GBLog.e(TAG, "Impossible to convert VIDEO Uri to InputStream", e)
                err = e.message
            }
        }

        val javascript: String = if (err != null || path == null) {
            String.format("javascript:gbDidFailGetMedia('%s');", err)
        } else {
            String.format("javascript:gbDidSuccessGetMedia('%s', '%s');",
                    path, "file://" + DataManager.instance().getPluginAbsoluteMediaPath(filename))
        }

        loadUrl(javascript)
    }

    /**
     * Capture media (picture or video)
     */
    private fun getMedia(type: GBGetMediaType, source: GBGetMediaSource) {
        // Collects the permissions still missing before media capture.
        val requestPermission: MutableList<String> = mutableListOf()

        // Storage permission is checked for the media kind, images or video.
        val writePermissionsGranted = PermissionsUtils.isStoragePermissionGranted(getMediaPermissionFromMediaType(type))
        val cameraPermissionsGranted = PermissionsUtils.isCameraPermissionGranted()

        if (!writePermissionsGranted) {
            // When Utils.has_API33() is true, only the per-type read permission is asked.
            // Otherwise READ_EXTERNAL_STORAGE is asked, plus WRITE_EXTERNAL_STORAGE when
            // Utils.has_API29() is false.
            if (Utils.has_API33()){
                when(type){
                    GBGetMediaType.GBGetMediaTypePhoto -> requestPermission.add(Manifest.permission.READ_MEDIA_IMAGES)
                    GBGetMediaType.GBGetMediaTypeVideo -> requestPermission.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }
            else {
                val hasPermissionScopedStorage = Utils.has_API29()
                requestPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (!hasPermissionScopedStorage) {
                    requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        /**
         * Add camera permission !
         */
        if (cameraPermissionsGranted.not()) {
            // Camera permission joins the list even for gallery picks, but the gallery branches
            // below request storage only.
            requestPermission.add(Manifest.permission.CAMERA)
        }

        /**
         * Capture image
         */
        if (type == GBGetMediaType.GBGetMediaTypePhoto) {
            /**
             * Request Camera
             */
            if (source == GBGetMediaSource.GBGetMediaSourceCamera) {
                /**
                 * Request missing permissions
                 */
                if (requestPermission.size > 0) {
                    // Capture starts only when every requested permission was granted. A denial
                    // ends with no callback to the page.
                    ActivityResultManager.launchRequestMultiplePermission(requestPermission.toTypedArray()) {
                        if (it.containsValue(false).not()) {
                            getPictureFromCamera()
                        }
                    }
                } else {
                    getPictureFromCamera()
                }
            } else {
                /**
                 * Request Gallery
                 */
                if (!writePermissionsGranted) {
                    // Gallery path asks for storage permission only; a refusal likewise sends
                    // nothing to the page.
                    ActivityResultManager.launchRequestStoragePermission({
                        if (it) {
                            ActivityResultManager.launchGetMediaFromGallery { uri -> loadImageToWebView(uri) }
                        }
                    }, PermissionsUtils.StoragePermissionType.IMAGE)
                } else {
                    ActivityResultManager.launchGetMediaFromGallery {
                        loadImageToWebView(it)
                    }
                }
            }
        } else {
            /**
             * Capture video
             */
            if (source == GBGetMediaSource.GBGetMediaSourceCamera) {
                /**
                 * Request Camera
                 */
                if (requestPermission.size > 0) {
                    ActivityResultManager.launchRequestMultiplePermission(requestPermission.toTypedArray()) {
                        if (it.containsValue(false).not()) {
                            getVideoFromCamera()
                        }
                    }
                } else {
                    getVideoFromCamera()
                }
            } else {
                /**
                 * Request Gallery
                 */
                if (!writePermissionsGranted) {
                    ActivityResultManager.launchRequestStoragePermission({
                        if (it) {
                            ActivityResultManager.launchGetMediaFromGallery("video/*", this@PluginWebView::loadVideoToWebView)
                        }
                    }, PermissionsUtils.StoragePermissionType.VIDEO)
                } else {
                    ActivityResultManager.launchGetMediaFromGallery("video/*") {
                        loadVideoToWebView(it)
                    }
                }
            }
        }
    }

    /**
     * Capture media (picture or video)
     */
    private fun getMedia(url: String) {

        // source and type are read from the query and mapped by PluginConstants. Source all lets
        // the user choose camera or library in a dialog.
        val s = PluginUtils.findParam(url, ".*[?&]source=([^&]+)", "")
        val source = PluginConstants.GBGetMediaSourceWithString(s)

        val t = PluginUtils.findParam(url, ".*[?&]type=([^&]+)", "")
        val type = PluginConstants.GBGetMediaTypeWithString(t)

        /**
         * Starting camera, video or list to chose !
         */
        if (source == PluginConstants.GBGetMediaSource.GBGetMediaSourceAll) {
            // Dialog with three buttons: take (camera), choose (library) and cancel. Each button
            // dismisses the dialog first, and cancel sends nothing to the page.
            val dialog = Dialog(activity)

            val title: String
            val takeInstruction: String

            // Any type other than photo gets the video texts, matching the video branch of
            // getMedia.
            if (type == PluginConstants.GBGetMediaType.GBGetMediaTypePhoto) {
                title = Languages.getPluginChoosePicture()
                takeInstruction = Languages.getUsePhotoInstructions()
            } else {
                title = Languages.getPluginChooseVideo()
                takeInstruction = Languages.getUseVideoInstructions()
            }

            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.VERTICAL


            // Create the button take
            val b1 = GBButton(activity)
            b1.background = null
            b1.text = takeInstruction
            b1.setOnClickListener {
                dialog.dismiss()
                getMedia(type, GBGetMediaSource.GBGetMediaSourceCamera)
            }
            layout.addView(b1)


            // Create the button choose
            val b2 = GBButton(activity)
            b2.background = null
            b2.text = Languages.getChooseInLibrary()
            b2.setOnClickListener {
                dialog.dismiss()
                getMedia(type, GBGetMediaSource.GBGetMediaSourceLibrary)
            }
            layout.addView(b2)


            // Create the button cancel
            val b3 = GBButton(activity)
            b3.background = null
            b3.text = Languages.getCancel()
            b3.setOnClickListener {
                dialog.dismiss()
            }
            layout.addView(b3)


            dialog.setTitle(title)
            dialog.setContentView(layout)
            dialog.show()

        } else {
            getMedia(type, source)
        }
    }

    /**
     * Camera
     */

    private fun getMediaPermissionFromMediaType(type: GBGetMediaType): PermissionsUtils.StoragePermissionType{
        // As a when expression this must cover every GBGetMediaType entry, so a new type fails to
        // compile here until it is mapped.
        return when (type){
            GBGetMediaType.GBGetMediaTypePhoto -> PermissionsUtils.StoragePermissionType.IMAGE
            GBGetMediaType.GBGetMediaTypeVideo -> PermissionsUtils.StoragePermissionType.VIDEO
        }
    }

    /**
     * The URI is kept in a field, read back in the result callback, then cleared; the callback's
     * own argument is not used.
     */
    private fun getPictureFromCamera() {
        mCapturedImageURI = IntentUtils.createImageUri(activity)

        ActivityResultManager.launchTakePicture(mCapturedImageURI) {
            loadImageToWebView(mCapturedImageURI)
            mCapturedImageURI = null
        }
    }

    private fun getVideoFromCamera() {
        // Videos reuse IntentUtils.createImageUri for the output location.
        mCapturedImageURI = IntentUtils.createImageUri(activity)

        ActivityResultManager.launchTakeVideo(mCapturedImageURI) {
            loadVideoToWebView(mCapturedImageURI)
            mCapturedImageURI = null
        }
    }

    /**
     * Navigation
     */
    private fun goPush(url: String, params: String?) {
        // Page names are letters, digits, underscore and hyphen after ?page= or &page=, matched
        // case-insensitively; ...?page=detail-2&x=1 yields detail-2. Without a match nothing is
        // pushed.
        val pattern = Pattern.compile("[&\\?]page=([\\w-]+)", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(url)

        if (matcher.find()) {
            val action = matcher.group(1);

            // The new fragment gets push animation and full method access, and slides laterally on
            // enter, exit and back. The activity must be a RootActivity or the cast below throws.
            val fragment = CustomClassicFragment.newInstance(
                    getSectionId(),
                    getSubSectionIndex(),
                    SettingsConstants.ModuleType.PLUGIN,
                    PluginParams().apply {
                        isPushAnimation = true
                        setAllMethodsAccess(true)
                    },
                    action,
                    params)

            (activity as RootActivity).pushFragment(
                    getSectionId(),
                    fragment,
                    R.anim.activity_forward_enter_lateral_animation,
                    R.anim.activity_forward_exit_lateral_animation,
                    R.anim.activity_back_enter_lateral_animation,
                    R.anim.activity_back_exit_lateral_animation)
        }
    }

    /**
     * Same page lookup as goPush, but the fragment keeps the defaults of a new PluginParams apart
     * from isPushAnimation = false. It slides in from the bottom while the current screen stays in
     * place.
     */
    private fun goModal(url: String, params: String) {
        val pattern = Pattern.compile("[&\\?]page=([\\w-]+)", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(url)

        if (matcher.find()) {
            val action = matcher.group(1)

            val fragment = CustomClassicFragment.newInstance(
                    getSectionId(),
                    getSubSectionIndex(),
                    SettingsConstants.ModuleType.PLUGIN,
                    PluginParams().apply { isPushAnimation = false },
                    action,
                    params)

            (activity as RootActivity).pushFragment(
                    getSectionId(),
                    fragment,
                    R.anim.swipe_in_bottom_to_top,
                    R.anim.stay_animation,
                    R.anim.stay_animation,
                    R.anim.swipe_out_top_to_bottom
            )
        }
    }

    /**
     * LIVE
     */
    private fun isPlaying(mediaControllerCompat: MediaControllerCompat): Boolean {
        val metadata: MediaMetadataCompat? = mediaControllerCompat.metadata
        val pbState: Int = mediaControllerCompat.playbackState.state

        // True only when metadata exists, the state is STATE_PLAYING and the media id equals this
        // section's id, so playback from another section does not count.
        return metadata != null && pbState == PlaybackStateCompat.STATE_PLAYING && getSectionId() == metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    }

    private fun getPlayingLivePLusParamsDidSuccess(params: String) {

        GBLog.v(TAG, "getPlayingLivePLusParamsDidSuccess")

        val javascript = String.format("javascript:gbDidSuccessGetPlayingLivePlusParams('%s');", params)
        loadUrl(javascript)
    }

    /**
     * Reports the saved live-stream params only when this section's stream is playing through a
     * connected media browser. Any other case sends an empty string, and the success callback is
     * used either way.
     */
    private fun getPlayingLivePLusSectionParams() {
        val params: String
        params =
                if (mMediaBrowser != null && mMediaBrowser!!.isConnected) {
                    val mediaController = MediaControllerCompat.getMediaController(activity)
                    if (mediaController != null && isPlaying(mediaController)) {
                        // Params are read from the shared preferences file named from the sandbox
                        // prefix plus GB_CURRENT_PLAYER_PLAYING; a missing entry yields an empty
                        // string.
                        val share = activity.getSharedPreferences(GBApplication.getSandboxDirPrefix() + "GB_CURRENT_PLAYER_PLAYING", Context.MODE_PRIVATE)
                        share.getString(CommonConstants.CURRENT_PLAYING_SHARED_PREFERENCES, "").toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
        getPlayingLivePLusParamsDidSuccess(params)
    }

    private fun getReachability() {

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        // Codes sent to the page: 0 with no active network, 2 for Wi-Fi, and 1 for mobile or any
        // other network type.
        val javascript: String = if (netInfo == null) {
            String.format("javascript:gbDidSuccessGetReachability('%s');", "0")
        } else {
            when (netInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> String.format("javascript:gbDidSuccessGetReachability('%s');", "1")
                ConnectivityManager.TYPE_WIFI -> String.format("javascript:gbDidSuccessGetReachability('%s');", "2")
                else -> String.format("javascript:gbDidSuccessGetReachability('%s');", "1")
            }
        }

        loadUrl(javascript)
    }

    /**
     * Get Preference CallBack
     */
    private fun getPreferenceDidSuccess(key: String, value: String) {
        // Key and value are inserted between single quotes as given.
        val javascript = String.format("javascript:gbDidSuccessGetPreference('%s', '%s');", key, value)
        loadUrl(javascript)
    }

    /**
     * Call JS callback
     */
    internal fun getUserGbCallback(result: PluginUserHelper.UserResult?) {

        // A null result sends no callback. Posting makes loadUrl run on the view's thread
        // whichever thread PluginUserHelper calls back on.
        if (result == null) {
            return
        }
        this.post {
            val javascript = "javascript: gbCallback('${result.callback}',[${result.jsonResponse}]);"
            loadUrl(javascript)
        }
    }

    private fun getReachabilityAccess() {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        val javascript: String = if (netInfo == null) {
            String.format("javascript:gbDidSuccessGetReachability('%s');", "0")
        } else {
            when (netInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> String.format("javascript:gbDidSuccessGetReachability('%s');", "1")
                ConnectivityManager.TYPE_WIFI -> String.format("javascript:gbDidSuccessGetReachability('%s');", "2")
                else -> String.format("javascript:gbDidSuccessGetReachability('%s');", "1")
            }
        }
        loadUrl(javascript)
    }

    /**
     * ALERT
     */
    private fun showAlert(params: String) {
        // Title and message come from the URL query. The cancel and OK buttons call
        // gbAlertDidCancel and gbAlertDidConfirm in the page.
        val title = PluginUtils.findParam(params, ".*[?&]title=([^&]+)", "")
        val message = PluginUtils.findParam(params, ".*[?&]message=([^&]+)", "")
        val listenerNegative = DialogInterface.OnClickListener { _, _ ->
            loadUrl("javascript:gbAlertDidCancel();")
        }
        val listenerPositive = DialogInterface.OnClickListener { _, _ ->
            loadUrl("javascript:gbAlertDidConfirm();")
        }
        PluginUtils.showAlert(activity, title, message, listenerNegative, listenerPositive, "OK", null, null)
    }

    /**
     * Share
     */
    private fun share(params: String) {
        // The text and link query values become the share message and image URL; the URL argument
        // is empty.
        val message = PluginUtils.findParam(params, ".*[?&]text=([^&]+)", "")
        val imageUrl = PluginUtils.findParam(params, ".*[?&]link=([^&]+)", "")
        val url = ""
        IntentUtils.share(activity, message, imageUrl, url, getSectionId())
    }

    /**
     * HTTP REQUEST
     */
    private fun startHttpRequest(url: String, params: String) {
        GBLog.v(TAG, "startHttpRequest")

        // The template renders the Regex as its pattern text, so this is a plain text replace that
        // strips the custom-scheme request prefix.
        val regex: Regex = Regex("request")
        val finalUrl: String = url.replace("obvizo://${regex}", "")

        // Get the url from the request string.
        var urlRequest = PluginUtils.findParam(finalUrl, ".*[?&]url=([^&]+)", finalUrl)
        // url defaults to the whole stripped string when no url= parameter exists and is decoded
        // here. Other defaults are tag 0, cache YES and method GET.
        try {
            urlRequest = URLDecoder.decode(urlRequest, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            GBLog.e(TAG, "Impossible to decode URL", e)
        } catch (e: IllegalArgumentException) {
            GBLog.e(TAG, "Impossible to decode URL", e)
        }

        // Get the tag
        val tagRequest = PluginUtils.findParam(finalUrl, ".*[?&]tag=([^&]+)", "0")

        // Do we use cache for this request.
        val cacheRequest = PluginUtils.findParam(finalUrl, ".*[?&]cache=([^&]+)", "YES")

        // The method of the request
        val method = PluginUtils.findParam(finalUrl, ".*[?&]method=([^&]+)", "GET")
        var answer: String? = null
        var doRequest = true
        // The cache check ignores case, so yes, YES and Yes all read the cache first.
        if (cacheRequest.lowercase(Locale.getDefault()) == "yes") {
            answer = DataManager.instance().getPluginDataRequest(urlRequest)
            GBLog.d(TAG, "DATA CACHE = $answer")

            // A cached answer is sent with newlines removed and URL-encoded twice, with + turned
            // into %20 each time, so the page must decode twice: a b becomes a%20b, then a%2520b.
            // The network request is then flagged off.
            if (answer != null) {
                answer = answer.replace("\n", "")
                try {
                    answer = URLEncoder.encode(answer, "UTF-8")
                    answer = answer.replace("+", "%20")
                    answer = URLEncoder.encode(answer, "UTF-8")
                    answer = answer.replace("+", "%20")
                } catch (e: UnsupportedEncodingException) {
                }

                // Calling javascript.
                val javascript = String.format("javascript:gbRequestDidSuccessWithCache('%s', '%s', '%s');", tagRequest, answer, urlRequest)
                loadUrl(javascript)
                doRequest = false
            }
        }

        // The task is started in both cases, with doRequest telling it whether to fetch; the
        // listener runs any script it produces.
        val gbLoadHttpRequestTask = HttpRequestAsyncTask(doRequest)
        gbLoadHttpRequestTask.setListener { javascript -> loadUrl(javascript) }

        gbLoadHttpRequestTask.execute(urlRequest, tagRequest, method, params)
    }

}
