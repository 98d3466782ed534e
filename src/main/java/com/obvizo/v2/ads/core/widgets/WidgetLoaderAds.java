/*
 * Base loader for home ad widgets: it picks a banner or rectangle format from widget settings,
 * asks the ad handler for content, and turns each banner view it receives into the widget's single
 * item. Loading is gated by shouldLoadAd. The flag is cleared when the app returns to the
 * foreground with an app-open ad available, and set again on the activity's ON_STOP, so no banner
 * is loaded while the open ad takes over. The first build requests content and later builds
 * refresh it. Results arrive through the AdsHandlerListener callbacks, which post
 * notifyDataRefreshed to the UI thread.
 */
package com.obvizo.v2.ads.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.ads.core.AdsAppOpenManager;
import com.obvizo.v2.ads.core.widgets.data.GBWidgetAds;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

public abstract class WidgetLoaderAds  extends WidgetLoader implements AdsHandlerListener, LifecycleObserver {

    private static final String TAG = WidgetLoaderAds.class.getSimpleName();

    protected String handlerFormatString;
    protected AbstractAdHandler adHandler;
    protected int mWidgetAdsFormat;

    /**
     * Cleared by the foreground observer when an app-open ad can show, and set back to true by
     * onStop. buildGBWidgetItems loads nothing while it is false.
     */
    private boolean shouldLoadAd = true;
    /**
     * Separates the first load, which calls getWidgetAdContent, from later builds, which go
     * through refreshAds and refreshAdWidget.
     */
    private boolean firstTime = true;

    public WidgetLoaderAds(Context context, String widget, WidgetLoaderListener listener) {
        super(context, widget, listener);

        mWidgetAdsFormat = WidgetsSettings.getGbsettingsWidgetsCampainAndroidFormat(widget);

        // Format code 1 maps to homeBanner and 2 to homeRectangle. Any other value, such as 0 or
        // 3, falls back to homeBanner.
        switch (mWidgetAdsFormat) {
            case 1:
                handlerFormatString = "homeBanner";
                break;
            case 2:
                handlerFormatString = "homeRectangle";
                break;
            default:
                handlerFormatString = "homeBanner";
                break;
        }

        // The context must resolve to an Activity that is a LifecycleOwner, or the cast fails.
        // Registering here ties onStop and the foreground observer to that activity's lifecycle.
        LifecycleOwner owner = (LifecycleOwner) Utils.getActivityFromContext(context);

        owner.getLifecycle().addObserver(this);

        GBApplication.getDidAppEnterForeground().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // Only a true value with an available open ad turns loading off. A false value
                // leaves the flag as it is.
                if (bool && AdsAppOpenManager.INSTANCE.checkOpenAdAvailability()) {
                    shouldLoadAd = false;
                }
            }
        });
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }

    @Override
    public void buildGBWidgetItems() {
        // Loading needs all three conditions: the flag, the app-open manager allowing home ads,
        // and ads not being disabled for the cached user. If any fails, the else branch runs.
        if (shouldLoadAd && ((IAdsModuleInterface)AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().shouldDisplayHomeAds() && !GBApiUserHelper.INSTANCE.isAdsDisabledForCachedUser()) {
            if (!firstTime) {
                refreshAds(adHandler);
            } else {
                firstTime = false;
                // The content request runs off the main thread. It is skipped when adHandler is
                // null or the context is not an Activity, but firstTime is already false, so every
                // later build goes to refreshAds.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (adHandler != null && WidgetLoaderAds.this.mContext instanceof Activity) {
                            adHandler.getWidgetAdContent((Activity) WidgetLoaderAds.this.mContext, handlerFormatString);
                        }
                        return null;
                    }
                }.execute();
            }


        } else{
            // The items are cleared and the refresh is signalled on the UI thread, leaving the
            // widget empty. adHandler is null when the AdMob module is off.
            if (adHandler != null) {
                adHandler.stop();
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWidgetItems.clear();
                    notifyDataRefreshed();
                }
            });

        }
    }

    @Override
    public void didClosed() {

    }

    @Override
    public void didFailGetBanner() {
        GBLog.d(TAG, "didFailGetBanner");
    }

    @Override
    public void didGetBanner(final View bannerView) {
        // A banner for a section whose ads are disabled is dropped, and the current items stay
        // unchanged.
        if (!Settings.getGbsettingsSectionsAdsDisabled(mParentSectionWidgetId)) {

            if (bannerView != null) {
                // Clearing before adding keeps exactly one ad item in the widget, replaced by each
                // banner received.
                mWidgetItems.clear();
                GBLog.d(TAG, "didGetBanner");
                mWidgetItems.add(new GBWidgetAds.Builder(mWidgetId, 75).setAdView(bannerView)
                        .setId(mWidgetId + "_AD")
                        .setParentWidgetSectionId(mParentSectionWidgetId)
                        .build());

                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataRefreshed();
                    }
                });
            } else {
                GBLog.i(TAG, "Didn't get ad view");
            }
        }
    }

    @Override
    public void didFailGetSplash() {
    }

    @Override
    public void didGetSplash(View view, boolean isTablet, boolean isDisabled, AbstractAdHandler adHandler) {
    }

    @Override
    public void didGetNativeAd(GBNativeAd ad) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Leaving the activity re-enables loading, so the next build after returning can fetch an
        // ad again.
        shouldLoadAd = true;
    }

    /**
     * Uses its parameter, not the field; buildGBWidgetItems passes the field. Like the first load,
     * it does nothing without a handler or an Activity context, and it calls the handler off the
     * main thread.
     */
    protected void refreshAds(final AbstractAdHandler adHandler) {

        if(adHandler != null && mContext instanceof Activity){

            new AsyncTask<String, Void, Void>() {
                @Override
                protected Void doInBackground(String... strings) {
                    adHandler.refreshAdWidget((Activity)mContext, handlerFormatString);
                    return null;
                }
            }.execute();

        }
    }

}
