/*
 * Declares the calls the app makes into the external-analytics plug-in: setting up its providers,
 * tracking tied to an activity, and tracking events, custom-parameter events, page views, shared
 * items and locations, plus handing out its commerce statistics object.
 */
package com.obvizo.v2.modules.externalStats.interfaces;

import android.app.Activity;
import android.location.Location;

import com.obvizo.v2.core.data.stats.StatsManager;

import java.util.HashMap;

/**
 * What the external-analytics plug-in's bridge offers: StatsManager forwards its tracking to it.
 */
public interface IExternalStatsModuleInterface {

	void initExternalProviders();

	void startTrackingExternalStats(Activity activity);

	void stopTrackingExternalStats(Activity activity);

	void trackLocation(Location location);

	void trackSharingExternalStats(StatsManager.SharedStatsItem sharedStatsItem);

	ICommerceStatsInterface getCommerceStatsManager();

	void trackEventExternalStats(String category, String action, String label);

	void trackEventWithCustomParams(String eventName, HashMap params);

	void trackPageView(String title, String sectionId);
}
