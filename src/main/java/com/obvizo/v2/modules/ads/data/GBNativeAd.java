/*
 * Abstract holder for the fields shared by native ads: advertiser name, call-to-action, sponsored
 * label and an index, each with a plain getter and setter that store values unchecked.
 */
package com.obvizo.v2.modules.ads.data;

public abstract class GBNativeAd {
    private String mAdvertiserName;
    private int mIndex;
    private String mCallToAction;
    private String mSponsoredTranslation;

    /**
     * Public and without a getter, so callers read it directly; setType only assigns it.
     */
    public String mType;

    public String getAdvertiserName() {
        return mAdvertiserName;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public String getSponsoredTranslation() {
        return mSponsoredTranslation;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setAdvertiserName(String advertiserName) {
        this.mAdvertiserName = advertiserName;
    }

    public void setCallToAction(String callToAction) {
        this.mCallToAction = callToAction;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setSponsoredTranslation(String sponsoredTranslation) {
        this.mSponsoredTranslation = sponsoredTranslation;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
