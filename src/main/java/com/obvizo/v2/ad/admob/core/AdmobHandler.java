/*
 * Wraps the Google Mobile Ads SDK behind the AbsAdUserActionHandler interface, turning ad unit IDs
 * from an AdmobAdItem into banner views, a full-screen interstitial and app open ads. Banner
 * requests pick a size, then build and load an AdView on the UI thread, and report the view or a
 * failure through the AdsHandlerListener. initPreLoad loads the interstitial into mInterstitial,
 * which isPreloaded and showInterstitial both read, so a load must succeed before a show can
 * happen. Every app open ad call is forwarded to one AdmobAppOpenAdManager built from the same
 * item.
 */
package com.obvizo.v2.ad.admob.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.lifecycle.LiveData;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.ad.admob.core.openad.AdmobAppOpenAdManager;
import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows AdMob banners, interstitials and app open ads.
 */
public class AdmobHandler extends AbsAdUserActionHandler {

    private static final String TAG = "AdmobHandler";

    /**
     * Receives banner and splash results and the close event, and most paths call it directly, so
     * a listener is expected to be set.
     */
    private AdsHandlerListener mListener;
    private AdmobAdItem mItem;

    /**
     * Home widget and list banner requests share this field, so loading one kind of banner
     * destroys the view of the other.
     */
    private AdView mAdView;
    /**
     * Set only when an interstitial finishes loading and cleared when loading or showing fails. A
     * non-null value is what lets isPreloaded and showInterstitial go ahead.
     */
    private InterstitialAd mInterstitial;

    /**
     * Created once in the constructor, so every open ad call on this handler reaches the same
     * manager and its state.
     */
    private AdmobAppOpenAdManager mAppOpenAdManager;

    public AdmobHandler(AdmobAdItem item, AdsHandlerListener listener) {
        super();
        mItem = item;
        mListener = listener;
        mAppOpenAdManager = new AdmobAppOpenAdManager(mItem);
    }

    @Override
    public void refreshAdViewBanner(Activity activity) {
        // Nothing to do here
    }

    @Override
    public void refreshAdWidget(Activity activity, String adClass) {
        // A refresh builds a new request and a new view rather than reloading the current one.
        getWidgetAdContent(activity, adClass);
    }

    // ==============================================================
    //   INITIAL GET AD CONTENT
    // ==============================================================

    @Override
    public void getWidgetAdContent(Activity activity, String adClass) {
        // A null adClass throws NullPointerException from the String switch. The rectangle gets
        // the fixed 300x250 size, and the adaptive size here uses the full screen width with no
        // side margins taken off.
        AdSize adSize;

        // Any class other than the home rectangle gets an adaptive banner
        switch (adClass) {
            case "homeRectangle":
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;

            case "homeBanner":
            default:
                adSize = getAdSize(activity, false);
                break;
        }

        // Every widget size loads the home ad unit ID; only getBanner uses the list ID.
        getAdmobBanner(activity, adSize, mItem.getHomePublisherId());

    }

    @Override
    public void getBanner(Activity activity) {
        // List banners pass true so that, in floating tab bar mode, the side margins are taken off
        // the width.
        AdSize adSize = getAdSize(activity, true);
        String publisherId = mItem.getListPublisherId();

        getAdmobBanner(activity, adSize, publisherId);
    }

    /**
     * An invalid ID fails at once on the calling thread. Otherwise the view is built and loaded on
     * the UI thread, and the result comes back through the listener. Each call destroys the
     * previous view and replaces mAdView, and stop() destroys the latest one.
     */
    private void getAdmobBanner(Activity activity, AdSize adSize, String publisherId) {
        if (Utils.isStringValid(publisherId)) {
            // AdView creation and loadAd happen in this Runnable because the view must be built on
            // the main thread; runOnUiThread runs it at once if the caller is already on that
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Destroy has to come before mAdView is reassigned, or the old view can no
                    // longer be reached to release it.
                    if (mAdView != null) {
                        mAdView.destroy();
                    }
                    // The final local lets onAdLoaded hand the listener this exact view, even if a
                    // later request has already replaced mAdView.
                    final AdView adView = new AdView(activity);
                    mAdView = adView;

                    mAdView.setAdUnitId(publisherId);
                    mAdView.setAdSize(adSize);

                    mAdView.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            GBLog.v(TAG, "onAdClosed");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // The load error is not passed on; the listener only learns that the
                            // banner failed.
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
            mListener.didFailGetBanner();
        }
    }

    /**
     * Converts the display width from pixels to dp and asks the SDK for an anchored adaptive
     * banner of that width in the current orientation. Example: 1080 px at density 2.75 gives
     * (int) 392.7 = 392 dp; with margins requested in floating tab bar mode and a 45 px side
     * margin, 90 / 2.75 = 32.7 dp is subtracted, leaving 359.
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
            // The margin is in pixels, so dividing by density puts it in dp; the -= on an int
            // casts the float result back and drops the fraction.
            adjustedWidth -= (margins / density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adjustedWidth);
    }

    @Override
    public void initPreLoad(final boolean showAfterLoad) {

        // A missing item or an empty splash ID reports didFailGetSplash and sends no request.
        if (mItem == null || mItem.getSplashscreenPublisherId() == null || mItem.getSplashscreenPublisherId().length() <= 0) {
            mListener.didFailGetSplash();
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading uses the application context, so no activity is needed until show time.
        InterstitialAd.load(GBApplication.getAppContext(), mItem.getSplashscreenPublisherId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitial = null;
                        mListener.didFailGetSplash();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // Stored before the show callbacks are attached, so the mInterstitial part
                        // of isPreloaded already holds when onAdsPreloaded runs.
                        mInterstitial = interstitialAd;

                        mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show clears the ad, so isPreloaded turns false until
                                // initPreLoad loads another one.
                                mInterstitial = null;
                                mListener.didFailGetSplash();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mListener.didClosed();
                            }
                        });

                        // The base class is told of the preload first; only after that is the ad
                        // shown at once, if showAfterLoad asked for it.
                        onAdsPreloaded();

                        if (showAfterLoad) {
                            showInterstitial();
                        }
                    }

                });
    }

    @Override
    public void fetchOpenAd(boolean show) {
        mAppOpenAdManager.fetchOpenAd(show);
    }

    @Override
    public LiveData getOpenAdState() {
        return mAppOpenAdManager.getOpenAdStateLive();
    }

    @Override
    public void setOpenAdShownAtLaunch(boolean val) {
        mAppOpenAdManager.setAdShownAtLaunch(val);
    }

    @Override
    public boolean getOpenAdShownAtLaunch() {
        return mAppOpenAdManager.getAdShownAtLaunch();
    }

    @Override
    public void stopAutoRefresh() {
    }

    @Override
    public void stop() {
        // Only the current banner is released; the interstitial and the open ad state are left as
        // they are.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public boolean canPreload() {
        return true;
    }

    @Override
    public boolean isPreloaded() {
        // Needs both the base class flag and a loaded interstitial; either one alone gives false.
        return super.isPreloaded() && mInterstitial != null;
    }


    @Override
    public boolean showInterstitial() {
        // The base call runs on every invocation, even when there is no ad to show.
        super.showInterstitial();

        if (mInterstitial != null) {
            if (mListener != null) {
                // The listener hears didGetSplash before the ad is shown, with this handler passed
                // as the source.
                mListener.didGetSplash(null, false, false, this);
            }

            Activity activity = GBApplication.getForegroundActivity();
            // With no foreground activity nothing is shown, yet the listener has already been told
            // and the method still returns true.
            if (activity != null)
                mInterstitial.show(activity);

            return true;
        }
        return false;
    }

    @Override
    public void showOpenAd() {
        mAppOpenAdManager.showOpenAd();
    }
}
