/*
 * Loads, caches and shows an AdMob app-open ad, and reports its progress through a LiveData of
 * OpenAdState that a launch screen can observe. fetchOpenAd reuses a cached ad that has not
 * expired, or starts a load that races a timeout coroutine. A successful load made with
 * showWhenLoaded calls showOpenAd. showOpenAd sets full-screen callbacks that clear the cache and
 * preload the next ad. mAppOpenAd, mTimeOfLoad and isShowingAd are shared by these paths and
 * decide whether an ad can be shown.
 */
package com.obvizo.v2.ad.admob.core.openad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.GBApplication
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.modules.ads.data.OpenAdState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AdmobAppOpenAdManager(
    private var adItem: AdmobAdItem?
) {

    private val TAG = AdmobAppOpenAdManager::class.simpleName

    private var mAppOpenAd: AppOpenAd? = null
    var adShownAtLaunch = false

    private var isShowingAd: Boolean = false

    private var mTimeOfLoad: Long = 0

    private val openAdStateLiveData = MutableLiveData<OpenAdState>()

    init {
        // postValue can be called from any thread; observers see UNKNOWN until a load or a show
        // reports something else.
        openAdStateLiveData.postValue(OpenAdState.UNKNOWN)
    }

    fun getOpenAdStateLive(): LiveData<OpenAdState> {
        return openAdStateLiveData
    }

    private fun checkLoadedTime(): Boolean {
        // This is the cached ad's age in milliseconds; with EXPIRATION_TIME at 14400000 ms, an ad
        // loaded four or more hours ago counts as expired.
        val dateDifference: Long = Date().time - this.mTimeOfLoad
        return dateDifference < EXPIRATION_TIME
    }

    private fun isAdValid(): Boolean {
        return mAppOpenAd != null && checkLoadedTime()
    }

    private val EXPIRATION_TIME = 14400000L

    private val TIMEOUT = 10000L
    fun fetchOpenAd(showWhenLoaded: Boolean) {

        // Without a non-empty ad unit id nothing is loaded and no state is posted.
        if (adItem?.openPublisherId == null || adItem?.openPublisherId!!.isEmpty()) return

        // If the cached ad has not expired yet, show it instead of loading a new one
        if (isAdValid()) {
            if (showWhenLoaded) {
                showOpenAd()
            }
            return
        }
        //Load new open Ad

        val request = AdRequest.Builder().build()
        // Reports a timeout if the ad is not loaded in time (cancelled once loading ends)
        val job1 = CoroutineScope(Dispatchers.IO).launch {
            // The wait is 10000 ms. Both load callbacks cancel job1, so TIMEOUT is posted only
            // while the load is still pending and only when the caller wanted the ad shown.
            delay(TIMEOUT)
            if (isActive && showWhenLoaded) {
                GBLog.e(TAG, "OpenAd Timeout")
                openAdStateLiveData.postValue(OpenAdState.TIMEOUT)
            }
        }
        if (showWhenLoaded) {
            // Unlike postValue, setValue updates the value at once, so a TIMEOUT left from an
            // earlier attempt is cleared before onAdLoaded checks it; it must run on the main
            // thread.
            openAdStateLiveData.value = OpenAdState.UNKNOWN
        }
        AppOpenAd.load(
            GBApplication.getAppContext(), adItem?.openPublisherId ?: "", request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,

            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    job1.cancel()
                    this@AdmobAppOpenAdManager.mAppOpenAd = appOpenAd
                    this@AdmobAppOpenAdManager.mTimeOfLoad = Date().time
                    // An ad that arrives after TIMEOUT stays cached but is not shown, because the
                    // waiting screen has already moved on.
                    if (showWhenLoaded && this@AdmobAppOpenAdManager.openAdStateLiveData.value != OpenAdState.TIMEOUT) {
                        showOpenAd()
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    job1.cancel()
                    super.onAdFailedToLoad(loadAdError)
                    // This is posted even for background preloads made with showWhenLoaded false.
                    openAdStateLiveData.postValue(OpenAdState.LOAD_FAILED)
                    GBLog.e(TAG, "OpenAd failed to load -> ${loadAdError.message}")
                }
            }

        )
    }

    fun showOpenAd() {

        // A missing or expired ad, or one already on screen, starts a background load instead;
        // fetchOpenAd(false) never calls showOpenAd, so this cannot loop.
        if (!isAdValid() || isShowingAd) {
            fetchOpenAd(false)
            return
        }

        this.mAppOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    this@AdmobAppOpenAdManager.mAppOpenAd = null
                    openAdStateLiveData.postValue(OpenAdState.DISMISSED)
                    isShowingAd = false
                    fetchOpenAd(false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    this@AdmobAppOpenAdManager.mAppOpenAd = null
                    // A state, so that a launch screen waiting for the ad moves on
                    openAdStateLiveData.postValue(OpenAdState.LOAD_FAILED)
                    fetchOpenAd(false)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // isShowingAd turns true only once the SDK reports the ad on screen, and false
                    // only on dismissal.
                    isShowingAd = true
                    openAdStateLiveData.postValue(OpenAdState.DISPLAYED)
                }
            }

        // With no foreground activity the ad stays cached and nothing is shown; the state says
        // so, so that a launch screen waiting for the ad moves on.
        if(GBApplication.getForegroundActivity() != null) {
            this.mAppOpenAd?.show(GBApplication.getForegroundActivity())
        } else {
            openAdStateLiveData.postValue(OpenAdState.LOAD_FAILED)
        }
    }

}
