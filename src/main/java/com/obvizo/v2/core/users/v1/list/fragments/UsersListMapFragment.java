/*
 * Shows users on a Google map, one marker for each user with nonzero coordinates, with round photo
 * icons and a tap-through to a user detail pager. onResume obtains the map asynchronously and sets
 * its padding, the my-location layer and the info-window click handler. refreshMapPoints does
 * nothing until that map is stored, then clears and rebuilds the markers, grows a lat/long
 * bounding box and frames the camera once. mCurrentMarkers links each Marker to a
 * GBMapMarkerKeeper in insertion order; photos fetched later arrive through imageRetrieved, which
 * finds the keeper by place id and swaps the marker icon.
 */
package com.obvizo.v2.core.users.v1.list.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.maps.list.fragments.MapListFragment;
import com.obvizo.v2.core.maps.utils.GBMapMarkerKeeper;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UsersListMapFragment extends SupportMapFragment implements IDataManager.ImageListener, GoogleMap.InfoWindowAdapter
{
    /**
     * The tag is built from MapListFragment, so log lines from this class appear under that name.
     */
    private static String TAG = MapListFragment.class.getSimpleName();

    private GoogleMap mMap;
    /**
     * Bounding box of the placed markers; it starts at the ±160 values set in the constructor and
     * in refreshMapPoints.
     */
    private float latMax, latMin, lgMax, lgMin;
    /**
     * Maps each Marker to its GBMapMarkerKeeper; a LinkedHashMap keeps markers in the order the
     * points were added, which fixes the order of the list passed to the detail screen.
     */
    private Map mCurrentMarkers;
    private String mSectionId;

    /**
     * Computed once, when the class is loaded, from the application resources.
     */
    private static final int ICON_SIZE = GBApplication.getAppResources().getDimensionPixelSize(R.dimen.user_map_icon_size);

    /**
     * Scales to an ICON_SIZE square, so a non-square input is stretched.
     */
    private Bitmap createScaledPin(Bitmap iPin)
    {
        Bitmap lNewPin = null;

        lNewPin = Bitmap.createScaledBitmap(iPin, ICON_SIZE, ICON_SIZE, true);

        return lNewPin;
    }

    private float screenDensity = 1;


    public UsersListMapFragment()
    {
        super();

        // Start values chosen so the first point inside ±160 replaces both the max and the min.
        this.latMax = -160;
        this.lgMax = -160;

        this.latMin = 160;
        this.lgMin = 160;

        mCurrentMarkers = new LinkedHashMap();
    }


    /**
     * The section id is stored under "sectionId", the key recoverBundle reads back.
     */
    public static UsersListMapFragment newInstance(String iSectionIndex)
    {
        UsersListMapFragment lFragment = new UsersListMapFragment();
        Bundle lBundle = new Bundle(1);
        lBundle.putString("sectionId", iSectionIndex);
        lFragment.setArguments(lBundle);
        return lFragment;
    }

    private void recoverBundle(Bundle iArguments)
    {
        // A null bundle leaves mSectionId as it was.
        if (iArguments != null)
        {
            mSectionId = iArguments.getString("sectionId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle;

        // Saved state is used only when it carries "sectionId"; otherwise the section id comes
        // from the fragment arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey("sectionId")) {
            bundle = savedInstanceState;
        }
        else
        {
            bundle = getArguments();
        }

        recoverBundle(bundle);

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume()
    {
        this.screenDensity = getResources().getDisplayMetrics().density;

        // The int cast truncates, so any density below 1 (for example 0.75) also becomes 1.
        if ((int)this.screenDensity == 0) {
            this.screenDensity = 1;
        }

        // Runs on every resume, so the padding, click listener and insets observer are set again
        // each time.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                mMap = googleMap;

                GBGeolocModuleManager geolocModuleManager = GBGeolocModuleManager.getInstance();

                // The my-location layer is on only when the geoloc module is active and foreground
                // location permission is granted.
                if(mMap != null)
                {
                    mMap.setPadding(0, NavbarUtils.getCollapsedNavbarHeight(mSectionId), 0, 0);
                    // The my-location layer is turned on only when the geoloc module is active and
                    // foreground location permission is granted.
                    if (geolocModuleManager.isModuleActivated() && ((IGeolocModuleInterface)geolocModuleManager.getBridgeImplementation()).isForegroundPermissionGranted())
                        mMap.setMyLocationEnabled(true);
                    mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker)
                        {
                            if (mCurrentMarkers != null)
                            {
                                GBMapMarkerKeeper lKeeper = (GBMapMarkerKeeper)mCurrentMarkers.get(marker);

                                if (lKeeper != null)
                                {
                                    // Builds the full list of users in marker order and finds the
                                    // tapped one by identity; with three markers and the second
                                    // tapped, items holds all three and selectedItem is 1.
                                    int count = 0;
                                    int selectedItem = 0;
                                    int size = mCurrentMarkers.size();
                                    List<GBUser> items = new ArrayList<>(size);
                                    for(Object marker1: mCurrentMarkers.entrySet()) {
                                        Map.Entry entry = (Map.Entry)marker1;
                                        GBMapMarkerKeeper keeper = (GBMapMarkerKeeper)entry.getValue();
                                        items.add((GBUser)keeper.getItem());

                                        if(lKeeper == entry.getValue()) {
                                            selectedItem = count;
                                        }

                                        count++;
                                    }

                                    Intent intent = NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, items, selectedItem, getActivity());
                                    startActivity(intent);

                                    NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
                                }
                            }
                        }
                    });

                    // Observers are removed first so that repeated resumes do not stack several
                    // observers on the same screen state.
                    InsetsManager.INSTANCE.getScreenState(mSectionId).removeObservers(UsersListMapFragment.this);
                    InsetsManager.INSTANCE.getScreenState(mSectionId).observe(UsersListMapFragment.this, new Observer<InsetsManager.OnScreenState>() {
                        @Override
                        public void onChanged(InsetsManager.OnScreenState onScreenState) {
                            // Bottom padding is the floating-button allowance plus the current
                            // inset for this section, and it is recomputed on each screen-state
                            // change.
                            int bottomPadding = getResources().getDimensionPixelSize(R.dimen.list_with_floating_button_additional_bottom_padding) + InsetsManager.INSTANCE.getInsetValue(mSectionId);
                            mMap.setPadding(0, NavbarUtils.getCollapsedNavbarHeight(mSectionId), 0, bottomPadding);
                        }
                    });
                }
                else
                {
                    GBLog.w(TAG, "Map is null");
                }
            }
        });

        super.onResume();
    }


    @Override
    public void imageRetrieved(String placeId, String realPath)
    {
        GBLog.i(TAG, "image retrieved: " + realPath);

        // placeId is the user id passed to getItemPhoto in refreshMapPoints, so it matches a
        // keeper's place id.
        updateMarker(placeId, realPath);
    }

    private void setMaxAndMinLatAndLg(float iLat, float iLg)
    {
        // Widens the box to include the point; a single point leaves max and min equal.
        this.latMax = Math.max(iLat, this.latMax);
        this.latMin = Math.min(iLat, this.latMin);

        this.lgMax = Math.max(iLg, this.lgMax);
        this.lgMin = Math.min(iLg, this.lgMin);
    }

    /**
     * Takes a ready bitmap and is used for the default thumbnail. The linear search stops at the
     * first keeper with a matching place id, so among duplicate ids only the first marker is
     * updated.
     */
    private void updateMarker(String iPlaceId, Bitmap iBitmap)
    {
        if ( (mMap != null) && (!mCurrentMarkers.isEmpty()) )
        {
            GBMapMarkerKeeper lKeeper = null;
            Collection lMarkers = mCurrentMarkers.values();
            boolean lFound = false;
            Iterator lIt = lMarkers.iterator();

            while ( (lIt.hasNext()) && (!lFound) )
            {
                lKeeper = (GBMapMarkerKeeper)lIt.next();

                if (iPlaceId.contentEquals(lKeeper.getPlaceId()))
                {
                    lFound = true;
                }
            }

            if (lFound)
            {
                try
                {
                    // The bitmap is cropped to a circle and scaled, and the 0.5/0.5 anchor centers
                    // the icon on the position; any exception is only logged and the marker keeps
                    // its old icon.
                    lKeeper.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(createScaledPin(UiUtils.getCircleBitmap(iBitmap))));
                    lKeeper.getMarker().setAnchor(0.5f, 0.5f);
                }
                catch (Exception e)
                {
                    GBLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Same lookup as the Bitmap overload, but it decodes the icon from a file path, which
     * imageRetrieved supplies.
     */
    private void updateMarker(String iPlaceId, String iPath)
    {
        if ( (mMap != null) && (!mCurrentMarkers.isEmpty()) )
        {
            GBMapMarkerKeeper lKeeper = null;
            Collection lMarkers = mCurrentMarkers.values();
            boolean lFound = false;
            Iterator lIt = lMarkers.iterator();

            while ( (lIt.hasNext()) && (!lFound) )
            {
                lKeeper = (GBMapMarkerKeeper)lIt.next();

                if (iPlaceId.contentEquals(lKeeper.getPlaceId()))
                {
                    lFound = true;
                }
            }

            if (lFound)
            {
                try
                {
                    // The file is decoded on the calling thread, and anything thrown while
                    // decoding or converting is caught below.
                    lKeeper.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(createScaledPin(UiUtils.getCircleBitmap(BitmapFactory.decodeFile(iPath)))));
                    lKeeper.getMarker().setAnchor(0.5f, 0.5f);
                }
                catch (Exception e)
                {
                    GBLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }


    @Override
    public View getInfoContents(Marker marker)
    {
        // A new view is inflated for each call; it shows only the marker title, and the icon is
        // tinted gray.
        View lInfos = this.getActivity().getLayoutInflater().inflate(R.layout.user_map_infos_window, null);
        TextView lInfoTitle = (TextView)lInfos.findViewById(R.id.maps_info_title);
        ImageView lInfoIcon = (ImageView)lInfos.findViewById(R.id.maps_info_icon);

        lInfoTitle.setText(marker.getTitle());

        lInfoIcon.setColorFilter(Color.GRAY);

        return lInfos;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        // Returning null makes the map use its default window frame and call getInfoContents for
        // the body.
        return null;
    }


    public void refreshMapPoints(final List iPoints)
    {
        GBLog.d(TAG, "refreshing map");

        GBUser lPlace;
        float lPlaceLat = 0;
        float lPlaceLg = 0;

        // Before the map callback in onResume has run, the call is only logged and nothing is
        // drawn.
        if (mMap != null)
        {
            // Markers, keepers and the bounding box are reset together, so stale markers never
            // stay linked to keepers.
            mMap.clear();
            mCurrentMarkers.clear();

            this.latMax = -160;
            this.lgMax = -160;

            this.latMin = 160;
            this.lgMin = 160;


            if ( (iPoints != null) && (iPoints.size() != 0) )
            {

                final int sizeArraylist = iPoints.size();

                mMap.setInfoWindowAdapter(this);

                for (int i = 0; i < sizeArraylist; i++)
                {
                    lPlace = (GBUser) iPoints.get(i);
                    lPlaceLg = lPlace.getLongitude();
                    lPlaceLat = lPlace.getLatitude();

                    // A point with either coordinate exactly 0 is skipped. The keeper stores the
                    // index i from the input list, which can differ from the marker's position in
                    // mCurrentMarkers.
                    if ( (lPlaceLg != 0) && (lPlaceLat != 0) )
                    {
                        LatLng lPoint = new LatLng(lPlaceLat, lPlaceLg);

                        Marker lNewMarker = mMap.addMarker(new MarkerOptions().position(lPoint).title(lPlace.getDisplayName()).snippet(lPlace.getDescription()));
                        GBMapMarkerKeeper lKeeper = new GBMapMarkerKeeper(lNewMarker, lPlace.getId(), i, lPlace.getUrlPhoto(), 0, (GBItem)iPoints.get(i));
                        mCurrentMarkers.put(lNewMarker, lKeeper);


                        setMaxAndMinLatAndLg(lPlaceLat, lPlaceLg);

                        // With a photo URL the icon arrives later through imageRetrieved;
                        // otherwise the section's default thumbnail is applied at once.
                        if (Utils.isStringNonNull(lPlace.getUrlPhoto()))
                        {
                            DataManager.instance().getItemPhoto(lPlace.getId(), lPlace.getUrlPhoto(), this, -1, -1);
                        }
                        else
                        {
                            updateMarker(lPlace.getId(), DataManager.instance().getSettingsBitmap(Settings.getGbsettingsSectionsDefaultthumbImageUrl(mSectionId)));
                        }
                    }

                }

                if (!mCurrentMarkers.isEmpty())
                {
                    // Southwest corner from the minimums and northeast corner from the maximums.
                    final LatLngBounds bounds = new LatLngBounds(new LatLng(this.latMin, this.lgMin), new LatLng(this.latMax, this.lgMax));

                    GBLog.d(TAG, "mins: " + String.valueOf(this.latMin) + " " + String.valueOf(this.lgMin) + " maxs: " + String.valueOf(this.latMax) + " " + String.valueOf(this.lgMax));
                    // The camera is positioned inside a camera-change listener, and the one-pixel
                    // scrollBy below triggers that first change.
                    mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                        @Override
                        public void onCameraChange(CameraPosition arg0) {
                            // Move camera.
                            float lCenterLat = Settings.getGbsettingsSectionsDefaultmapareaLat(mSectionId);
                            float lCenterLon = Settings.getGbsettingsSectionsDefaultmapareaLon(mSectionId);
                            int lZoom = Settings.getGbsettingsSectionsDefaultmapareaZoom(mSectionId);

                            // A coordinate of -180 means no default area is set; otherwise the
                            // zoom is clamped to 2..21, so 25 becomes 21 and 0 becomes 2.
                            if ((lCenterLat != -180) && (lCenterLon != -180))
                            {
                                lZoom = Math.min(Math.max(2, lZoom), 21);
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lCenterLat, lCenterLon), lZoom));
                            }
                            else
                            {
                                // This counts placed markers, not input points.
                                if (mCurrentMarkers.size() > 1)
                                {
                                    // Fits all markers with 70 px of padding around the bounds.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 70));
                                }
                                else
                                {
                                    // With one marker, max and min both equal its coordinates, so
                                    // the camera centers on it at zoom 17.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latMax, lgMax), 17));
                                }
                            }

                            // Remove listener so the camera is only positioned once.
                            mMap.setOnCameraChangeListener(null);
                        }
                    });

                    mMap.moveCamera(CameraUpdateFactory.scrollBy(1, 1));

                    // When points were given but none had usable coordinates, control skips this
                    // block and the method ends with nothing logged.
                    return;
                }
            }
            else
            {
                // Logged for a null or empty list, after the map and markers have already been
                // cleared.
                GBLog.w(TAG, "No places to draw");
            }
        }
        else
        {
            GBLog.w(TAG, "Map is null");
        }
    }
}
