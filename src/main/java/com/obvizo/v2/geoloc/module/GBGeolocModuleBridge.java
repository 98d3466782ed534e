/*
 * Implements IGeolocModuleInterface by forwarding each call to the geoloc module's singletons and
 * to LocationPermissionUtils. The permission checks and requests, for both foreground and
 * background, and from activities or fragments, pass their arguments through unchanged. Popup
 * setup and its LiveData state go to GBLocationAlertPopupManager. The geofence calls go to
 * GeofenceModuleManager.
 */
package com.obvizo.v2.geoloc.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.obvizo.v2.core.common.utils.PermissionsUtils;
import com.obvizo.v2.geoloc.manager.GBLocationAlertPopupManager;
import com.obvizo.v2.geoloc.module.geofence.GeofenceModuleManager;
import com.obvizo.v2.geoloc.utils.LocationPermissionUtils;
import com.obvizo.v2.modules.geoloc.interfaces.IGeofenceModuleInterface;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

/**
 * Exposes the geoloc module's location permission and popup utilities through IGeolocModuleInterface.
 */
public class GBGeolocModuleBridge implements IGeolocModuleInterface {

    private static final String TAG = "GBGeolocModuleBridge";

    @Override
    public boolean hasGeofenceModule() {
        return GeofenceModuleManager.INSTANCE.isModuleActivated();
    }

    @Override
    public IGeofenceModuleInterface getGeofenceModuleManager() {
        // When no bridge implementation is present, the helper returns normally and the method
        // yields null; a non-null implementation makes the helper throw ClassCastException, so no
        // manager is ever returned.
        Object module = GeofenceModuleManager.INSTANCE.getBridgeImplementation();
        ThrowCceIfNotNull.throwIfNotNull(module);
        return null;
    }

    @Override
    public void initLocationAlertPopup(Context context) {
        GBLocationAlertPopupManager.INSTANCE.initLocationAlertPopup(context);
    }

    @Override
    public LiveData isPopupInitialized() {
        // Returns the popup manager's LiveData as-is, so observers follow that manager's
        // initialization state.
        return GBLocationAlertPopupManager.INSTANCE.isPopupInitialized();
    }

    @Override
    public boolean isLocationPermissionGranted() {
        return LocationPermissionUtils.isLocationPermissionGranted();
    }

    @Override
    public boolean isForegroundPermissionGranted() {
        return LocationPermissionUtils.isForegroundPermissionGranted();
    }

    public boolean isBackgroundPermissionGranted() {
        return LocationPermissionUtils.isBackgroundPermissionGranted();
    }

    @Override
    public void showToastForLocationPermission() {
        LocationPermissionUtils.showToastForLocationPermission();
    }

    @Override
    public void requestLocationPermissionFromActivity(Activity activity) {
        LocationPermissionUtils.requestLocationPermissionFromActivity(activity);
    }

    @Override
    public void requestLocationPermission(Activity activity, PermissionsUtils.PermissionResultCallback resultCallback) {
        // The callback goes straight through to LocationPermissionUtils, which is what reports the
        // permission result.
        LocationPermissionUtils.requestLocationPermission(activity, resultCallback);
    }

    public void requestLocationPermissionFromFragment(Fragment fragment) {
        LocationPermissionUtils.requestLocationPermissionFromFragment(fragment);
    }

    @Override
    public void requestBackgroundLocationPermissionFromActivity(Activity activity) {
        // Background location is requested separately from the foreground request above.
        LocationPermissionUtils.requestBackgroundLocationPermissionFromActivity(activity);
    }

    public void requestBackgroundLocationPermissionFromFragment(Fragment fragment) {
        LocationPermissionUtils.requestBackgroundLocationPermissionFromFragment(fragment);
    }
}
