package com.obvizo.v2.modules.geoloc.interfaces;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * What the app asks of the geofence module.
 */
public interface IGeofenceModuleInterface {
	void generateBackgroundPermissionPopup(Activity activity, DialogInterface.OnClickListener onClickListener);

	void startGeofenceService();

	void registerService();
}
