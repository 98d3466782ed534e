/*
 * Builds the recycler-view indicators that place a native ad into each article-list layout, with
 * one pair of builder methods per layout. Each overridden interface method takes the generic
 * GBNativeAd, casts it to GBFacebookNativeAd and hands it to an overload that constructs the
 * matching indicator class. A non-Facebook ad makes that cast throw ClassCastException, so callers
 * can test it first with isObjectInstanceOf. The factory keeps no state, so a single instance can
 * serve any number of calls.
 */
package com.obvizo.v2.ad.facebook.module;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ad.facebook.core.GBFacebookNativeAd;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListCheckerboardLeftImageAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListCheckerboardRightImageAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListClassicAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListClassicUneAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListClassicUneHeadlineAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListGridAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListSlideshowCell1PageAdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListSlideshowCell2AdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListUneGrid1AdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListUneGrid2AdsIndicator;
import com.obvizo.v2.ad.facebook.core.articles.list.indicators.ArticleListVisuelsAdsIndicator;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.INativeAdsIndicatorsFactory;

public final class FacebookNativeAdsIndicatorFactory implements INativeAdsIndicatorsFactory {

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBNativeAd ad) {
        // The cast makes the compiler pick the GBFacebookNativeAd overload; without it the call
        // would resolve back to this method and recurse until the stack overflows. Every interface
        // method below relies on the same trick.
        return buildArticleCheckerboardLeftImageIndicator((GBFacebookNativeAd) ad);
    }

    /**
     * Public overload, so callers that already hold a GBFacebookNativeAd can skip the cast.
     */
    public GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBFacebookNativeAd ad) {
        return new ArticleListCheckerboardLeftImageAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBNativeAd ad) {
        return buildArticleCheckerboardRightImageIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBFacebookNativeAd ad) {
        return new ArticleListCheckerboardRightImageAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicIndicator(GBNativeAd ad) {
        return buildArticleClassicIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleClassicIndicator(GBFacebookNativeAd ad) {
        return new ArticleListClassicAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBNativeAd ad) {
        return buildArticleClassicUneIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBFacebookNativeAd ad) {
        return new ArticleListClassicUneAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleGridIndicator(GBNativeAd ad) {
        return buildArticleGridIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleGridIndicator(GBFacebookNativeAd ad) {
        return new ArticleListGridAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBNativeAd ad) {
        return buildArticleSlideshow1Indicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBFacebookNativeAd ad) {
        // The "Slideshow1" builder produces the single-page slideshow cell indicator.
        return new ArticleListSlideshowCell1PageAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBNativeAd ad) {
        return buildArticleSlideshow2Indicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBFacebookNativeAd ad) {
        // The "Slideshow2" builder produces the second slideshow cell indicator class.
        return new ArticleListSlideshowCell2AdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBNativeAd ad) {
        return buildArticleUneGrid1Indicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBFacebookNativeAd ad) {
        return new ArticleListUneGrid1AdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBNativeAd ad) {
        return buildArticleUneGrid2Indicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBFacebookNativeAd ad) {
        return new ArticleListUneGrid2AdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBNativeAd ad) {
        return buildArticleUneHeadlineIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBFacebookNativeAd ad) {
        // The headline builder reuses the classic "Une" headline indicator class, not a separate
        // "UneHeadline" class.
        return new ArticleListClassicUneHeadlineAdsIndicator(ad);
    }

    @Override
    public GBRecyclerViewIndicator buildArticleVisualIndicator(GBNativeAd ad) {
        return buildArticleVisualIndicator((GBFacebookNativeAd) ad);
    }

    public GBRecyclerViewIndicator buildArticleVisualIndicator(GBFacebookNativeAd ad) {
        // The "Visual" builder maps to the "Visuels" indicator class.
        return new ArticleListVisuelsAdsIndicator(ad);
    }

    @Override
    public boolean isObjectInstanceOf(GBNativeAd ad) {
        // Returns true for GBFacebookNativeAd and any subclass, and false for null or any other ad
        // type; only ads that pass this check can go through the casting builders above without
        // throwing.
        if (ad instanceof GBFacebookNativeAd) {
            return true;
        }
        return false;
    }
}
