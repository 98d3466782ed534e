package com.obvizo.v2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.common.utils.ActivityResultManager
import com.obvizo.v2.core.data.stats.StatsManager
import com.obvizo.v2.modules.ads.AdsModuleManager
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface
import com.obvizo.v2.modules.ads.interfaces.IAppOpenAdManager

/**
 * The application: holds the process-wide context and the activity in the foreground, which the
 * static helpers of the app reach through the companion.
 */
class GBApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        isAppActive = true
        // A new process: the stats mark the app as killed until the launch sets them up.
        StatsManager.getInstance()
        registerActivityLifecycleCallbacks(ActivityResultManager)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The screen being opened comes to the foreground: what it shows as it opens (an
                // interstitial counted in its onCreate) goes over it.
                foregroundActivity = activity
            }
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0) {
                    // Decided before the foreground is told: it also decides whether the banners
                    // step aside for the app-open ad. At the first start the ads module is not set
                    // up yet: no app-open ad, and the banners stay.
                    val openAdManager = appOpenAdManager()
                    showOpenAdOnResume = openAdManager != null && openAdManager.checkOpenAdAvailability()
                            && openAdManager.shouldShowBackgroundAd()
                    didAppEnterForeground.value = showOpenAdOnResume
                }
            }
            override fun onActivityResumed(activity: Activity) {
                foregroundActivity = activity
                if (showOpenAdOnResume) {
                    // The app-open ad shows over the activity now in the foreground.
                    showOpenAdOnResume = false
                    appOpenAdManager()?.showAd()
                    // The return is told: screens opened from now on keep their banners.
                    didAppEnterForeground.value = false
                }
            }
            override fun onActivityPaused(activity: Activity) {
                if (foregroundActivity === activity) foregroundActivity = null
            }
            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) {
                    appOpenAdManager()?.setBackgroundTimestamp()
                    didAppEnterForeground.value = false
                }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private lateinit var instance: GBApplication
        private var foregroundActivity: Activity? = null
        private var startedActivities = 0
        private val didAppEnterForeground = MutableLiveData(false)
        private var showOpenAdOnResume = false
        private var counterForBackground = 0

        /** The ads module's app-open ad manager, when the module is on. */
        private fun appOpenAdManager(): IAppOpenAdManager? =
            if (AdsModuleManager.getInstance().isModuleActivated)
                (AdsModuleManager.getInstance().bridgeImplementation as IAdsModuleInterface).appOpenAdManagerInstance
            else null

        /** Counts the started screens that keep the stats tracking (the launch ad screen). */
        @JvmStatic
        fun incrementCounter() {
            counterForBackground++
        }

        @JvmStatic
        fun decrementCounter() {
            counterForBackground--
        }

        /** 0 once no counted screen is started. */
        @JvmStatic
        fun getCounterStateForBackground(): Int = counterForBackground

        /** Set from the version check: false sends the launch to the inactive-app screen. */
        @JvmStatic
        var isAppActive = true

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        val appResources: Resources
            get() = instance.resources

        @JvmStatic
        fun getForegroundActivity(): Activity? = foregroundActivity

        /**
         * True at the moment the app returns to the foreground with the app-open ad due (after the
         * background time, shouldShowBackgroundAd), until that ad has been asked to show.
         */
        @JvmStatic
        fun getDidAppEnterForeground(): LiveData<Boolean> = didAppEnterForeground

        @JvmStatic
        fun getApiKey(): String = instance.getString(R.string.wm_api_key)

        @JvmStatic
        fun getApiSecretKey(): String = instance.getString(R.string.wm_api_secret)

        /** This build is the published app, not the sandbox preview of one. */
        @JvmStatic
        fun isSandboxApp(): Boolean = false

        /** Prefix of the preference and cache file names: empty outside the sandbox. */
        @JvmStatic
        fun getSandboxDirPrefix(): String = ""

        /** The splash image a sandbox app downloads: none outside the sandbox. */
        @JvmStatic
        fun getAppSplashscreen(): Bitmap? = null
    }
}
