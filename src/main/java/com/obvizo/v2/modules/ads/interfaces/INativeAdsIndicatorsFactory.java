/*
 * Contract that turns a GBNativeAd into a GBRecyclerViewIndicator, with one build method for each
 * article layout variant, plus a boolean type test on an ad.
 */
package com.obvizo.v2.modules.ads.interfaces;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public interface INativeAdsIndicatorsFactory {
    GBRecyclerViewIndicator buildArticleVisualIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleUneHeadlineIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleUneGrid1Indicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleUneGrid2Indicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleClassicUneIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleSlideshow2Indicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleSlideshow1Indicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleClassicIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleGridIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleCheckerboardRightImageIndicator(GBNativeAd ad);
    GBRecyclerViewIndicator buildArticleCheckerboardLeftImageIndicator(GBNativeAd ad);

    /**
     * Takes the same GBNativeAd argument type as every build method above and answers with a
     * boolean.
     */
    boolean isObjectInstanceOf(GBNativeAd object);
}
