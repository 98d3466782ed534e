package com.obvizo.v2.modules.geoloc.interfaces;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the app asks of the geofence module.
 */
public interface IGeofenceModuleInterface {
	void generateBackgroundPermissionPopup(Activity activity, DialogInterface.OnClickListener onClickListener);

	void startGeofenceService();

	void registerService();

	/**
	 * Explains why background location is needed; the callback gets true when the user accepts.
	 */
	void showLocationRationale(Activity activity, Function1<Boolean, Unit> callback);
}
