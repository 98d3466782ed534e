/*
 * Contract for an ads component: open-ad state as LiveData, a shown-at-launch flag, and calls that
 * fetch or show ads for an activity.
 */
package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

import androidx.lifecycle.LiveData;

public interface IAdsHandler {

   LiveData getOpenAdState();
   boolean getOpenAdShownAtLaunch();
   void setOpenAdShownAtLaunch(boolean value);
   void fetchOpenAd(boolean onStart);
   void showOpenAd();
   void getSplash(Activity activity);
   void getBanner(Activity activity);
   void getWidgetAdContent(Activity activity, String containerId);
}
