/*
 * Slideshow variant of the article list. Its adapter reports page taps through onClickItem, which
 * maps the tapped slide position back to an article index, skipping the native ad slot. It then
 * opens the template-selected detail activity with the article IDs. onCreateView applies the
 * section's top and bottom margins to the template.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.articles.list.adapters.ArticleListSlideshowRecyclerAdapter;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.TemplateType;

import java.util.ArrayList;

public class ArticleListSlideshowFragment extends ArticleBaseListFragment implements CommonListSlideshowCell.OnSlideshowClickListener {

    /**
     * Factory that passes the section ID and subsection index to createBundle, so the fragment
     * gets them before it is attached.
     */
    public static ArticleListSlideshowFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListSlideshowFragment f = new ArticleListSlideshowFragment();
        f.createBundle(sectionId, subsectionIndex);
        return f;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // Passing this as the click listener is what routes slideshow page taps to onClickItem.
        return new ArticleListSlideshowRecyclerAdapter(context, sectionId, this);
    }


    @Override
    public void onClickItem(int position) {

        // A negative position means no valid slide, so no activity is started.
        if (position < 0)
            return;


        SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(mSectionId);

        Intent intent = null;
        if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
            intent = new Intent(getActivity(), ArticleDetailToolbarUpActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE) {
            intent = new Intent(getActivity(), ArticleDetailToolbarSwipeActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID) {
            intent = new Intent(getActivity(), ArticleDetailToolbarAndroidActivity.class);
        } else
            intent = new Intent(getActivity(), ArticleDetailClassicActivity.class);

        // Positions after the native ad are shifted by one in the slideshow
        if (mGBNativeAd != null && position > mGBNativeAd.getIndex())
            position--;


        ArrayList<String> list = new ArrayList<String>();
        ArrayList<GBItem> arrayList = (ArrayList<GBItem>) getmItemsList();
        // Unlike the base class loop, this loop has no null check, so every entry must be
        // non-null.
        for (GBItem item : arrayList) {

            if (!item.getType().equals("facebooknativead"))
                list.add(item.getId());
        }

        intent.putStringArrayListExtra("items_ids", list);
        intent.putExtra("subsectionIndex", mSubsectionIndex);
        intent.putExtra("selectedItem", position);
        intent.putExtra("sectionIndex", mSectionId);
        Activity finalActivity = getActivity();
        finalActivity.startActivity(intent);
        NavigationAnimationUtils.overrideForwardAnimation(finalActivity, mSectionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        int marginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);

        // Left and right margins are always zero here. The last flag is true when content should
        // not start under the navigation bar.
        setTemplateMargins(0, marginTop, 0, marginBottom, !UiUtils.shouldContentStartUnderNavbar(mSectionId, false));


        return root;
    }

}
