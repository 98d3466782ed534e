/*
 * Shows a maps section's items as a classic recycler list and keeps a companion map in step with
 * it. Each time items arrive, the fragment hands its item list and subsection index to the
 * listener so the map can redraw its places. When the view is built, it applies the section's
 * margins and warns the user if location permission is missing. Tapping a cell opens the map
 * detail screen for that item.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.maps.list.adapters.MapsListClassicRecyclerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

public class MapsListClassicFragment extends AbsBaseListFragment
{
    /**
     * May be null; itemsRetrieved checks it before each use.
     */
    MapsListPagerAdapter.MapsListListener mListener;

    /**
     * The listener lives only in a field and not in the arguments bundle. A fragment the system
     * recreates with the no-arg constructor has no listener until MapsListContainerFragment hands
     * it again; until then itemsRetrieved skips the map refresh.
     */
    public static MapsListClassicFragment newInstance(String sectionId, int mSubsectionIndex, MapsListPagerAdapter.MapsListListener listener)
    {
        MapsListClassicFragment frag = new MapsListClassicFragment();
        frag.createBundle(sectionId, mSubsectionIndex);
        frag.mListener = listener;
        return frag;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new MapsListClassicRecyclerAdapter(context, sectionId);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer)
    {
        // The superclass handles the container first; only then does the listener get the
        // fragment's item list together with this page's subsection index.
        super.itemsRetrieved(itemsContainer);
        if(mListener != null)
            mListener.refreshMapPlaces(getmItemsList(), mSubsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        int margintop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int marginleft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
        int marginright = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);

        // With the section's display-list setting on, the bottom margin grows by the
        // floating-button padding resource, so a configured 16 becomes 16 plus that offset.
        if (Settings.getGbsettingsSectionsDisplaylist(mSectionId)){
            marginBottom += getResources().getDimensionPixelOffset(R.dimen.list_with_floating_button_additional_bottom_padding);
        }

        setTemplateMargins(marginleft, margintop, marginright, marginBottom, true);

        // The toast appears only when the geoloc module is active and foreground location
        // permission is not granted, and this is checked again on every view creation.
        if(GBGeolocModuleManager.getInstance().isModuleActivated()){
            if(!((IGeolocModuleInterface)GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted()){
                ((IGeolocModuleInterface)GBGeolocModuleManager.getInstance().getBridgeImplementation()).showToastForLocationPermission();
            }
        }

        return view;
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator recyclerViewIndicator, int position) {
        // A negative position opens nothing.
        if (position < 0)
            return;

        // The intent carries the section id, the whole item list and the tapped index rather than
        // the single item.
        Intent intent = NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, getmItemsList(), position, getActivity());
        getActivity().startActivity(intent);

        // The section's forward transition is applied right after the detail activity is started.
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), mSectionId);
    }
}
