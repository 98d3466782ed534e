/*
 * Ads module entry point behind IAdsModuleInterface. It builds banner managers, turns JSON
 * campaign entries into typed AdItem objects, exposes the app-open manager and the per-bridge
 * factories, and starts or resets the ad managers. Calls that depend on the Facebook or AdMob
 * modules first check that module's activation, and otherwise return null or skip the step.
 * initAdsModule sets up the strategy, interstitial and open-ad managers, and resetModule clears
 * the strategy and the open-ad state.
 */
package com.obvizo.v2.ads.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.AdsAppOpenManager;
import com.obvizo.v2.ads.core.AdsBannerManager;
import com.obvizo.v2.ads.core.AdsInterstitialManager;
import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.ads.module.ads.admob.GBAdmobModuleManager;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.IWidgetsFactoryModule;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.IAppOpenAdManager;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;
import com.obvizo.v2.modules.ads.interfaces.ITcfv2PopupManager;

public class AdsModuleBridge implements IAdsModuleInterface {

    private static final String TAG = AdsModuleBridge.class.getSimpleName();
    /**
     * Created once per bridge and returned by the getters below, so repeated calls share the same
     * instance.
     */
    private final INativeAdsIndicatorsFactory nativeAdsIndicatorsFactory = new NativeAdsIndicatorFactory();
    private final IWidgetsFactoryModule adsWidgetsFactory = new AdsWidgetFactoryModule();
    private final ITcfv2PopupManager tcfv2PopupManager = new Tcfv2ModuleManager();

    public AdsModuleBridge() {
    }

    @Override
    public IAdsBannerManager buildAdsBannerManager(Activity context, AdsManagerListener listener, String adItemIdentifier) {
        return new AdsBannerManager(context, listener, adItemIdentifier);
    }

    @Override
    public IAdsBannerManager buildFacebookNativeAdsManager(Activity context, AdsManagerListener listener) {
        
        // Returns null when the Facebook module is not activated, so callers must handle a missing
        // manager.
        if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
            return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).buildFacebookNativeAdsManager(context, listener);
        }
        return null;
    }

    @Override
    public AdItem factoryAdItemsFromJson(JsonNode json) {
        // The type key selects the subclass: INTERNAL, ADMOB, DFP and FACEBOOK each have one, and
        // any other type returns null. For example, type DFP yields a DfpAdItem holding whatever
        // publisher ids the JSON has.
        SettingsConstants.AdType type = Settings.getAdType(json, "type");
        GBLog.d(TAG, "ad type = " + type);
        AdItem adItem = null;

        switch (type) {
            case INTERNAL:
                adItem = new InternalAdItem(json);
                break;
            case ADMOB:
                adItem = new AdmobAdItem(json);
                break;
            case DFP:
                adItem = new DfpAdItem(json);
                break;
            case FACEBOOK:
                adItem = new FacebookItem(json);
                break;
            default:
                break;
        }

        return adItem;
    }

    @Override
    public IAppOpenAdManager getAppOpenAdManagerInstance() {
        return AdsAppOpenManager.INSTANCE;
    }

    @Override
    public INativeAdsIndicatorsFactory getNativeAdsIndicatorFactory() {
        return nativeAdsIndicatorsFactory;
    }

    @Override
    public ITcfv2PopupManager getTcfv2PopupManager() {
        return tcfv2PopupManager;
    }

    @Override
    public IWidgetsFactoryModule getWidgetFactory() {
        return adsWidgetsFactory;
    }

    @Override
    public void initAdsModule() {
        /*** Sections ads ***/
        AdsStrategy.getInstance();
        // The AdsStrategy.getInstance call above only makes sure the strategy singleton exists.
        // The interstitial manager is then obtained with false and initialised, before the
        // optional Facebook mediation and the open-ad manager.
        AdsInterstitialManager.getInstance(false).initManager();
        // Set Facebook mediation if needed
        if (GBAdmobModuleManager.getInstance().isModuleActivated()) {
            ((IAdmobModuleInterface)GBAdmobModuleManager.getInstance().getBridgeImplementation()).initializeFacebookMediation();
        }
        /*** Open Ad ***/
        AdsAppOpenManager.INSTANCE.initManager();
    }

    @Override
    public void onUserAction(String sectionId) {
        // Each user action in a section is passed on to the interstitial manager singleton,
        // obtained here without the flag used in initAdsModule.
        AdsInterstitialManager.getInstance().onUserAction(sectionId);
    }

    /**
     * Not part of the interface. It resets the strategy and the app-open ad, but leaves the
     * interstitial manager and the factories as they are.
     */
    public void resetModule() {
        AdsStrategy.reset();


        /*** Open Ad ***/
        AdsAppOpenManager.INSTANCE.resetAd();
    }

    @Override
    public void startAdInterstitialActivity(Context baseContext) {
        //Intent to show ad interstitial
        Intent activity = new Intent(baseContext, AdInterstitialActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, which baseContext may be.
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseContext.startActivity(activity);
    }
}
