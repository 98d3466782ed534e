/*
 * Serves Google Ad Manager ads through the AbsAdUserActionHandler interface, using ad unit IDs
 * from a DfpAdItem. Banner requests choose a size, then create and load an AdManagerAdView on the
 * UI thread and report the view or a failure to the AdsHandlerListener. initPreLoad loads an
 * interstitial into mInterstitial, which isPreloaded and showInterstitial depend on, so a load has
 * to finish before a show can succeed. The app open ad methods are empty or return null and false,
 * and stop and stopAutoRefresh do nothing.
 */
package com.obvizo.v2.ad.admob.core;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.lifecycle.LiveData;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * Loads and shows Google Ad Manager banners and interstitials.
 */
public class DfpHandler extends AbsAdUserActionHandler {

    private static final String TAG = "DfpHandler";

    private AdsHandlerListener mListener;
    private DfpAdItem mItem;

    /**
     * Holds the most recently created banner; each request builds a new view and overwrites this
     * reference.
     */
    private AdManagerAdView mAdView;
    /**
     * Non-null only between a successful load and a failed show or a dismissal.
     */
    private AdManagerInterstitialAd mInterstitial;

    public DfpHandler(DfpAdItem item, AdsHandlerListener listener) {
        super();
        mItem = item;
        mListener = listener;
    }

    @Override
    public void refreshAdViewBanner(Activity activity) {
        // Nothing to do here
    }

    @Override
    public void refreshAdWidget(Activity activity, String adClass) {
        // A refresh repeats the full request and creates a new banner view.
        getWidgetAdContent(activity, adClass);
    }

    // ==============================================================
    //   INITIAL GET AD CONTENT
    // ==============================================================

    @Override
    public void getWidgetAdContent(Activity activity, String adClass) {
        // A null adClass throws NullPointerException from the String switch; the rectangle class
        // gets the fixed 300x250 size.
        AdSize adSize;

        // Any class other than the home rectangle gets an adaptive banner
        switch (adClass) {
            case "homeRectangle":
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case "homeBanner":
            default:
                adSize = getAdSize(activity,false);
                break;
        }

        // Home placements use the home ad unit ID, whichever size was chosen.
        getDfpBanner(activity, adSize, mItem.getHomePublisherId());
    }

    @Override
    public void getBanner(Activity activity) {
        // Passing true lets the floating tab bar side margins shrink the list banner width.
        AdSize adSize = getAdSize(activity, true);
        String adUnitId = mItem.getListPublisherId();

        getDfpBanner(activity, adSize, adUnitId);
    }

    /**
     * Takes a Context but casts it to Activity to reach runOnUiThread, so when the ID is valid the
     * caller must pass an Activity, or a ClassCastException is thrown.
     */
    protected void getDfpBanner(Context context, AdSize adSize, String adUnitId) {
        if (Utils.isStringValid(adUnitId)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

                    // The final local lets onAdLoaded report this view even after a later request
                    // has replaced mAdView.
                    final AdManagerAdView adView = new AdManagerAdView(context);
                    mAdView = adView;

                    mAdView.setAdUnitId(adUnitId);
                    // Two sizes are allowed, so Ad Manager may fill the slot with the computed
                    // size or with the standard 320x50 banner; the size of the loaded view is not
                    // checked here.
                    mAdView.setAdSizes(adSize, AdSize.BANNER);

                    mAdView.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            GBLog.v(TAG, "onAdClosed");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            mListener.didFailGetBanner();
                        }

                        @Override
                        public void onAdLoaded() {
                            GBLog.v(TAG, "onAdLoaded");
                            mListener.didGetBanner(adView);
                        }

                        @Override
                        public void onAdOpened() {
                            GBLog.v(TAG, "onAdOpened");
                        }
                    });

                    mAdView.loadAd(adRequest);

                }
            });
        }
        else {
            // An invalid ID fails synchronously on the caller's thread and never reaches the UI
            // thread.
            mListener.didFailGetBanner();
        }
    }

    /**
     * The screen width in dp, less two side margins when asked for, becomes an anchored adaptive
     * size. Example: 1440 px at density 3.5 gives 411 dp; with a 42 px margin, 84 / 3.5 = 24 dp is
     * removed, leaving 387.
     */
    private AdSize getAdSize(Activity activity, boolean includeSideMarginsInWidthCalculation) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        int adjustedWidth = adWidth;
        if (includeSideMarginsInWidthCalculation && Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR) {
            int margins = (2*activity.getResources().getDimensionPixelSize(R.dimen.ad_view_side_margin));
            // Dividing by density turns the pixel margin into dp, and the float result is
            // truncated back into the int.
            adjustedWidth -= (margins / density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adjustedWidth);
    }

    @Override
    public void initPreLoad(final boolean showAfterLoad) {

        // The listener is checked before the failure is reported, so a handler without a listener
        // simply returns.
        if (mItem == null || mItem.getSplashscreenPublisherId() == null || mItem.getSplashscreenPublisherId().length() <= 0) {
            if(mListener!=null) {mListener.didFailGetSplash(); }
            return;
        }

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The application context is enough for loading; an activity is needed only in
        // showInterstitial.
        AdManagerInterstitialAd.load(GBApplication.getAppContext(), mItem.getSplashscreenPublisherId(), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitial = null;
                        mListener.didFailGetSplash();
                    }

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitial = interstitialAd;

                        mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitial = null;
                                mListener.didFailGetSplash();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the ad after dismissal makes isPreloaded false, so a
                                // closed ad is not offered again.
                                mInterstitial = null;
                                mListener.didClosed();
                            }
                        });

                        // The base class learns of the preload before any immediate show that
                        // showAfterLoad asks for.
                        onAdsPreloaded();

                        if (showAfterLoad) {
                            showInterstitial();
                        }
                    }
                });
    }


    @Override
    public LiveData getOpenAdState() {
        // Open ads are not supported here, so callers get null instead of an observable state.
        return null;
    }

    @Override
    public void setOpenAdShownAtLaunch(boolean val) {
    }

    @Override
    public void fetchOpenAd(boolean show) {
    }

    @Override
    public boolean getOpenAdShownAtLaunch() {
        return false;
    }

    @Override
    public void stopAutoRefresh() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean canPreload() {
        return true;
    }

    @Override
    public boolean isPreloaded() {
        // Both the base class flag and a loaded ad are required.
        return super.isPreloaded() && mInterstitial != null;
    }


    @Override
    public boolean showInterstitial() {
        // The base method is called every time, whether or not an ad is ready.
        super.showInterstitial();

        if (mInterstitial != null) {
            if (mListener != null) {
                // didGetSplash is sent before the show is attempted, naming this handler as the
                // source.
                mListener.didGetSplash(null, false, false, this);
            }

            Activity activity = GBApplication.getForegroundActivity();
            // Without a foreground activity nothing is shown, though true is still returned.
            if (activity != null)
                mInterstitial.show(activity);

            return true;
        }
        return false;
    }

    @Override
    public void showOpenAd() {
    }
}
