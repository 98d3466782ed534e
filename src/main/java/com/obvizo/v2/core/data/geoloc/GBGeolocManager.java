package com.obvizo.v2.core.data.geoloc;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.PermissionsUtils;

import java.util.List;

/**
 * One position fix of the device, from its location manager, for the screens that need the
 * user's position (coupons near the user, loyalty check-in).
 */
public class GBGeolocManager {

	/**
	 * The answer to updateSinglePosition: one of the two, once.
	 */
	public interface GBGeolocationUpdateListener {
		void onGeolocSuccess(Location location);

		void onGeolocFailed();
	}

	private static GBGeolocManager instance;

	private GBGeolocManager() {
	}

	public static synchronized GBGeolocManager getInstance() {
		if (instance == null)
			instance = new GBGeolocManager();
		return instance;
	}

	/**
	 * Gives the listener one fix: the newest last known position of the enabled providers at once,
	 * else the first position they report within timeoutMs (on the main thread). Without location
	 * permission, with no enabled provider or with no position in time: onGeolocFailed.
	 */
	public void updateSinglePosition(long timeoutMs, final GBGeolocationUpdateListener listener) {
		if (!PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
				&& !PermissionsUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
			listener.onGeolocFailed();
			return;
		}
		final LocationManager manager = (LocationManager) GBApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = manager.getProviders(true);
		Location best = null;
		for (String provider : providers) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime()))
				best = location;
		}
		if (best != null) {
			listener.onGeolocSuccess(best);
			return;
		}
		if (providers.isEmpty()) {
			listener.onGeolocFailed();
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		final LocationListener locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				manager.removeUpdates(this);
				handler.removeCallbacksAndMessages(null);
				listener.onGeolocSuccess(location);
			}
		};
		for (String provider : providers) {
			manager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
		}
		handler.postDelayed(() -> {
			manager.removeUpdates(locationListener);
			listener.onGeolocFailed();
		}, timeoutMs);
	}
}
