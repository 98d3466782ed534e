/*
 * Shared base for article list fragments. On resume it builds or refreshes a native-ad manager for
 * the section, with this fragment as its listener. When the manager reports a native ad with a
 * usable index, the ad is stored and spliced into the adapter data at that index on every later
 * data update. Tapping a cell opens the detail activity chosen by the section's detail template,
 * passing the IDs of the non-ad items and the tapped position.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.TemplateType;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

import java.util.ArrayList;
import java.util.List;

abstract public class ArticleBaseListFragment extends AbsBaseListFragment implements AdsManagerListener {

    /**
     * Set only by onAdExists, and only for an ad whose index is zero or more; onUpdateAdapterData
     * reads it on every update.
     */
    protected GBNativeAd mGBNativeAd;
    protected IAdsBannerManager bannerManager;


    @Override
    public void onResume() {
        super.onResume();
        if (!Settings.getGbsettingsSectionsAdsDisabled(mSectionId)) {
            if (AdsModuleManager.getInstance().isModuleActivated()) {
                // The manager is built once per fragment instance; later resumes only ask it to
                // refresh, so a second manager is not created each time the fragment comes back.
                if (bannerManager == null) {
                    IAdsModuleInterface implementation = (IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation();
                    bannerManager = implementation.buildFacebookNativeAdsManager(getActivity(), this);
                } else {
                    bannerManager.refreshBanner(getActivity());
                }
            }
        }
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdExists(View adView) {

    }

    @Override
    public void onAdExists(GBNativeAd adItem) {
        // A negative index means there is no slot for the ad, so it is ignored and the list is
        // left unchanged.
        if (adItem != null && adItem.getIndex() >= 0) {
            mGBNativeAd = adItem;
            // Passes a copy, so the insert in onUpdateAdapterData changes the copy and not the
            // list returned by getmItemsList.
            onUpdateAdapterData(new ArrayList<>(getmItemsList()));
        }
    }

    @Override
    public void onCloseAd() {

    }

    @Override
    protected void onUpdateAdapterData(List datas) {
        if (mGBNativeAd != null) {
            // The ad is removed before it is reinserted, so repeated updates with the same ad
            // object keep a single copy of it in the data.
            if (datas.contains(mGBNativeAd)) {
                datas.remove(mGBNativeAd);
            }
            // If the list is too short to reach the ad's index, the ad is appended instead. With 3
            // items and index 5, 3 < 6, so the ad goes to position 3. With 5 items and index 2, it
            // is inserted at position 2.
            if (datas.size() < mGBNativeAd.getIndex() + 1) {
                datas.add(mGBNativeAd);
            } else {
                datas.add(mGBNativeAd.getIndex(), mGBNativeAd);
            }
        }

        super.onUpdateAdapterData(datas);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {

        int selectedIndex;

        // The position is looked up by the cell's data object in the full items list, not taken
        // from the adapter position. indexOf gives -1 if the object is not in the list.
        selectedIndex = getmItemsList().indexOf(indicator.getObjectData());

        SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(mSectionId);

        Intent intent = null;
        // Any template other than the three toolbar variants, including null, falls back to the
        // classic detail activity.
        if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
            intent = new Intent(getActivity(), ArticleDetailToolbarUpActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE) {
            intent = new Intent(getActivity(), ArticleDetailToolbarSwipeActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID) {
            intent = new Intent(getActivity(), ArticleDetailToolbarAndroidActivity.class);
        } else
            intent = new Intent(getActivity(), ArticleDetailClassicActivity.class);


        ArrayList<String> list = new ArrayList<String>();
        ArrayList<GBItem> arrayList = (ArrayList<GBItem>) getmItemsList();
        for (GBItem item : arrayList) {
            if (item != null) {
                // Entries typed "facebooknativead" are left out, so the ID list holds only real
                // items.
                if (!item.getType().equals("facebooknativead"))
                    list.add(item.getId());
            }
        }

        intent.putStringArrayListExtra("items_ids", list);
        intent.putExtra("subsectionIndex", mSubsectionIndex);
        intent.putExtra("selectedItem", selectedIndex);
        intent.putExtra("sectionIndex", mSectionId);
        Activity finalActivity = getActivity();
        finalActivity.startActivity(intent);
        // Called after startActivity, so the section's transition replaces the default one for
        // this launch.
        NavigationAnimationUtils.overrideForwardAnimation(finalActivity, mSectionId);
    }
}
