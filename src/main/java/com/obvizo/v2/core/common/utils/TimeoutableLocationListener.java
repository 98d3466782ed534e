package com.obvizo.v2.core.common.utils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A location listener that gives up after a timeout. The first location received is delivered to
 * the {@link GeolocationListener}; if none comes within the timeout, onLocationFailed is called
 * instead. Either way the listener then removes its updates from the LocationManager and delivers
 * nothing more. The timeout starts when the listener is created.
 */
public class TimeoutableLocationListener implements LocationListener {

	/**
	 * Receives the outcome of a {@link TimeoutableLocationListener}, once.
	 */
	public interface GeolocationListener {
		void onLocationChanged(Location location);
		void onLocationFailed(String error);
	}

	private final LocationManager locationManager;
	private final GeolocationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean done;

	private final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (finish())
				listener.onLocationFailed("Location timeout");
		}
	};

	public TimeoutableLocationListener(LocationManager locationManager, long timeoutMs, GeolocationListener listener) {
		this.locationManager = locationManager;
		this.listener = listener;
		handler.postDelayed(timeoutRunnable, timeoutMs);
	}

	/**
	 * Ends the listening. Returns false when it had already ended.
	 */
	private synchronized boolean finish() {
		if (done)
			return false;
		done = true;
		handler.removeCallbacks(timeoutRunnable);
		locationManager.removeUpdates(this);
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (finish())
			listener.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
