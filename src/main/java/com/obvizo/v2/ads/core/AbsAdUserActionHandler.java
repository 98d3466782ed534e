/*
 * Tracks whether preloaded ads are ready: a subclass calls onAdsPreloaded when loading completes,
 * and showInterstitial marks the preload as used so that another one is needed. getSplash starts a
 * splash preload on the UI thread through initPreLoad(true).
 */
package com.obvizo.v2.ads.core;

import android.app.Activity;

import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

/**
 * Management for Ad Display requiring a preload
 */
public abstract class AbsAdUserActionHandler extends AbstractAdHandler {

    private boolean shouldPreload = true;

    public abstract boolean canPreload();

    protected void onAdsPreloaded() {
        shouldPreload = false;
    }

    public boolean showInterstitial() {
        shouldPreload = true;
        return true;
    }

    @Override
    public void getSplash(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPreLoad(true);
            }
        });
    }

    public abstract void initPreLoad(boolean isSplash);

    /**
	 * @return true if user can obtain preloaded ads
	 */
	public boolean isPreloaded() {
		return !shouldPreload;
	}

}
