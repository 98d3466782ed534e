/*
 * Finds the first Facebook entry in the AdsStrategy item list and requests a native ad for it
 * through the Facebook ad module's bridge, passing loaded ads to an AdsManagerListener on the UI
 * thread. The constructor registers test devices, finds that entry's index and starts the first
 * request on a background AsyncTask. The bridge's handler reports back to this object, and
 * didFailGetBanner retries the same index until MAX_RETRY failures have been counted.
 * refreshBanner asks the last stored handler to reload, and the splash, banner-view and stop
 * callbacks do nothing.
 */
package com.obvizo.v2.ad.facebook.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.module.ads.facebook.GBFacebookAdModuleManager;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdsManager implements AdsHandlerListener, IAdsBannerManager{
    private static final String TAG = FacebookNativeAdsManager.class.getSimpleName();
    private Activity mActivity = null;
    private AdsManagerListener mListener;
    /**
     * This is a raw list from AdsStrategy, so each entry is cast to AdItem when read.
     */
    private ArrayList adItemsList = null;
    private AbstractAdHandler currentHandler= null;
    /**
     * Holds the index of the first FACEBOOK entry, or -1 when there is none. Every request,
     * including retries, uses this index.
     */
    private int mAdIndexOnList = -1;
    /**
     * Counts failures since the last reset. It returns to zero only when it reaches MAX_RETRY, so
     * a later failure starts a new round.
     */
    int retryCount = 0;
    /**
     * With 3, the first and second failures each trigger a retry (count 1 and 2 are below 3), and
     * the third failure resets the count without retrying.
     */
    public static int MAX_RETRY = 3;

    public FacebookNativeAdsManager(Activity activity, AdsManagerListener listener) {
        List<String> testDevices = new ArrayList<>();
        testDevices.add("07ba7ba0-83b2-4072-8649-fb8b0d9467bf");
        testDevices.add("948f3663-05c9-42fe-9606-2070ab9aa76b");
        testDevices.add("c3216472-486b-46c4-a7bc-f61cf59c43e6");
        // These IDs are registered as test devices with the Facebook ads SDK before any ad is
        // requested.
        AdSettings.addTestDevices(testDevices);

        mActivity = activity;
        mListener = listener;

        adItemsList = AdsStrategy.getInstance().getStrategyAdItems();
        if (adItemsList != null) {
            for (int i = 0; i < adItemsList.size(); i++) {
                // The loop skips null entries and stops at the first FACEBOOK item, so any later
                // Facebook entries are never used.
                if (adItemsList.get(i) != null && ((AdItem) adItemsList.get(i)).getType() == SettingsConstants.AdType.FACEBOOK) {
                    mAdIndexOnList = i;
                    break;
                }
            }
            if (mAdIndexOnList != -1 && mAdIndexOnList != adItemsList.size()) {
                // The first request is made off the main thread, and the task returns no view.
                new AsyncTask<Void, Void, View>() {
                    @Override
                    protected View doInBackground(Void... params) {
                        initBanner();
                        return null;
                    }
                }.execute();
            }
        }
    }

    private AdItem getAdItemToDisplay(int position) {
        // A position at or past the end gives null, which getBanner treats as nothing to show.
        return position < adItemsList.size() ? (AdItem)adItemsList.get(position) : null;
    }

    private void getBanner(int adIndex) {
        AdItem adItem = getAdItemToDisplay(adIndex);
        // The method does nothing unless the item exists, is a FACEBOOK item and the Facebook
        // module is activated.
        if (adItem == null || adItem.getType() != SettingsConstants.AdType.FACEBOOK || !GBFacebookAdModuleManager.getInstance().isModuleActivated())
            return;

        ((IFacebookAdModuleInterface) GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).createAd((FacebookItem) adItem, this);
        // createAd runs before the handler is read. The handler read here is kept in
        // currentHandler so that refreshBanner can reuse it.
        currentHandler = ((IFacebookAdModuleInterface) GBFacebookAdModuleManager.getInstance().getBridgeImplementation()).getAdHandler();
        GBLog.i(TAG, "getting Facebook banner");
        ((IFacebookAdModuleInterface) GBFacebookAdModuleManager.getInstance().getBridgeImplementation())
                .getAdHandler()
                .getBanner(mActivity);
    }

    private void initBanner() {
        GBLog.v(TAG, "Initializing Banner");
        if (adItemsList == null || adItemsList.size() == 0 || mAdIndexOnList == -1 || mAdIndexOnList == adItemsList.size())
            return;
        getBanner(mAdIndexOnList);
    }

    @Override
    public void didClosed() {

    }

    @Override
    public void didFailGetBanner() {
        // Clearing the handler makes refreshBanner do nothing until a retried request stores a new
        // one.
        currentHandler = null;
        if (++retryCount < MAX_RETRY) {
            GBLog.d(TAG, "didFailGetBanner");
            // The index is checked against the strategy list as it stands now, which is fetched
            // again instead of being read from adItemsList.
            if (mAdIndexOnList < AdsStrategy.getInstance().getStrategyAdItems().size()) {
                // Off the main thread the retry runs directly. On the main thread it goes to an
                // AsyncTask, which keeps getBanner's work off the UI thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    getBanner(mAdIndexOnList);
                } else {
                    new AsyncTask<Void, Void, View>() {
                        @Override
                        protected View doInBackground(Void... params) {
                            getBanner(mAdIndexOnList);
                            return null;
                        }
                    }.execute();
                }
            }
        } else {
            retryCount = 0;
        }
    }

    @Override
    public void didFailGetSplash() {

    }

    @Override
    public void didGetBanner(View view) {

    }

    @Override
    public void didGetNativeAd(GBNativeAd gbNativeAd) {
        GBLog.d(TAG, "didGetBanner");
        if (mListener != null) {
            // The listener is always called on the UI thread, whatever thread the handler reported
            // from.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onAdExists(gbNativeAd);
                }
            });

        }
    }

    @Override
    public void didGetSplash(View view, boolean b, boolean adPreloaded, AbstractAdHandler abstractAdHandler) {

    }

    @Override
    public void refreshBanner(Activity activity) {
        // The new activity is stored first, so this refresh and any later retries both use it.
        mActivity = activity;
        if (currentHandler != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The field is read once into a local, so a didFailGetBanner that clears it
                    // between the check and the call cannot cause a null call.
                    AbstractAdHandler handler = currentHandler;
                    if (handler != null) {
                        handler.refreshAdViewBanner(mActivity);
                    }
                    return null;
                }

            }.execute();
        }
    }

    @Override
    public void stopAutoRefresh() {

    }

    @Override
    public void stopBanner() {

    }
}
