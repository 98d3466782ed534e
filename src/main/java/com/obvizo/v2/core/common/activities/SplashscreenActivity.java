/*
 * Runs app startup as a chain of callbacks. onCreate starts the update check, whose result may
 * show an update dialog before onCheckUpdateDone starts data initialisation. onInitDone then
 * prepares formatters, the launch counter, navigation and the UTM session, and sends control
 * through the location popup and permission steps. Those steps end in finishInitialization, which
 * builds the next screen's intent, may wait for an app open ad, starts that screen and finishes
 * this one. gbAppVersion and shouldResumeDialog are shared between the dialog and onResume so a
 * mandatory update dialog comes back after a visit to the store.
 */
package com.obvizo.v2.core.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.PermissionsUtils;
import com.obvizo.v2.core.common.utils.ShortcutHelper;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.appinfo.store.ClassicAppInfoManager;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.data.stats.UTMParamsManager;
import com.obvizo.v2.core.data.update.AppUpdateManager;
import com.obvizo.v2.core.data.update.GBAppVersion;
import com.obvizo.v2.core.geopush.GeopushManager;
import com.obvizo.v2.core.geopush.PushAPIUtils;
import com.obvizo.v2.core.notifications.activities.NotificationActivity;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.OpenAdState;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

public class SplashscreenActivity extends AppCompatActivity implements IDataManager.InitListener, AppUpdateManager.UpdateListener {
    private static final String TAG = SplashscreenActivity.class.getSimpleName();

    /**
     * Last update result, kept so onResume can show the dialog again.
     */
    private GBAppVersion gbAppVersion;

    /**
     * Set when the user picks download and leaves for the store, and cleared each time the dialog
     * is shown, so onResume reshows it at most once per store visit.
     */
    private boolean shouldResumeDialog = false;

    private ProgressBar mProgress;

    /**
     * Cached so the observer passed to observeForever can later be removed as the same instance.
     */
    private Observer onLocationAlertPopupObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcreen_activity);

        // Sandbox apps replace the layout's splash image with a bitmap supplied by the
        // application.
        if (GBApplication.isSandboxApp()) {
            ((ImageView) findViewById(R.id.splashcreen_image)).setImageBitmap(GBApplication.getAppSplashscreen());
        }

        mProgress = findViewById(R.id.progress);
        // On API 21 and above the progress bar is pushed down by the status bar height, so it sits
        // below the status bar.
        if (Utils.hasLollipop_API21()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProgress.getLayoutParams();
            params.topMargin = UiUtils.getStatusBarHeight(SplashscreenActivity.this);
            mProgress.setLayoutParams(params);
        }

        // This activity is the update listener, so the check's result comes back through
        // onUpdateAvailable or onCheckUpdateDone.
        new AppUpdateManager(this).init();
    }

    @Override
    public void onCheckUpdateDone() {
        // Data loading starts only after the update step is settled, and it reports back through
        // onInitProgress and onInitDone.
        DataManager.instance().init(this);
    }

    @Override
    public void onInitProgress(final int percentage) {
        // The view changes are posted to the UI thread because Android views may only be touched
        // from it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(percentage);
            }
        });
    }

    @Override
    public void onInitDone(boolean success) {
        // Formatters, the rate counter, the navigation paths and the UTM session are all set up
        // before any permission prompt opens.
        if (success) {
            Utils.reinitFormatters();

            // The launch counter moves once per successful init.
            updateRateDialogPreferences();

            NavigationAndDetailsFactory.instance().createNavigationPathForEachSection();

            UTMParamsManager.getInstance().startSession(getIntent(), this);

            if (Utils.has_API33()) {
                PermissionsUtils.requestNotificationsPermissionFromActivity(this);
            }

            // With the geoloc module active, location permissions wait until its alert popup
            // reports ready. Otherwise they are asked for at once.
            if (GBGeolocModuleManager.getInstance().isModuleActivated()) {
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).initLocationAlertPopup(SplashscreenActivity.this);
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isPopupInitialized().observeForever(onLocationAlertPopupObserver());
            } else {
                initLocationPermissions();
            }
        } else {
            // A failed first init leaves the app: a toast is shown and the splash closes.
            Toast.makeText(GBApplication.getAppContext(), "A problem occured on the first launch. Please retry.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Created once and removed on the first true value, so initLocationPermissions runs only once.
     * Removal is needed because observeForever is not tied to this activity's lifecycle.
     */
    private Observer onLocationAlertPopupObserver() {
        if (onLocationAlertPopupObserver == null) {
            onLocationAlertPopupObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean shouldDisplayPopup) {
                    if (shouldDisplayPopup) {
                        initLocationPermissions();
                        ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isPopupInitialized().removeObserver(onLocationAlertPopupObserver);
                    }
                }
            };
        }
        return onLocationAlertPopupObserver;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 continues to the background location step when API 30+, geoloc, a
        // geofence module and foreground permission all hold. Codes 6 and 7 do nothing here, and
        // every other result finishes initialisation.
        if (requestCode == 1
                && Utils.has_API30()
                && GBGeolocModuleManager.getInstance().isModuleActivated()
                && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()
                && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When Android asks for a rationale, the module's explanation popup is shown, and
                // its button continues to finishInitialization. Otherwise the background
                // permission is requested directly.
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).getGeofenceModuleManager().generateBackgroundPermissionPopup(this,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finishInitialization();
                                }
                            });
                } else {
                    ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).requestBackgroundLocationPermissionFromActivity(this);
                }
            }
        } else if (requestCode != 6
                && requestCode != 7) {
            finishInitialization();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the store after choosing download shows the stored update dialog again.
        if (shouldResumeDialog && gbAppVersion != null) {
            showUpdateVersionDialog(gbAppVersion);
        }
    }

    @Override
    public void onUpdateAvailable(GBAppVersion appVersion) {
        gbAppVersion = appVersion;
        // A null version goes through showUpdateVersionDialog, which goes straight to
        // onCheckUpdateDone. An inactive version sends the user to GoneFishingActivity instead.
        if (appVersion == null || appVersion.isActive()) {
            showUpdateVersionDialog(appVersion);
        } else {
            GoneFishingActivity.startGoneFishingActivity(this);
            finish();
        }
    }

    /**
     * A mandatory update gets only a download button. A suggested update gets "later", which
     * continues startup, and download. For a version that needs no update, any key dismisses the
     * dialog and continues, and for a mandatory one releasing back closes the activity. The key
     * listener consumes every key.
     */
    public void showUpdateVersionDialog(GBAppVersion appVersion) {
        if (appVersion != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if (appVersion.needsUpdate()) { // If the app needs to be updated, display the required-update dialog
                builder.setMessage(Html.fromHtml(Languages.getAppMandatoryUpdateMessage()));
                builder.setPositiveButton(Languages.getAppHasUpdateDownloadButton(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before opening the store so onResume brings the mandatory dialog
                        // back when the user returns.
                        shouldResumeDialog = true;
                        if (!GBLinksManager.instance().processLink(SplashscreenActivity.this, appVersion.getStoreUrl(), null)) {
                            GBLog.e(TAG, "Couldn't open the link: from AppVersion " + appVersion.getStoreUrl());
                        }
                    }
                });
            } else if (appVersion.hasSuggestedUpdate()) { // If not, display the dialog offering the user to update or not
                builder.setMessage(Html.fromHtml(Languages.getAppSuggestedUpdateMessage()));
                builder.setPositiveButton(Languages.getAppHasUpdateLaterButton(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onCheckUpdateDone();
                    }
                });
                builder.setNegativeButton(Languages.getAppHasUpdateDownloadButton(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldResumeDialog = true;
                        if (!GBLinksManager.instance().processLink(SplashscreenActivity.this, appVersion.getStoreUrl(), null)) {
                            // If the store link cannot be opened, startup continues instead of
                            // waiting for a resume.
                            shouldResumeDialog = false;
                            onCheckUpdateDone();
                        }
                    }
                });
            }

            // Manage the key presses
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (appVersion == null || !appVersion.needsUpdate()) {
                        dialog.dismiss();
                        onCheckUpdateDone();
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        finish();
                    }
                    return true;
                }
            });

            // Not cancelable, so touches outside cannot dismiss it, and keys reach only the
            // listener above.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();

            // Reset after showing, so a later resume reshows the dialog only if download is chosen
            // again.
            shouldResumeDialog = false;
        } else {
            onCheckUpdateDone();
        }
    }

    private void initLocationPermissions() {

        SharedPreferences splashscreenPerferences = getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, MODE_PRIVATE);
        // The flag defaults to true when nothing was stored. Permission is requested only when it
        // is true, geoloc is active and permission is missing, and the answer then arrives in
        // onRequestPermissionsResult.
        boolean appWasKilled = splashscreenPerferences.getBoolean("AppWasKilled", true);

        if (appWasKilled
                && GBGeolocModuleManager.getInstance().isModuleActivated()
                && !((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isLocationPermissionGranted()) {
            ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).requestLocationPermissionFromActivity(this);
        } else {
            finishInitialization();
        }
    }

    /**
     * An inactive app goes straight to GoneFishingActivity. An active app starts stats and builds
     * the next intent, and when an app open ad is to be shown it hands navigation to the ad state
     * observer and returns early.
     */
    private void finishInitialization() {
        Intent nextActivityIntent = null;
        if (GBApplication.isAppActive()) {
            StatsManager.getInstance().initStats(this);

            nextActivityIntent = initializeModulesIntent();

            // May handle App Open ad if it's enabled and should be displayed
            boolean appOpenAdHandled = false;
            if (AdsModuleManager.getInstance().isModuleActivated()) {
                ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).initAdsModule();

                if (((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().checkOpenAdAvailability()) {
                    // On the first run, or when ads are off for the cached user, fetchAd(false) is
                    // called and the next screen starts at once.
                    if (!Utils.getIsAppFirstRun()
                            && !GBApiUserHelper.INSTANCE.isAdsDisabledForCachedUser()) {
                        final Intent finalNextActivityIntent = nextActivityIntent;
                        ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().fetchAd(true);
                        appOpenAdHandled = true;
                        ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().getOpenAdStateLive().observe((AppCompatActivity) SplashscreenActivity.this, new Observer<OpenAdState>() {
                            @Override
                            public void onChanged(OpenAdState openAdState) {
                                if (openAdState == OpenAdState.DISMISSED
                                        || openAdState == OpenAdState.LOAD_FAILED
                                        || openAdState == OpenAdState.TIMEOUT) {
                                    if (openAdState == OpenAdState.DISMISSED) {
                                        ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().setOpenAdShownAtLaunch(true);
                                    }
                                    startActivity(finalNextActivityIntent);
                                    startLaunchAdScreen();
                                    finish();

                                    ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().getOpenAdStateLive().removeObserver(this);
                                }
                            }
                        });
                    } else {
                        ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).getAppOpenAdManagerInstance().fetchAd(false);
                    }
                }
            }

            if (appOpenAdHandled) {
                return;
            }
        } else {
            nextActivityIntent = new Intent(this, GoneFishingActivity.class);
        }

        // Reached when no app open ad is awaited: the next screen starts, the launch ad screen may
        // open over it, and the splash closes.
        startActivity(nextActivityIntent);
        startLaunchAdScreen();
        finish();
    }

    /**
     * The launch ad screen opens over the next screen of an active app when the settings give it a
     * job: the interstitial at launch, or the rating popup that the launches are counted for.
     */
    private void startLaunchAdScreen() {
        if (GBApplication.isAppActive() && AdsModuleManager.getInstance().isModuleActivated()
                && (Settings.getGbsettingsInterstitialAtLaunch() || Settings.getGbsettingsRatingpopupEnabled())) {
            ((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).startAdInterstitialActivity(getBaseContext());
        }
    }

    /**
     * Starts the geofence, commerce, app info and user geoloc work first, then builds the
     * navigation intent and routes it from the launching intent's extras.
     */
    private Intent initializeModulesIntent() {
        if (GBGeolocModuleManager.getInstance().isModuleActivated()
                && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isLocationPermissionGranted()
                && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            // With geofencing disabled in settings, the service is only registered, not started.
            if (!Settings.getGbsettingsGeofenceDisabled()) {
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).getGeofenceModuleManager().startGeofenceService();
            } else {
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).getGeofenceModuleManager().registerService();
            }
        }

        // The product list is fetched only when a commerce profile section exists and the commerce
        // module is active.
        if (Settings.getSectionIdForModule(ModuleType.PROFILE_COMMERCE) != null) {
            if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
                GBCommerceModuleManager.getInstance().getBridgeImplementation().fetchProductList();
            }
        }

        ClassicAppInfoManager.INSTANCE.loadAppInfo();

        // If an user is already logged, updating his geoloc to send it to the server
        if (GBAppUser.instance().isValidClassicUser() || GBAppUser.instance().isValidCustomer()) {
            GBApiUserManager.instance().doUpdateGeolocAsync();
        }

        BrowsingSettings.GBBrowsingModeType rootType = Settings.getGbsettingsRootType();

        GBLog.i(TAG, "RootType " + rootType.toString());

        Intent nextActivityIntent = NavigationAndDetailsFactory.getNavigationIntent(this, null);

        // When no navigation intent exists, no extras are routed, no shortcuts are added and null
        // is returned.
        if (nextActivityIntent != null) {

            String openUrl = getIntent().getDataString();
            String pushID = getIntent().getStringExtra("notif_id");
            String sectionId = getIntent().getStringExtra("sectionId");

            if (pushID != null) { // if there is a pushID, the app was opened from a notification
                // notifType defaults to 0. Types 101 and 102 are pinged through the geopush
                // manager with "opened", and all others through the background push ping.
                int notifType = getIntent().getIntExtra("notifType", 0);

                if (notifType == 101 || notifType == 102) {
                    GeopushManager.getInstance().doGeopushPing(pushID, "opened");
                } else {
                    doPushPing(pushID);
                }

                String url = getIntent().getStringExtra("url");

                // A notification carrying a url opens NotificationActivity instead of the normal
                // navigation screen.
                if (url != null) {
                    nextActivityIntent = new Intent(SplashscreenActivity.this, NotificationActivity.class);
                    nextActivityIntent.putExtra("url", url);
                    nextActivityIntent.putExtra("notifType", notifType);
                }

                if (sectionId != null) {
                    // Notification launches copy every extra of the launching intent, while other
                    // launches pass only the section id.
                    if (getIntent().getBooleanExtra("isNotification", false)) {
                        nextActivityIntent.putExtras(getIntent());
                    } else {
                        nextActivityIntent.putExtra("sectionId", sectionId);
                    }
                }
            } else if (Utils.isStringValid(sectionId)) {
                nextActivityIntent.putExtra("sectionId", sectionId);
            } else if (openUrl != null && (openUrl.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME) || openUrl.startsWith(getString(R.string.deep_link_custom_scheme)) || openUrl.startsWith("http"))) {
                nextActivityIntent = new Intent(SplashscreenActivity.this, DeepLinkActivity.class);
                nextActivityIntent.putExtra("externalLinkIntentData", openUrl);
            }

            ShortcutHelper.addShortcuts(this.getBaseContext());
        }

        return nextActivityIntent;
    }

    private void doPushPing(String token) {
        new doPushAsync().execute(token);
    }

    private void updateRateDialogPreferences() {
        if (Settings.getGbsettingsRatingpopupEnabled()) {
            SharedPreferences launchPreferences = getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES, MODE_PRIVATE);
            int newLaunchCount = launchPreferences.getInt("GB_START_COUNT", 0) + 1;
            // The count cycles from 0 to the launching rate. With a rate of 3, a stored 3 becomes
            // 4 % 4 = 0, so it returns to 0 every fourth launch.
            newLaunchCount = newLaunchCount % (Settings.getGbsettingsRatingpopupLaunchingrate() + 1);
            // commit writes synchronously, so the new count is stored before this method returns.
            launchPreferences.edit().putInt("GB_START_COUNT", newLaunchCount).commit();
        }
    }

    /**
     * Runs the push ping off the UI thread. Any exception is logged and dropped, so a failed ping
     * does not stop startup.
     */
    private class doPushAsync extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arguments) {
            try {
                PushAPIUtils.doPushPing(arguments[0]);
            } catch (Exception e) {
                GBLog.e(TAG, "Error while doing doPing", e);
            }
            return null;
        }
    }
}
