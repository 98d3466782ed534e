/*
 * Runs one app-open ad flow. It takes the Admob ad item from AdsStrategy and, when the Admob
 * module is active, has that module build the handler that fetches and shows the ad and exposes
 * its state. Call initManager first: until then, or after resetAd, the handler is null and every
 * delegating call does nothing. It also times background periods in whole seconds to decide
 * between a background ad and a banner.
 */
package com.obvizo.v2.ads.core

import androidx.lifecycle.LiveData
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface
import com.obvizo.v2.data.SettingsConstants
import com.obvizo.v2.modules.ads.data.AdItem
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener
import com.obvizo.v2.modules.ads.interfaces.IAppOpenAdManager
import java.util.Calendar

object AdsAppOpenManager: IAppOpenAdManager {

    private var mAdsListener: AdsHandlerListener? = null

    private var adItem: AdItem? = null
    private var adHandler: AbstractAdHandler? = null

    /**
     * Starts at 0, so before setBackgroundTimestamp is called the elapsed time equals the epoch
     * seconds and shouldShowBackgroundAd returns true.
     */
    private var backgroundTimestamp: Long = 0
    // backgroundTime in seconds
    private const val BACKGROUND_TIME = 5 * 60
    // allows home ads even when an open ad was shown at launch
    private var shouldDisplayHome = false
    private var shouldDisplayBanner = false

    fun initManager() {
        adItem = AdsStrategy.getInstance().getAditemByIdentifier(SettingsConstants.AdType.ADMOB.toString())
        initAdHandler()
        shouldDisplayHome = false
    }

    private fun initAdHandler() {
        // If the module is not active, adHandler keeps what it held before, which is null on first
        // run or after resetAd.
        if (GBAdmobModuleManager.getInstance().isModuleActivated) {
            (GBAdmobModuleManager.getInstance().bridgeImplementation as IAdmobModuleInterface).createAdAdmod(adItem as AdmobAdItem?, getAdsListener())
            adHandler = (GBAdmobModuleManager.getInstance().bridgeImplementation as IAdmobModuleInterface).admodHandler
        }
    }

    override fun shouldDisplayHomeAds(): Boolean {
        // Home ads are allowed when no open ad was shown at launch, or when
        // setShouldDisplayHomeAds switched the override on; initManager switches it off again.
        return !openAdShownAtLaunch!! || shouldDisplayHome
    }

    fun resetAd() {
        adItem = null
        adHandler = null
    }

    override fun checkOpenAdAvailability(): Boolean {
        return checkIsOpenAdAvailable()
    }

    /**
     * Available only for an Admob item with a non-empty open publisher id while the Admob module
     * is active.
     */
    private fun checkIsOpenAdAvailable(): Boolean {
        return (adItem != null
                && adItem is AdmobAdItem
                && GBAdmobModuleManager.getInstance().isModuleActivated
                && (adItem as AdmobAdItem).openPublisherId != null
                && (adItem as AdmobAdItem).openPublisherId.isNotEmpty())
    }

    override fun setShouldDisplayHomeAds(displayAdsOnLaunch: Boolean) {
        shouldDisplayHome = displayAdsOnLaunch
    }

    /**
     * Counts the seconds since the last setBackgroundTimestamp call, and more than 300 (5 × 60)
     * means a background ad is due. Example: leaving at 1000 and returning at 1200 gives 200, so
     * there is no background ad and shouldDisplayBanner becomes true.
     */
    override fun shouldShowBackgroundAd(): Boolean {
        val ts: Long = Calendar.getInstance().timeInMillis / 1000
        shouldDisplayBanner = ts - backgroundTimestamp <= BACKGROUND_TIME
        return ts - backgroundTimestamp > BACKGROUND_TIME
    }

    /**
     * Reflects only the last shouldShowBackgroundAd call, so that call must come first.
     */
    override fun shouldShowBannerAd(): Boolean {
        return shouldDisplayBanner
    }

    override fun setBackgroundTimestamp() {
        backgroundTimestamp = Calendar.getInstance().timeInMillis / 1000
    }

    override fun setOpenAdShownAtLaunch(openAdShown: Boolean) {
        adHandler?.openAdShownAtLaunch = openAdShown
    }

    override fun getOpenAdShownAtLaunch(): Boolean? {
        // Gives false when there is no handler or when the handler's flag is null.
        return adHandler?.openAdShownAtLaunch ?: return false
    }

    override fun showAd() {
        adHandler?.showOpenAd()
    }

    override fun fetchAd(isAppLaunch: Boolean) {
        adHandler?.fetchOpenAd(isAppLaunch)
    }

    override fun getOpenAdStateLive(): LiveData<*>? {
        return adHandler?.openAdState
    }

    private fun getAdsListener(): AdsHandlerListener {
        return if(mAdsListener != null) {
            mAdsListener as AdsHandlerListener
        } else {
            DefaultAdsListener()
        }
    }
}
