package com.obvizo.v2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obvizo.v2.core.data.stats.StatsManager;

/**
 * Stand-in for the push token service. StatsManager starts it with the boolean extras
 * "register", "pingServer" and "offline" to register the device for push or unregister it, but
 * push messaging (Firebase) is not part of this project and no push token can be had: a
 * registration answers with an empty token, as for a device without push, and the service stops.
 */
public class FCMRegistrationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getBooleanExtra("register", false)) {
			StatsManager.getInstance().setDeviceToken("");
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
