/*
 * Gives the ads module one entry point for Facebook ad objects. It builds native-ad banner
 * managers on demand, creates an ad handler for each FacebookItem, and hands out the single
 * indicator factory made in the constructor. getAdHandler returns null until createAd has been
 * called at least once.
 */
package com.obvizo.v2.ad.facebook.module;

import android.app.Activity;

import com.obvizo.v2.ad.facebook.core.FacebookHandler;
import com.obvizo.v2.ad.facebook.core.FacebookNativeAdsManager;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

/**
 * Bridge to create instance of Facebook Ads
 */

public class GBFacebookAdModuleBridge implements IFacebookAdModuleInterface {

    private FacebookHandler mFacebookAdHandler;
    private INativeAdsIndicatorsFactory mNativeAdsIndicatorsFactory;

    public GBFacebookAdModuleBridge() {
        this.mNativeAdsIndicatorsFactory = new FacebookNativeAdsIndicatorFactory();
    }

    @Override
    public IAdsBannerManager buildFacebookNativeAdsManager(Activity activity, AdsManagerListener listener) {
        // A new manager is built on every call and is not stored, so the caller owns its lifetime.
        return new FacebookNativeAdsManager(activity, listener);
    }

    @Override
    public void createAd(FacebookItem item, AdsHandlerListener listener) {
        // Each call replaces the stored handler, so getAdHandler only ever returns the most recent
        // one.
        mFacebookAdHandler = new FacebookHandler(item, listener);
    }

    @Override
    public AbstractAdHandler getAdHandler() {
        return mFacebookAdHandler;
    }

    @Override
    public INativeAdsIndicatorsFactory getFacebookNativeAdsIndicatorFactory() {
        return mNativeAdsIndicatorsFactory;
    }

}
