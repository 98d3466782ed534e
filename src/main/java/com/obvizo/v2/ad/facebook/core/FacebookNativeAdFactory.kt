/*
 * Wraps a Facebook NativeAd in a GBFacebookNativeAd, copying its call to action, advertiser name
 * and sponsored label, plus the caller's index.
 */
package com.obvizo.v2.ad.facebook.core

import com.facebook.ads.NativeAd
import com.obvizo.v2.modules.ads.data.GBNativeAd

abstract class FacebookNativeAdFactory {

    companion object{
        fun createGBNativeAd(ad: NativeAd, index: Int) :GBNativeAd {
            // Create facebook native ad
            val gbNativeAd: GBFacebookNativeAd = GBFacebookNativeAd().apply {
                // registerViewForClick acts only when mType equals this string.
                setType("facebook")
                callToAction = ad.getAdCallToAction()
                advertiserName = ad.getAdvertiserName()
                sponsoredTranslation = ad.sponsoredTranslation
                this.index = index
                setFacebookNativeAd(ad)
            }
            return gbNativeAd
        }
    }


}
