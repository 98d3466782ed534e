/*
 * Hosts an ad banner for a section id, built through the ads module bridge, and shows or hides
 * itself as that banner manager calls back. Whenever the banner is visible or hidden it reports
 * that state and its measured height to InsetsManager under an inset id, so other layouts can make
 * room for it. Attaching to a window registers the view as a lifecycle observer of its activity
 * and subscribes to the app's foreground signal, and detaching undoes both. onResume, the
 * foreground observer and refreshAdBanner share the shouldLoadAd, wasInBackground and isFirstLoad
 * flags to decide whether to build, refresh or close the banner.
 */
package com.obvizo.v2.core.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.Objects;

/**
 * This is a custom Ad banner container view to display an ad
 */
public class GBAdBannerContainerView extends RelativeLayout implements AdsManagerListener, LifecycleObserver {

    private static final String TAG = GBAdBannerContainerView.class.getSimpleName();

    /**
     * Gate for every load path; set false when an app-open ad hides the banner or a caller
     * disables ads, and restored by onResume or refreshAdBanner.
     */
    private boolean shouldLoadAd = true;
    private AdsManagerListener mListener;
    private String mSectiondId;
    /**
     * Key used with InsetsManager; defaults to the first section id unless setInsetId was called
     * earlier.
     */
    private String mInsetId;
    /**
     * Set when the foreground observer closed the banner, so the next onResume clears it instead
     * of re-enabling loading.
     */
    private boolean wasInBackground = false;
    /**
     * Lets onResume skip reloading on the first resume, when the initial load comes from
     * initializeAdBanner instead.
     */
    private boolean isFirstLoad = true;

    /**
     * Null until a banner is built; when it is null, shouldInitializeAd returns true.
     */
    private IAdsBannerManager bannerManager;

    /**
     * Kept so onDetachedFromWindow can unsubscribe this exact observer from the app-wide LiveData.
     */
    private Observer<Boolean> appForegroundObserver;

    public GBAdBannerContainerView(Context context) {
        super(context);
    }

    public GBAdBannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBAdBannerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initializes the ad banner for the given section
     */
    public void initializeAdBanner(String sectionId) {
        initializeAdBanner(sectionId, null);
    }

    /**
     * Builds a manager only when the module is active, the section id is valid, loading is allowed
     * and no banner is already shown; otherwise only the ids and listener are stored.
     */
    public void initializeAdBanner(String sectionId, AdsManagerListener listener) {

        mSectiondId = sectionId;
        mListener = listener;
        // If mInsetId hasn't been set, mSectionId will be used
        if (mInsetId == null) {
            mInsetId = sectionId;
        }

        if (AdsModuleManager.getInstance().isModuleActivated() && Utils.isStringValid(mSectiondId) && shouldLoadAd ) {
            boolean shouldInitializeAd = shouldInitializeAd();
            if (shouldInitializeAd) {
                 // The context must be an Activity or this cast throws; the manager reports back
                 // through this view's AdsManagerListener methods.
                 bannerManager =  ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).buildAdsBannerManager((Activity) getContext(), this, mSectiondId);
            }
        }
    }

    /**
     * True once onAdExists has added an ad view, and false again after onCloseAd removes it.
     */
    public boolean isAdInitialized() {
        return getChildCount() > 0;
    }

    @Override
    public void onAdExists(View bannerAdView) {

        // An ad that arrives after loading was disabled is closed at once rather than shown.
        if ( !shouldLoadAd ) {
            onCloseAd();
        } else {
            // Clears any previous banner so the container holds only one ad view.
            removeAllViews();
            addView(bannerAdView);
            setVisibility(View.VISIBLE);

            GBLog.w(TAG, "ad height = " + String.valueOf(getHeight()) );

            if ( mListener != null)
                mListener.onAdExists(bannerAdView);

            // Height is still 0 right after addView, so the inset is reported on the first
            // pre-draw that has a measured height.
            getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            if (getHeight() > 0) {
                                // The ad is now loaded and its height can be used
                                GBLog.i(TAG, "ADD on predraw" + getHeight());
                                InsetsManager.INSTANCE.setAdBannerVisibility(mInsetId, InsetsManager.OnScreenVisibility.VISIBLE, getHeight());
                                // Reset the listener so this only runs once.
                                getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                            // The draw goes on: cancelling it would stall the whole window's
                            // drawing for as long as the banner stays 0 px tall.
                            return true;
                        }
                    });
        }
    }

    @Override
    public void onAdExists(GBNativeAd gbNativeAd) {
    }

    @Override
    public void onAdFailed() {
        // Hide the view when the ad failed to load
        setVisibility(View.GONE);
        // Reports GONE with no height so dependent layouts stop reserving space for the banner.
        InsetsManager.INSTANCE.setAdBannerVisibility(mInsetId, InsetsManager.OnScreenVisibility.GONE, null);
        if (mListener != null) {
            mListener.onAdFailed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((LifecycleOwner) Utils.getActivityFromContext(getContext())).getLifecycle().addObserver(this);
        // Override layoutparams size to an appropriate default value
        if (getLayoutParams() != null) {
            // Forces wrap-content height, whatever the layout file gave, so the container matches
            // the ad's size.
            ViewGroup.MarginLayoutParams marginLayoutParams = ((MarginLayoutParams) getLayoutParams());
            marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // setting ad view margins in floating tabbar mode
            if (Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR) {
                // Floating tab bar mode adds side and bottom margins while keeping the existing
                // top margin.
                marginLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.ad_view_side_margin),
                        marginLayoutParams.topMargin,
                        getResources().getDimensionPixelSize(R.dimen.ad_view_side_margin),
                        getResources().getDimensionPixelSize(R.dimen.ad_view_bottom_margin));
            }
            setLayoutParams(marginLayoutParams);
        }

        // We observe if the user comes back from Background
        GBApplication.getDidAppEnterForeground().observe((LifecycleOwner) Utils.getActivityFromContext(getContext()), appForegroundObserver = appForeground -> {
            // On return to the foreground, if an app-open ad is available and the banner must not
            // show alongside it, the banner is closed and loading is paused until a later resume.
            if (appForeground) {
                if (AdsModuleManager.getInstance().isModuleActivated() && ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().checkOpenAdAvailability()) {
                    if (!((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().shouldShowBannerAd()) {
                        onCloseAd();
                        // we stop loading ads in this view
                        shouldLoadAd = false;
                        // we remember that the user was in background
                        wasInBackground = true;
                    }
                }
            }
        });
    }

    @Override
    public void onCloseAd() {
        // Stops the manager but keeps its reference, so a later refresh or rebuild can still use
        // it.
        if (bannerManager != null) {
            bannerManager.stopBanner();
        }
        if (mListener != null ) mListener.onCloseAd();
        removeAllViews();
        setVisibility(View.GONE);
        // Hiding the banner also withdraws its inset space.
        InsetsManager.INSTANCE.setAdBannerVisibility(mInsetId, InsetsManager.OnScreenVisibility.GONE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-refresh before detaching so the manager does not keep loading into a view
        // that is off screen.
        if (bannerManager != null) {
            bannerManager.stopAutoRefresh();
        }
        super.onDetachedFromWindow();
        // mInsetId is null only if neither initializeAdBanner nor setInsetId was ever called.
        if (mInsetId != null) {
            InsetsManager.INSTANCE.setAdBannerVisibility(mInsetId, InsetsManager.OnScreenVisibility.GONE, null);
        }
        ((LifecycleOwner) Utils.getActivityFromContext(getContext())).getLifecycle().removeObserver(this);
        // Nulled after removal so a later reattach registers a fresh observer.
        if (appForegroundObserver != null) {
            GBApplication.getDidAppEnterForeground().removeObserver(appForegroundObserver);
            appForegroundObserver = null;
        }
    }

    /**
     * Trace after the foreground observer closed the banner: this resume skips reloading and
     * resets wasInBackground; the next resume sets shouldLoadAd back to true, but only after its
     * reload check, so the banner reappears on the resume after that or through refreshAdBanner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only reload the ad on resumes after the first one
        if (!isFirstLoad) {
            // Unlike initializeAdBanner, this path also respects the user's ads-disabled flag.
            if (AdsModuleManager.getInstance().isModuleActivated() && Utils.isStringValid(mSectiondId) && shouldLoadAd && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
                if (shouldInitializeAd()) {
                    bannerManager = ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).buildAdsBannerManager((Activity) getContext(), this, mSectiondId);
                } else {
                    // An existing manager with an ad already shown is only refreshed, not rebuilt.
                    refreshAdBanner();
                }
            }
        }
        // Re-enabling is only considered while an app-open ad is available.
        if (AdsModuleManager.getInstance().isModuleActivated() && ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().checkOpenAdAvailability()) {
            if (!wasInBackground) {
                if (!shouldLoadAd && !GBApiUserHelper.INSTANCE.isAdsDisabledForUser()) {
                    shouldLoadAd = true;
                }
            }  else wasInBackground = false;
        }
        // Cleared on every resume, so only the first resume skips the reload.
        isFirstLoad = false;
    }

    public void refreshAdBanner() {
        if (bannerManager != null) {
            bannerManager.refreshBanner((Activity) getContext());
        }
    }

    /**
     * Example: current section "a", called with "b" and true: the old manager is stopped and
     * nulled, so initializeAdBanner builds a new one; with "a" again and an ad shown, it only
     * refreshes.
     */
    public void refreshAdBanner(String sectionId, Boolean shouldLoadAd) {
        this.shouldLoadAd = shouldLoadAd;
        // Objects.equals makes two null ids count as unchanged.
        boolean sectionChanged = !Objects.equals(mSectiondId, sectionId);
        mSectiondId = sectionId;
        if ( shouldLoadAd ) {
            if (isAdInitialized() && !sectionChanged)
                refreshAdBanner();
            else {
                if (sectionChanged && bannerManager != null) {
                    bannerManager.stopBanner();
                    bannerManager = null;
                }
                initializeAdBanner(mSectiondId, mListener);
            }
        } else {
            // Passing false closes the banner and leaves shouldLoadAd false until it is set back
            // to true here or in onResume.
            onCloseAd();
        }
    }

    /**
     * Updates the ad bottom margin, adding the floating tabbar margin when needed
     */
    public void setAdBottomMargin(int bottomMargin) {
        // Requires layout params to be set already, so this only works after the view has been
        // added to a parent.
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        // Example: bottomMargin 10 gives 10 in other modes and 10 plus the ad_view_bottom_margin
        // dimension in floating tab bar mode.
        marginLayoutParams.bottomMargin = bottomMargin + (Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR ? (getResources().getDimensionPixelSize(R.dimen.ad_view_bottom_margin)) : 0);
        setLayoutParams(marginLayoutParams);
    }

    public void setAdsManagerListener(AdsManagerListener listener) {
        mListener = listener;
    }

    public void setInsetId(String insetId) {
        mInsetId = insetId;
    }

    /**
     * Also true when a manager exists but no ad view is shown, such as after a failed load or
     * onCloseAd, so callers rebuild instead of refreshing.
     */
    public boolean shouldInitializeAd() {
        return bannerManager == null || getChildCount() == 0;
    }
}
