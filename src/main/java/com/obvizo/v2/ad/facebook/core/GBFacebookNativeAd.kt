/*
 * Holds a Facebook NativeAd behind the shared GBNativeAd type and binds it to a layout:
 * registerViewForClick makes the given views clickable and places the ad-choices view.
 */
package com.obvizo.v2.ad.facebook.core

import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.obvizo.v2.modules.ads.data.GBNativeAd

class GBFacebookNativeAd : GBNativeAd() {

    private var mFacebookNativeAd: NativeAd? = null

    fun setFacebookNativeAd(facebookNativeAd: NativeAd) {
        mFacebookNativeAd = facebookNativeAd
    }

    fun registerViewForClick(
        adView: NativeAdLayout?,
        callToActionView: View,
        adMedia: MediaView?,
        adChoicesContainer: LinearLayout
    ) {
        // Nothing happens until setFacebookNativeAd has been called, or when the type is not
        // "facebook".
        if (mType == "facebook" && mFacebookNativeAd != null) {

            if (mFacebookNativeAd != null) {
                mFacebookNativeAd!!.registerViewForInteraction(
                    callToActionView,
                    adMedia
                )
            }

            // Create the AdOptionsView
            val adChoicesView = AdOptionsView(callToActionView.context, mFacebookNativeAd, adView)
            // Clearing the container first keeps a re-bound layout from holding several
            // AdOptionsViews.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adChoicesView, 0)

        }
    }
}
