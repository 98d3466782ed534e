/*
 * Checks and requests Android location permissions, deciding whether background location is
 * involved from the Utils API helpers and whether the geolocation bridge reports a geofence
 * module. Where has_API29 holds but has_API30 does not, background access is requested together
 * with coarse and fine access. With has_API30, background access is requested in a second step
 * after foreground access is granted, with a rationale first when the system asks for one. Request
 * code 1 marks foreground requests and 5 background-only requests, for activities and fragments
 * that receive the results.
 */
package com.obvizo.v2.geoloc.utils;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.ActivityResultManager;
import com.obvizo.v2.core.common.utils.PermissionsUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

public abstract class LocationPermissionUtils {

    /**
     * Needs both coarse and fine location; coarse alone counts as not granted.
     */
    public static boolean isForegroundPermissionGranted() {
        return PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isBackgroundPermissionGranted() {
        return PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Background access is required only when has_API29 holds, the geoloc module is activated and
     * its bridge reports a geofence module; every other case checks foreground access alone.
     */
    public static boolean isLocationPermissionGranted() {
        if (!Utils.has_API29() || !GBGeolocModuleManager.getInstance().isModuleActivated()) {
            return isForegroundPermissionGranted();
        }
        // The bridge implementation is cast to IGeolocModuleInterface, so the module's bridge must
        // implement it.
        if (((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            return (isForegroundPermissionGranted() && isBackgroundPermissionGranted());
        } else {
            return isForegroundPermissionGranted();
        }
    }

    /**
     * Requests location permissions from the operating system if not already granted <br>
     * On Android 11 (API 30) and above, background location is requested separately <br>
     * A rationale is shown when Android requires it before asking for background location <br>
     * ACCESS_BACKGROUND_LOCATION (Always option) is only requested if the Geofence module is present <br>
     *
     */
    public static void requestLocationPermission(Activity activity, PermissionsUtils.PermissionResultCallback callback) {
        // In this API range all three permissions are asked in a single request, yet the callback
        // still reports foreground access only.
        if (!Utils.has_API30() && Utils.has_API29() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            ActivityResultManager.INSTANCE.launchRequestMultiplePermission(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    map -> {
                        callback.onPermissonResult(isForegroundPermissionGranted());
                        return null;
                    });
        } else {
            // Otherwise only coarse and fine location are requested first.
            ActivityResultManager.INSTANCE.launchRequestMultiplePermission(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    map -> {
                        // Background access is asked in a second request only when has_API30
                        // holds, foreground access was granted and a geofence module is present.
                        if (Utils.has_API30() && isForegroundPermissionGranted() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
                            // When the system says a rationale should be shown, the geofence
                            // manager shows it, and the background request follows only on a
                            // positive result.
                            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).getGeofenceModuleManager().showLocationRationale(activity, permissionResult -> {
                                    if (permissionResult) {
                                        ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).requestBackgroundLocationPermissionFromActivity(activity);
                                    }
                                    return null;
                                });
                            } else {
                                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).requestBackgroundLocationPermissionFromActivity(activity);
                            }
                        }
                        // The callback reflects foreground access only; the background outcome is
                        // not reported through it.
                        callback.onPermissonResult(isForegroundPermissionGranted());
                        return null;
                    }
            );
        }
    }


    /**
     * To be only used in Activities
     */
    public static void requestLocationPermissionFromActivity(Activity activity) {
        // Same split as requestLocationPermission, but with request code 1 the results arrive in
        // the activity's onRequestPermissionsResult instead of a callback.
        if (!Utils.has_API30() && Utils.has_API29() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }


    /**
     * To be only used in Fragments
     */
    public static void requestLocationPermissionFromFragment(Fragment fragment) {
        // Fragment version of the same split, with results delivered to the fragment under request
        // code 1.
        if (!Utils.has_API30() && Utils.has_API29() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            fragment.requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    },
                    1);
        } else {
            fragment.requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    1
            );
        }
    }

    /**
     * To be only used in Activities
     */
    public static void requestBackgroundLocationPermissionFromActivity(Activity activity) {
        // Does nothing without a geofence module; request code 5 keeps background results apart
        // from the foreground code 1.
        if (((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 5);
        }
    }

    /**
     * To be only used in Fragments
     */
    public static void requestBackgroundLocationPermissionFromFragment(Fragment fragment) {
        // Fragment version, with the same geofence check and request code 5.
        if (((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).hasGeofenceModule()) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 5);
        }
    }


    /**
     * Shows a long toast with the localized prompt through the application context, so no activity
     * is needed.
     */
    public static void showToastForLocationPermission() {
        Toast.makeText(GBApplication.getAppContext(), Languages.getPleaseGrantLocationPermission(), Toast.LENGTH_LONG).show();
    }

}
