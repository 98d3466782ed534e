/*
 * Builds a GBRecyclerViewIndicator for a native ad in each article layout, choosing by the ad's
 * type string. Only the type facebook is handled: when the Facebook module is activated, each
 * build method passes the ad to that module's own indicator factory and returns its result. A null
 * ad, any other type or an inactive Facebook module yields null, which callers must treat as no
 * indicator. The slideshow 2 method adds one more check, asking the Facebook factory whether it
 * accepts the ad object before building.
 */
package com.obvizo.v2.ads.module;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

public class NativeAdsIndicatorFactory implements INativeAdsIndicatorsFactory {


    public NativeAdsIndicatorFactory() {
    }


    @Override
    public boolean isObjectInstanceOf(GBNativeAd nativeAd) {
        // Accepts every ad. The filtering is done by the type switch in each build method, not
        // here.
        return true;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBNativeAd nativeAd) {

        // Checkerboard layout with the image on the left. For example, an ad of type facebook with
        // the module off falls out of the switch and returns null.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleCheckerboardLeftImageIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBNativeAd nativeAd) {

        // Checkerboard layout with the image on the right, using the same dispatch and the same
        // null results.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleCheckerboardRightImageIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicIndicator(GBNativeAd nativeAd) {

        // Classic article layout. The module's activation is checked again on every call, so
        // activating it later takes effect without rebuilding this factory.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleClassicIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBNativeAd nativeAd) {

        // Classic une variant, delegated the same way. An ad of another type gets null even if the
        // Facebook module is on.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleClassicUneIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleGridIndicator(GBNativeAd nativeAd) {

        // Grid layout. Any type string other than facebook returns null here.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleGridIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBNativeAd nativeAd) {

        // Slideshow 1 does not call isObjectInstanceOf, unlike slideshow 2 below, so any
        // facebook-typed ad is handed over.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleSlideshow1Indicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBNativeAd nativeAd) {

        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    // Besides activation, the Facebook factory must accept the ad through
                    // isObjectInstanceOf. If it rejects the ad, null is returned and no indicator
                    // is built.
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated() && ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().isObjectInstanceOf(nativeAd)) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleSlideshow2Indicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBNativeAd nativeAd) {

        // Une grid 1 variant, delegated once the module is active. Otherwise it returns null.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleUneGrid1Indicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBNativeAd nativeAd) {

        // Une grid 2 variant, with the same null rules as the other methods.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleUneGrid2Indicator(nativeAd);
                    } 
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBNativeAd nativeAd) {

        // Une headline variant, delegated unchanged to the Facebook factory.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleUneHeadlineIndicator(nativeAd);
                    }
            }
        }
        return null;
    }

    @Override
    public GBRecyclerViewIndicator buildArticleVisualIndicator(GBNativeAd nativeAd) {

        // Visual layout. Like every method here, it gets the Facebook bridge through
        // getBridgeImplementation and casts it to IFacebookAdModuleInterface on each call.
        if (nativeAd != null) {
            switch (nativeAd.mType) {
                case "facebook":
                    if (GBFacebookAdModuleManager.getInstance().isModuleActivated()) {
                        return ((IFacebookAdModuleInterface)GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getFacebookNativeAdsIndicatorFactory().buildArticleVisualIndicator(nativeAd);
                    }
            }
        }
        return null;
    }
}
