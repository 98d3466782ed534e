/*
 * Contract for location features: requesting foreground and background location permission from an
 * activity, optionally with a result callback, checking grant state, and an optional geofence
 * manager.
 */
package com.obvizo.v2.modules.geoloc.interfaces;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obvizo.v2.core.common.utils.PermissionsUtils;

public interface IGeolocModuleInterface {

	void requestLocationPermissionFromActivity(Activity activity);
	void requestLocationPermission(Activity activity, PermissionsUtils.PermissionResultCallback callback);
	void showToastForLocationPermission();
	boolean isForegroundPermissionGranted();
	boolean isLocationPermissionGranted();
	void requestBackgroundLocationPermissionFromActivity(Activity activity);

	boolean hasGeofenceModule();
	IGeofenceModuleInterface getGeofenceModuleManager();

	void initLocationAlertPopup(Context context);
	/**
	 * Raw LiveData with no element type, so observers must cast its value.
	 */
	LiveData isPopupInitialized();
}
