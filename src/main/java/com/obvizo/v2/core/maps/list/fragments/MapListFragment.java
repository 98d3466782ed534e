/*
 * Shows a section's places as pins on a Google map, together with shapes from GeoJSON data sets
 * and an optional KML layer, and keeps one pin highlighted as the selection. onCreateView reads
 * the section's settings and starts loading KML text, GeoJSON and the icon cache; each onResume
 * asks for the map, and onMapReady wires the marker collection and draws whatever was stored while
 * the map was missing. refreshMapPoints clears the map, redraws the stored shapes through
 * drawOnMap, then adds one marker per place and records it in mCurrentMarkers, whose insertion
 * order is the place's list position. Remote pin icons arrive later through imageRetrieved, and
 * marker taps or selectMarker swap icons between normal and doubled size.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.lifecycle.Observer;

import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.maps.utils.GBMapMarkerKeeper;
import com.obvizo.v2.core.maps.utils.MapUtils;
import com.obvizo.v2.core.maps.utils.NavigationDataSet;
import com.obvizo.v2.core.maps.utils.Placemark;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.data.kml.KmlLayer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The same object serves as the map fragment, the info window adapter of its marker collection,
 * the image callback for remote pin icons and the GeoJSON task's draw listener.
 */
public class MapListFragment extends SupportMapFragment
        implements GoogleMap.InfoWindowAdapter, IDataManager.ImageListener, MapUtils.LoadGeojsonAsyncTask.OnReadyToDrawListener {

    /**
     * Created once in onMapReady and kept so that later map callbacks do not register the padding
     * observer again.
     */
    private Observer onScreenStateObserver;

    interface OnMapMarkerClicked {
        void onMarkerClick(int position);
    }

    private static String TAG = "MapListFragment";

    /**
     * The limits's coordinate of the markers.
     */
    private float latMin = (float) 160.0;
    /**
     * The box starts inverted, with minimums above maximums, so adjustZoom treats it as empty
     * until evaluateMaxAndMinLatAndLg has widened it with at least one point; resetMapBounds
     * restores these same values.
     */
    private float lgMin = (float) 160.0;
    private float latMax = (float) -160.0;
    private float lgMax = (float) -160.0;
    private String mSectionId = "";
    /**
     * Passed to the detail screen as its subsection index; -1 until refreshMapPoints sets it.
     */
    private int mSubsectionIndex = -1;
    /**
     * Null until onMapReady runs; drawOnMap and refreshMapPoints store their input and return
     * early while it is null.
     */
    private GoogleMap mMap;
    /**
     * Set in onResume before the map is requested, and used to scale pins in createScaledPin and
     * MapUtils.generateMarkers.
     */
    private float screenDensity = 1;
    /**
     * Copy of the places last given to refreshMapPoints, kept so that onMapReady can draw them
     * when they arrived before the map.
     */
    private List mPlacesList = new ArrayList<>();
    /**
     * Maps each place marker to its GBMapMarkerKeeper; LinkedHashMap keeps insertion order, so the
     * n-th key is the marker of the place at list position n, which the index lookups in
     * selectMarker and the click listener depend on.
     */
    private Map mCurrentMarkers = new LinkedHashMap<>();
    /**
     * Shape data sets, stored only by the first call that brings any, and redrawn after every map
     * clear.
     */
    private ArrayList mNavigationDataSets = new ArrayList<>();
    private MarkerManager mMarkerManager;
    /**
     * Only place markers go into this collection, so it carries the click, info window and adapter
     * listeners for them.
     */
    private MarkerManager.Collection mMarkersCollection;
    private KmlLayer kmlLayer;
    /**
     * Raw KML text read in onCreateView; turned into kmlLayer in onMapReady.
     */
    private String kmlInfo;
    /**
     * Created in onCreateView; the cache helpers below need it to exist first.
     */
    private LruCache mIconsCache = null;
    private int mMapPaddingBottom = 0;
    private int mMapPaddingTop = 0;
    /**
     * When set, updatePaddings leaves out the bottom inset from InsetsManager.
     */
    private boolean mDisableInsets = false;
    private MapListFragment.OnMapMarkerClicked onMapMarkerClickedListener = null;
    /**
     * List position of the highlighted marker, or -1 when none is selected.
     */
    private int selectedMarkerIndex = -1;
    /**
     * When false, a marker tap centres the camera and consumes the event instead of opening the
     * info window.
     */
    private boolean isInfoWindowEnabled = true;
    protected GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (mCurrentMarkers != null) {
                // Markers outside mCurrentMarkers yield a null keeper, which openMapDetails
                // ignores.
                GBMapMarkerKeeper pinKeeper = (GBMapMarkerKeeper) mCurrentMarkers.get(marker);
                openMapDetails(pinKeeper);
            }
        }
    };

    public MapListFragment() {
        super();
    }

    /**
     * The section id chooses every setting read here; a restored fragment gets it back in
     * onCreateView.
     */
    public MapListFragment(String sectionId) {
        super();
        mSectionId = sectionId;
    }

    /**
     * Moves the camera to show the collected points, or to the section's default area when one is
     * set; size is the number of points that count toward the fit.
     */
    private void adjustZoom(int size) {
        // Nothing has widened the box yet, so there is nothing to fit.
        if ((latMin > latMax) || (lgMin > lgMax)) {
            return;
        }

        final LatLngBounds sWA = new LatLngBounds(new LatLng(latMin, lgMin), new LatLng(latMax, lgMax));

        GBLog.d(TAG, "mins: " + String.valueOf(latMin) + " " + String.valueOf(lgMin)
                + " maxs: " + String.valueOf(latMax) + " " + String.valueOf(lgMax));

        // Installs a one-shot listener that runs on the next camera change and then removes
        // itself, so the chosen move happens once.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition arg0) {
                float centerLat = Settings.getGbsettingsSectionsDefaultmapareaLat(mSectionId);
                float centerLon = Settings.getGbsettingsSectionsDefaultmapareaLon(mSectionId);
                int defaultZoom = Settings.getGbsettingsSectionsDefaultmapareaZoom(mSectionId);

                // -180 in either coordinate means no default area; otherwise the zoom is clamped
                // to 2..21, so a setting of 25 gives 21 and 0 gives 2.
                if (centerLat != -180.f && centerLon != -180.f) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerLat, centerLon), Math.min(Math.max(2, defaultZoom), 21)));
                } else {
                    // zoom to fit all coordinates
                    if (size > 1) {
                        // Several points: fit the box with 70 pixels of padding on each side.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(sWA, 70));
                    } else {
                        // One point leaves latMax equal to latMin and lgMax equal to lgMin, so
                        // this centres on that point at zoom 17.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latMax, lgMax), 17));
                    }
                }

                mMap.setOnCameraChangeListener(null);
            }
        });

        // A one-pixel scroll forces a camera change, which fires the listener installed above.
        mMap.moveCamera(CameraUpdateFactory.scrollBy(1, 1));
    }

    /**
     * Restores the marker's normal icon on the map.
     *
     * @param placeId
     */
    private void clearMarkerHighlight(String placeId) {
        if (mMap == null || mCurrentMarkers.isEmpty()) {
            return;
        }

        // Finds the first marker for the place and sets its unscaled icon again; a null bitmap
        // leaves the icon as it is.
        for (Object value : mCurrentMarkers.values()) {
            GBMapMarkerKeeper keeper = (GBMapMarkerKeeper) value;
            if (placeId.contentEquals(keeper.getPlaceId())) {
                Bitmap bitmap = getMarkerBitmap(keeper);
                if (bitmap != null) {
                    BitmapDescriptor bmpDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                    keeper.getMarker().setIcon(bmpDescriptor);
                }
                break;
            }
        }
    }

    /**
     * Scales by density divided by 4.5: a 90-pixel wide image on a density-3 screen becomes 90 * 3
     * / 4.5 = 60 pixels wide.
     */
    private Bitmap createScaledPin(Bitmap b) {

        return Bitmap.createScaledBitmap(b, (int) ((b.getWidth() * screenDensity) / 4.5f),
                (int) ((b.getHeight() * screenDensity) / 4.5f), true);

    }

    /**
     * Widens the bounding box to include the point; callers run it for every marker so adjustZoom
     * can fit them all.
     */
    private void evaluateMaxAndMinLatAndLg(float lat, float lg) {

        // expand the bounding box
        latMax = Math.max(lat, latMax);
        latMin = Math.min(lat, latMin);
        lgMax = Math.max(lg, lgMax);
        lgMin = Math.min(lg, lgMin);

    }

    private void evaluateMaxAndMinLatAndLg(LatLng ll) {
        evaluateMaxAndMinLatAndLg((float) ll.latitude, (float) ll.longitude);
    }

    /**
     * Keeps items not offered by subscription, and drops subscription items that are not full
     * versions; the list passed in is changed in place and returned.
     */
    private List getMapList(List itemsList) {
        if (!itemsList.isEmpty()) {
            for (int i = 0; i < itemsList.size(); i++) {
                GBItem item = (GBItem) itemsList.get(i);
                if (!item.isAvailableForSubscription())
                    continue;

                if (!item.isFullVersion()) {
                    itemsList.remove(i);
                    // Steps back so the item moved into the removed slot is checked next.
                    i--;
                    continue;
                }
            }
        }
        return itemsList;
    }

    /**
     * Builds a fresh, mutable copy of a marker's normal icon for highlighting and un-highlighting,
     * or null when none can be had.
     */
    private Bitmap getMarkerBitmap(GBMapMarkerKeeper keeper) {
        Bitmap b = null;

        // Remote icons were put in the cache by updateMarker under the keeper's key; a missing
        // entry or a failing copy ends in the catch and gives null.
        if (Utils.isStringValid(keeper.getPinIconUrl())) {
            try {
                b = getBitmapFromMemCache(keeper.getMarkerCacheKey());
                b = b.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                GBLog.e(TAG, e.getMessage(), e);
                b = null;
            }
        } else {
            // Places without their own icon use the section's default pin image, scaled and tinted
            // with the section's pin colour like in refreshMapPoints.
            b = null;
            Bitmap defaultPinIconBitmap = null;
            if (Utils.isStringValid(Settings.getGbsettingsSectionsDefaultpiniconImageurl(mSectionId))) {
                defaultPinIconBitmap = DataManager.instance().getSettingsBitmap(Settings.getGbsettingsSectionsDefaultpiniconImageurl(mSectionId));
                // Null when the settings image can't be had: the marker then keeps its icon.
                if (defaultPinIconBitmap != null)
                    defaultPinIconBitmap = defaultPinIconBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            if (defaultPinIconBitmap != null) {
                Bitmap pinBitmap = createScaledPin(defaultPinIconBitmap);
                b = UiUtils.createColoredBitmap(pinBitmap, Settings.getGbsettingsSectionsDefaultpiniconcolor(mSectionId));
            }
        }

        return b;
    }

    /**
     * Highlight the marker on the map (currently that changes only the icon's
     * size).
     *
     * @param placeId
     */
    private void highlightMarker(String placeId) {
        if (mMap == null || mCurrentMarkers.isEmpty()) {
            return;
        }

        // Doubles the normal icon, so a 60x60 pin is shown at 120x120, and recycles the doubled
        // bitmap once the descriptor is made from it.
        for (Object value : mCurrentMarkers.values()) {
            GBMapMarkerKeeper keeper = (GBMapMarkerKeeper) value;
            if (placeId.contentEquals(keeper.getPlaceId())) {
                Bitmap bitmap = getMarkerBitmap(keeper);
                if (bitmap != null) {
                    bitmap = UiUtils.resizeScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2);
                    BitmapDescriptor bmpDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                    keeper.getMarker().setIcon(bmpDescriptor);
                    bitmap.recycle();
                }
                break;
            }
        }
    }

    /**
     * Opens the detail screen for a tapped place, passing the ids of every marked place in marker
     * order plus the tapped place's position in that list.
     */
    private void openMapDetails(GBMapMarkerKeeper keeper) {
        if (keeper != null) {
            Intent intent = new Intent(getActivity(), MapsDetailClassicActivity.class);

            int size = mCurrentMarkers.size();
            ArrayList mItemsIds = new ArrayList(size);
            // Insertion order of mCurrentMarkers equals list position, so "selectedItem" indexes
            // the right id in "items_ids".
            for (Iterator<Map.Entry> it = mCurrentMarkers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = it.next();
                GBMapMarkerKeeper e = (GBMapMarkerKeeper) entry.getValue();
                mItemsIds.add(e.getPlaceId());
            }
            intent.putStringArrayListExtra("items_ids", mItemsIds);
            intent.putExtra("subsectionIndex", mSubsectionIndex);
            intent.putExtra("selectedItem", keeper.getItemPositionInList());
            intent.putExtra("sectionIndex", mSectionId);
            Activity activity = getActivity();
            GBLog.w(TAG, activity.getClass().getName());
            activity.startActivity(intent);
            // forward transition animation
            NavigationAnimationUtils.overrideForwardAnimation(activity, mSectionId);

        }
    }

    /**
     * Back to the inverted box so the next draw fits only the points added after it.
     */
    private void resetMapBounds() {
        latMin = (float) 160.0;
        lgMin = (float) 160.0;
        latMax = (float) -160.0;
        lgMax = (float) -160.0;
    }

    /**
     * Applies a downloaded icon file to the first marker of the place that is still waiting for
     * its icon; markers already updated are skipped.
     */
    private void updateMarker(String placeId, String imagePath) {
        if (mMap == null || mCurrentMarkers.isEmpty()) {
            return;
        }
        boolean found = false;
        GBMapMarkerKeeper keeper = null;
        for (Iterator<Object> it = mCurrentMarkers.values().iterator(); it.hasNext() && !found; ) {
            keeper = (GBMapMarkerKeeper) it.next();
            if (placeId.contentEquals(keeper.getPlaceId()) && keeper.isIsPendingIcon()) {
                found = true;
            }
        }

        if (found) {
            try {
                // The key joins the file path and the tint colour, so the same image in two
                // colours is cached twice.
                String cacheKey = imagePath + keeper.getPinIconColor();
                Bitmap bitmap = getBitmapFromMemCache(cacheKey);

                // On a cache miss the file is decoded, scaled for the screen, tinted and cached
                // for later markers and for getMarkerBitmap.
                if (bitmap == null) {
                    Bitmap newBitmap = BitmapFactory.decodeFile(imagePath);
                    newBitmap = createScaledPin(newBitmap);
                    bitmap = UiUtils.createColoredBitmap(newBitmap, keeper.getPinIconColor());
                    addBitmapToMemoryCache(cacheKey, bitmap);
                }

                BitmapDescriptor bmpDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                keeper.getMarker().setIcon(bmpDescriptor);
                // getMarkerBitmap uses this key to find the icon again when highlighting.
                keeper.setMarkerCacheKey(cacheKey);
                keeper.getMarker().setAnchor(0.5f, 0.5f);
                // Only on success; after an exception the keeper stays pending and keeps its
                // current icon.
                keeper.setIsPendingIcon(false);

            } catch (Exception e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
        }

    }

    /**
     * The first bitmap stored under a key stays; later ones with the same key are not put in the
     * cache.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mIconsCache.put(key, bitmap);
        }
    }

    public void disableInsetsManagment() {
        mDisableInsets = true;
    }

    @Override
    public void drawOnMap(ArrayList dataSets) {
        if (mMap == null) {
            // Kept for onMapReady, which draws them.
            if (dataSets != null && mNavigationDataSets.isEmpty())
                mNavigationDataSets.addAll(dataSets);
            return;
        }

        // An empty or null list draws no shapes but still reaches the KML step below.
        if (dataSets != null && dataSets.size() != 0) {
            final int dataSetsCount = dataSets.size();
            int markersCount = 0;

            for (int dataSetIndex = 0; dataSetIndex < dataSetsCount; ++dataSetIndex) {
                NavigationDataSet set = (NavigationDataSet) dataSets.get(dataSetIndex);
                if (set.getPlacemarks() == null || set.getPlacemarks().size() == 0) {
                    continue;
                }

                ArrayList placemarks = set.getPlacemarks();
                final int placemarksCount = placemarks.size();

                // style values are kept from one placemark to the next unless overwritten
                int markercolor = Settings.getGbsettingsSectionsDefaultmarkercolor(mSectionId);
                int strokecolor = Settings.getGbsettingsSectionsDefaultstrokecolor(mSectionId);
                int strokewidth = Settings.getGbsettingsSectionsDefaultstrokewidth(mSectionId);
                float strokeopacity = Settings.getGbsettingsSectionsDefaultstrokeopacity(mSectionId);
                int fillcolor = Settings.getGbsettingsSectionsDefaultfillcolor(mSectionId);
                float fillopacity = Settings.getGbsettingsSectionsDefaultfillopacity(mSectionId);

                for (int placemarkIndex = 0; placemarkIndex < placemarksCount; ++placemarkIndex) {
                    Placemark place = (Placemark) placemarks.get(placemarkIndex);
                    if (place == null) {
                        continue;
                    }

                    String markersymbol = "";

                    // A placemark with a known style URL takes the section defaults for its type;
                    // the style entry's own values are not read here.
                    if (Utils.isStringValid(place.getStyleUrl()) && set.getStyleMap().get(place.getStyleUrl()) != null) {
                        set.getStyleMap().get(place.getStyleUrl());

                        switch (place.getType()) {
                            case "point":
                                markercolor = Settings.getGbsettingsSectionsDefaultmarkercolor(mSectionId);
                                if (Utils.isStringValid(place.getMarkersymbol()))
                                    markersymbol = place.getMarkersymbol();
                                break;
                            case "line":
                                strokecolor = Settings.getGbsettingsSectionsDefaultstrokecolor(mSectionId);
                                strokewidth = Settings.getGbsettingsSectionsDefaultstrokewidth(mSectionId);
                                strokeopacity = Settings.getGbsettingsSectionsDefaultstrokeopacity(mSectionId);
                                break;
                            case "polygon":
                                fillcolor = Settings.getGbsettingsSectionsDefaultfillcolor(mSectionId);
                                fillopacity = Settings.getGbsettingsSectionsDefaultfillopacity(mSectionId);
                                break;
                        }
                    } else {
                        // Inline values win over defaults: a stroke width of "2.6" rounds to 3,
                        // and colour strings go through getFinalColorString before
                        // Color.parseColor.
                        switch (place.getType()) {
                            case "point":
                                markercolor = Utils.isStringValid(place.getMarkercolor()) ? Color.parseColor(Utils.getFinalColorString(place.getMarkercolor())) : Settings.getGbsettingsSectionsDefaultmarkercolor(mSectionId);
                                if (Utils.isStringValid(place.getMarkersymbol()))
                                    markersymbol = place.getMarkersymbol();
                                break;
                            case "line":
                                strokecolor = Utils.isStringValid(place.getStroke()) ? Color.parseColor(Utils.getFinalColorString(place.getStroke())) : Settings.getGbsettingsSectionsDefaultstrokecolor(mSectionId);
                                strokewidth = Utils.isStringValid(place.getStrokewidth()) ? (int) Math.round(Double.valueOf(place.getStrokewidth())) : Settings.getGbsettingsSectionsDefaultstrokewidth(mSectionId);
                                strokeopacity = Utils.isStringValid(place.getStrokeopacity()) ? Float.valueOf(place.getStrokeopacity()) : Settings.getGbsettingsSectionsDefaultstrokeopacity(mSectionId);
                                break;
                            case "polygon":
                                // Polygons take both fill and outline values, so their stroke
                                // settings also carry to later placemarks.
                                fillcolor = Utils.isStringValid(place.getFill()) ? Color.parseColor(Utils.getFinalColorString(place.getFill())) : Settings.getGbsettingsSectionsDefaultfillcolor(mSectionId);
                                fillopacity = Utils.isStringValid(place.getFillOpacity()) ? Float.valueOf(place.getFillOpacity()) : Settings.getGbsettingsSectionsDefaultfillopacity(mSectionId);

                                strokecolor = Utils.isStringValid(place.getStroke()) ? Color.parseColor(Utils.getFinalColorString(place.getStroke())) : Settings.getGbsettingsSectionsDefaultstrokecolor(mSectionId);
                                strokewidth = Utils.isStringValid(place.getStrokewidth()) ? (int) Math.round(Double.valueOf(place.getStrokewidth())) : Settings.getGbsettingsSectionsDefaultstrokewidth(mSectionId);
                                strokeopacity = Utils.isStringValid(place.getStrokeopacity()) ? Float.valueOf(place.getStrokeopacity()) : Settings.getGbsettingsSectionsDefaultstrokeopacity(mSectionId);
                                break;
                        }
                    }

                    try {
                        // Points become markers, filled shapes polygons, and every other placemark
                        // a polyline whose width is turned from dp into pixels.
                        if (place.getIsFilled() || place.getIsPoint()) {
                            if (place.getIsPoint()) {
                                ArrayList generatedMarkers = MapUtils.generateMarkers(place.getmPointsList(), markercolor, markersymbol, place.getTitle(), "", screenDensity);
                                final int markersSize = generatedMarkers.size();

                                for (int markIndex = 0; markIndex < markersSize; ++markIndex) {
                                    // Shape markers go straight onto the map, not into
                                    // mMarkersCollection, so they have no keeper and no selection.
                                    mMap.addMarker((MarkerOptions) generatedMarkers.get(markIndex));
                                    ++markersCount;
                                    evaluateMaxAndMinLatAndLg(((MarkerOptions) generatedMarkers.get(markIndex)).getPosition());
                                }
                            } else {
                                mMap.addPolygon(MapUtils.generatePolygon(place.getmPointsList(), strokecolor, strokeopacity, strokewidth, fillcolor, fillopacity));
                            }
                        } else {
                            mMap.addPolyline(MapUtils.generatePolyline(place.getmPointsList(), strokecolor, UiUtils.convertDpToPixel(strokewidth, getActivity()), strokeopacity));
                        }
                    } catch (Exception e) {
                        GBLog.e(TAG, e.toString());
                    }
                }
            }

            // Only the first data sets given are stored, so onMapReady and refreshMapPoints redraw
            // those.
            if (mNavigationDataSets.isEmpty()) {
                mNavigationDataSets.addAll(dataSets);
            }

            // Shape markers set the zoom only when no place markers are on the map;
            // refreshMapPoints zooms to fit its places itself.
            if (markersCount > 0 && (mCurrentMarkers == null || mCurrentMarkers.size() == 0)) {
                adjustZoom(markersCount);
            }
        }

        // The layer is added after every draw, because mMap.clear in refreshMapPoints or
        // onMapReady removes it from the map.
        if (kmlLayer != null) {
            kmlLayer.addLayerToMap();
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return (Bitmap) mIconsCache.get(key);
    }

    public Map getCurrentMarkers() {
        return mCurrentMarkers;
    }

    /**
     * Returns the camera target, or a location at 0,0 when the map is not ready.
     */
    public Location getDisplayedLocation() {
        Location displayedLocation = new Location("");
        if (mMap != null) {
            displayedLocation.setLatitude(mMap.getCameraPosition().target.latitude);
            displayedLocation.setLongitude(mMap.getCameraPosition().target.longitude);
        }
        return displayedLocation;
    }

    /**
     * Called for place markers through the collection's adapter; the view shows the marker's title
     * and snippet, which refreshMapPoints fills with the place's title and address.
     */
    @Override
    public View getInfoContents(Marker marker) {
        LayoutInflater li = getActivity().getLayoutInflater();
        View v = li.inflate(R.layout.maps_infos_window, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.maps_info_title);
        TextView tvSnippet = (TextView) v.findViewById(R.id.maps_info_subtitle);
        ImageView arrow = (ImageView) v.findViewById(R.id.maps_info_icon);

        tvTitle.setText(marker.getTitle());
        tvSnippet.setText(marker.getSnippet());
        arrow.setColorFilter(Color.GRAY);

        return v;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    public boolean hasPointSelected() {
        return selectedMarkerIndex != -1;
    }

    /**
     * Callback from DataManager.getItemPhoto; the key is the place id given in refreshMapPoints.
     */
    @Override
    public void imageRetrieved(String key, String imagePath) {
        GBLog.i(TAG, "image retrieved: " + imagePath);
        updateMarker(key, imagePath);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A map restored with its screen is made by the no-arg constructor: its section comes back
        // from the saved state.
        if (bundle != null) {
            mSectionId = bundle.getString("sectionId", mSectionId);
        }

        Resources resources = getResources();
        // The bottom padding leaves room for a floating button plus the common margin.
        mMapPaddingBottom = resources.getDimensionPixelOffset(R.dimen.floating_button_normal_size)
                + resources.getDimensionPixelOffset(R.dimen.common_padding);
        mMapPaddingTop = NavbarUtils.getCollapsedNavbarHeight(mSectionId);

        if (Utils.isStringValid(Settings.getGbsettingsSectionsKmlUrl(mSectionId))) {
            kmlInfo = DataManager.instance().getKml(Settings.getGbsettingsSectionsKmlUrl(mSectionId));
        }

        if (Utils.isStringValid(Settings.getGbsettingsSectionGeojsonurl(mSectionId))) {
            // The task later calls drawOnMap on this fragment with the parsed data sets.
            new MapUtils.LoadGeojsonAsyncTask(mSectionId, this, getActivity()).execute();
        }

        // Sizes are counted in kilobytes, so a 100x100 ARGB_8888 icon of 40,000 bytes counts as 39
        // toward this 4,194,304 limit.
        final int finalCacheSize = 1024 * 1024 * 4;
        mIconsCache = new LruCache(finalCacheSize) {

            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }

            // The raw LruCache calls this overload; it forwards to the typed one above.
            @Override
            protected int sizeOf(Object key, Object value) {
                return sizeOf((String) key, (Bitmap) value);
            }
        };

        return v;
    }

    /**
     * Saves the section id so the no-arg constructor path can restore it in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sectionId", mSectionId);
    }

    @Override
    public void onResume() {
        float density = (getResources().getDisplayMetrics().density);

        // Densities below 1 truncate to 0, for example 0.75, and are replaced by 1, so pins on
        // those screens scale as at density 1.
        if ((int) density == 0) {
            density = 1;
        }

        screenDensity = density;

        // Requested on each resume; the callback finishes the setup that needs a live map.
        getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {

                mMap = googleMap;
                if (mMap != null) {

                    // The blue location dot is shown only when the geolocation module is on and
                    // foreground location permission has been granted.
                    if (GBGeolocModuleManager.getInstance().isModuleActivated() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted()) {
                        mMap.setMyLocationEnabled(true);
                    }

                    // The marker manager and collection are made once, so later resumes keep the
                    // same listeners.
                    if (mMarkersCollection == null) {
                        mMarkerManager = new MarkerManager(mMap);
                        mMarkersCollection = mMarkerManager.newCollection();
                        mMarkersCollection.setOnInfoWindowClickListener(onInfoWindowClickListener);
                        mMarkersCollection.setInfoWindowAdapter(MapListFragment.this);
                        mMarkersCollection.setOnMarkerClickListener(onMarkerClickListener);
                    }

                    // Parsed on every ready callback; on failure kmlLayer keeps its earlier value
                    // or stays null, and the error is only logged.
                    if (Utils.isStringValid(kmlInfo)) {
                        try {
                            // load kml data
                            kmlLayer = new KmlLayer(mMap, new ByteArrayInputStream(kmlInfo.getBytes()), getContext(), mMarkerManager, null, null,
                                    null, null);
                        } catch (Exception e) {
                            GBLog.e(TAG, "Error while loading KML Layer");
                        }
                    }

                    // Places that arrived before the map are drawn now; when markers already exist
                    // the map is left as it is.
                    if (mCurrentMarkers.isEmpty() && !mPlacesList.isEmpty()) {
                        refreshMapPoints(mPlacesList, mSubsectionIndex);
                    } else if (mCurrentMarkers.isEmpty()) {
                        // No places yet: the shapes read so far and the KML layer are drawn alone.
                        mMap.clear();
                        drawOnMap(mNavigationDataSets);
                    }
                    if (onScreenStateObserver == null) {
                        onScreenStateObserver = new Observer<InsetsManager.OnScreenState>() {
                            @Override
                            public void onChanged(InsetsManager.OnScreenState onScreenState) {
                                updatePaddings();
                            }
                        };
                        // Tied to the view's lifecycle so the observer stops with the view; every
                        // change of screen state reapplies the paddings.
                        InsetsManager.INSTANCE.getScreenState(mSectionId).observe(getViewLifecycleOwner(), onScreenStateObserver);
                    }
                } else {
                    GBLog.w(TAG, "Map is null");
                }
            }
        });
        super.onResume();
    }

    /**
     * Toggles selection on place markers and reports it through onMapMarkerClickedListener; with
     * no listener set, selection is left alone.
     */
    protected GoogleMap.OnMarkerClickListener onMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (mCurrentMarkers != null && onMapMarkerClickedListener != null) {
                GBMapMarkerKeeper pinKeeper = (GBMapMarkerKeeper) mCurrentMarkers.get(marker);
                // The old selection is found by its position among the keys, which matches the
                // list position stored in each keeper.
                if (selectedMarkerIndex >= 0) {
                    final Marker mk = (Marker) mCurrentMarkers.keySet().toArray()[selectedMarkerIndex];
                    clearMarkerHighlight(((GBMapMarkerKeeper) mCurrentMarkers.get(mk)).getPlaceId());
                }
                highlightMarker(pinKeeper.getPlaceId());
                // Tapping the selected marker again deselects it, reports -1 and consumes the tap
                // so no info window opens.
                if (pinKeeper.getItemPositionInList() == selectedMarkerIndex) {
                    // unselect marker
                    clearMarkerHighlight(pinKeeper.getPlaceId());
                    selectedMarkerIndex = -1;
                    onMapMarkerClickedListener.onMarkerClick(-1);
                    return true;
                } else {
                    selectedMarkerIndex = pinKeeper.getItemPositionInList();
                    onMapMarkerClickedListener.onMarkerClick(selectedMarkerIndex);
                }
            }
            // Returning false lets the map centre on the marker and show its info window;
            // otherwise the camera only centres, keeping the zoom.
            if (isInfoWindowEnabled) {
                return false;
            } else {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom));
                return true;
            }
        }
    };

    public void refreshMapPoints(List places, int subsectionIndex) {
        refreshMapPoints(places, subsectionIndex, true);
    }

    /**
     * Replaces all place markers with new ones for the given places and redraws the shapes beneath
     * them; with zoomToFit false the camera stays where it is.
     */
    public void refreshMapPoints(List places, int subsectionIndex, boolean zoomToFit) {
        selectedMarkerIndex = -1;
        // The copy is taken before the map check, so places given early are drawn by onMapReady.
        if (places != null) {
            mPlacesList = new ArrayList(places);
        }

        if (mMap == null) {
            GBLog.w(TAG, "Map is null");
            return;
        }

        if (places == null) {
            GBLog.w(TAG, "Map is null");
            return;
        }

        // Works on the copy, so the caller's list is not filtered.
        mPlacesList = getMapList(mPlacesList);
        mSubsectionIndex = subsectionIndex;
        mMap.clear();
        mCurrentMarkers.clear();
        resetMapBounds();
        // Shapes are redrawn before the places and widen the bounds too, so the fit covers both.
        drawOnMap(mNavigationDataSets);

        if (mPlacesList == null || mPlacesList.isEmpty()) {
            GBLog.w(TAG, "No places to draw");
            return;
        }

        final int placesSize = mPlacesList.size();

        // The default icon is built once and shared by every place without its own icon URL.
        Bitmap defaultPinIconBitmap = null;
        if (Utils.isStringValid(Settings.getGbsettingsSectionsDefaultpiniconImageurl(mSectionId))) {
            defaultPinIconBitmap = DataManager.instance().getSettingsBitmap(Settings.getGbsettingsSectionsDefaultpiniconImageurl(mSectionId));
        }

        BitmapDescriptor bmpDescriptor = null;
        if (defaultPinIconBitmap != null) {
            Bitmap pinBitmap = createScaledPin(defaultPinIconBitmap);
            Bitmap b = UiUtils.createColoredBitmap(pinBitmap, Settings.getGbsettingsSectionsDefaultpiniconcolor(mSectionId));
            bmpDescriptor = BitmapDescriptorFactory.fromBitmap(b);
        }

        for (int i = 0; i < placesSize; i++) {
            GBMaps currentItem = (GBMaps) mPlacesList.get(i);
            // Create marker
            float lg = currentItem.getLongitude();
            float lt = currentItem.getLatitude();
            LatLng resPoint = new LatLng(lt, lg);

            MarkerOptions mOpt = new MarkerOptions();
            mOpt.position(resPoint);
            mOpt.title(currentItem.getTitle());
            mOpt.snippet(currentItem.getAddress());

            final Marker marker = mMarkersCollection.addMarker(mOpt);

            // add marker to hash
            GBMapMarkerKeeper mapMarkerKeeper = new GBMapMarkerKeeper(marker, currentItem.getId(), i, currentItem.getPinIconUrl(), currentItem.getPinIconColor(), null);
            mCurrentMarkers.put(marker, mapMarkerKeeper);
            evaluateMaxAndMinLatAndLg(lt, lg);
            String pinIconUrl = currentItem.getPinIconUrl();
            // Places with an icon URL keep the map's default pin until imageRetrieved brings the
            // file and updateMarker applies it.
            if (Utils.isStringValid(pinIconUrl)) {
                mapMarkerKeeper.setIsPendingIcon(true);
                DataManager.instance().getItemPhoto(currentItem.getId(), pinIconUrl, this, -1, -1);
            } else if (bmpDescriptor != null) {
                marker.setIcon(bmpDescriptor);
                marker.setAnchor(0.5f, 0.5f);
            }

            // Runs after each marker, each time replacing the pending camera listener with one
            // bound to the box as it stands after that marker.
            if(zoomToFit)
                adjustZoom(placesSize);
        }
    }

    /**
     * Selects a marker in the map
     */
    public void selectMarker(int position) {
        // Positions past the last marker are ignored; the camera moves to the marker over 500 ms
        // at the current zoom.
        if (mCurrentMarkers == null || mCurrentMarkers.isEmpty() || position > mCurrentMarkers.size() - 1) {
            return;
        }

        final Marker marker = (Marker) mCurrentMarkers.keySet().toArray()[position];
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), mMap.getCameraPosition().zoom), 500, null);

        // Unlike a tap, this always selects, never toggles off, and does not notify
        // onMapMarkerClickedListener.
        if (selectedMarkerIndex >= 0) {
            final Marker mk = (Marker) mCurrentMarkers.keySet().toArray()[selectedMarkerIndex];
            clearMarkerHighlight(((GBMapMarkerKeeper) mCurrentMarkers.get(mk)).getPlaceId());
        }
        selectedMarkerIndex = position;
        highlightMarker(((GBMapMarkerKeeper) mCurrentMarkers.get(marker)).getPlaceId());
    }

    public void setInfoWindowEnabled(boolean enabled) {
        isInfoWindowEnabled = enabled;
    }

    public void setMapPaddingBottom(int mapPaddingBottom) {
        mMapPaddingBottom = mapPaddingBottom;
        updatePaddings();
    }

    public void setMapPaddingTop(int mapPaddingTop) {
        mMapPaddingTop = mapPaddingTop;
        updatePaddings();
    }

    public void setOnMapMarkerClickedListener(MapListFragment.OnMapMarkerClicked listener) {
        onMapMarkerClickedListener = listener;
    }

    /**
     * The map is padded at the top by mMapPaddingTop and at the bottom by mMapPaddingBottom plus
     * the screen inset, so with 72 and an inset of 48 the bottom padding is 120 pixels.
     */
    private void updatePaddings() {
        if (mMap != null) {
            int bottomInset = !mDisableInsets ? InsetsManager.INSTANCE.getInsetValue(mSectionId) : 0;
            mMap.setPadding(0, mMapPaddingTop, 0, mMapPaddingBottom + bottomInset);
        }
    }

}
