/*
 * Plots a section's events as markers on a Google map and opens an event's detail screen when its
 * info window is tapped. onResume gets the map asynchronously, sets up the location layer, the
 * info-window click handler and padding that follows the screen insets. The caller then passes the
 * event list to refreshEventPoints, which filters it and adds one marker per distinct event id. It
 * also tracks a bounding box and fits the camera once through a one-shot camera listener. Markers
 * whose event has a pin icon URL ask DataManager for the image, and imageRetrieved swaps in a
 * scaled, tinted icon.
 */
package com.obvizo.v2.core.events.list.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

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
import com.obvizo.v2.core.data.models.content.GBEvent;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own info-window adapter and image listener. mCurrentMarkers maps each Marker to the
 * GBMapMarkerKeeper that holds its event, place id and pin colour.
 */
public class EventMapListFragment extends SupportMapFragment implements GoogleMap.InfoWindowAdapter, IDataManager.ImageListener {

   /****************************************** MEMBERS ************************************************/
   private static String TAG = "EventMapListFragment";

   private GoogleMap mMap;

   /**
    * The bounds start inverted, with min 160 and max -160, so the first plotted point sets all
    * four. If nothing is plotted, min stays above max and the camera fit is skipped.
    */
   private float latMin = 160;

   private float lgMin = 160;

   private float latMax = -160;

   private float lgMax = -160;

   /**
    * Stays empty when the no-argument constructor is used; it keys the settings, insets, navbar
    * height and detail navigation.
    */
   private String mSectionId = "";

   private int mSubsectionIndex = -1;

   private float screenDensity = 1f;

   /**
    * Insertion-ordered, so lookups by place id in updateMarker find the earliest marker added for
    * that id.
    */
   private Map mCurrentMarkers = new LinkedHashMap();

   /**************************************** CONSTRUCTOR **********************************************/
   public EventMapListFragment() {

   }

   public EventMapListFragment(String _sectionId) {
      mSectionId = _sectionId;
   }

   /****************************************** METHODS ************************************************/
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = super.onCreateView(inflater, container, savedInstanceState);

      return view;
   }

   @Override
   public void onResume() {
      screenDensity = getResources().getDisplayMetrics().density;
      // The cast truncates, so a density below 1 (for example 0.75) gives 0 and falls back to 1,
      // keeping pin scaling from collapsing to zero size.
      if ((int)screenDensity == 0) {
         screenDensity = 1;
      }

      getMapAsync(new OnMapReadyCallback() {
         @Override
         public void onMapReady(GoogleMap map) {
            mMap = map;
            if (mMap != null) {
               if (GBGeolocModuleManager.getInstance().isModuleActivated() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance()
                     .getBridgeImplementation()).isForegroundPermissionGranted()) {
                  mMap.setMyLocationEnabled(true);
               }
               // A tapped info window opens the detail screen for that marker's event alone: a
               // one-element list at index 0.
               mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                  @Override
                  public void onInfoWindowClick(Marker marker) {
                     if (mCurrentMarkers != null) {
                        GBMapMarkerKeeper markerKeeper = (GBMapMarkerKeeper) mCurrentMarkers.get(marker);
                        if (markerKeeper != null) {
                           ArrayList elements = new ArrayList(1);
                           elements.add(markerKeeper.getItem());

                           Activity baseActivity = getActivity();
                           baseActivity.startActivity(
                                 NavigationAndDetailsFactory.createEventDetailIntent(mSectionId, elements, 0, baseActivity));

                           NavigationAnimationUtils.overrideForwardAnimation(baseActivity, mSectionId);
                        }
                     }
                  }
               });
               // Observers are removed first because onResume runs on every return to the
               // fragment; without this each resume would add another observer.
               InsetsManager.INSTANCE.getScreenState(mSectionId).removeObservers(getViewLifecycleOwner());
               InsetsManager.INSTANCE.getScreenState(mSectionId).observe(getViewLifecycleOwner(), new Observer<InsetsManager.OnScreenState>() {
                  @Override
                  public void onChanged(InsetsManager.OnScreenState onScreenState) {
                     // The bottom padding leaves room for a normal-size floating button plus
                     // common padding plus the current inset. The top padding matches the
                     // collapsed navbar, so the Maps controls stay clear of both.
                     int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.floating_button_normal_size) + getResources().getDimensionPixelOffset(R.dimen.common_padding) + InsetsManager.INSTANCE.getInsetValue(mSectionId);
                     mMap.setPadding(0, NavbarUtils.getCollapsedNavbarHeight(mSectionId), 0, bottomPadding);
                  }
               });
            } else {
               GBLog.w(TAG, "Map is null");
            }
         }
      });

      super.onResume();
   }

   private List getEventList(List _eventsListFull) {
      // Drops events that are available for subscription but are not the full version, editing the
      // given list in place. After a removal, i-- re-checks the index that now holds the next
      // element. For example, with [A, B, C] and B removed at i=1, C moves to index 1 and is
      // checked next.
      if (!_eventsListFull.isEmpty()) {
         for (int i = 0; i < _eventsListFull.size(); i++) {
            if (((GBEvent) _eventsListFull.get(i)).isAvailableForSubscription() && !((GBEvent) _eventsListFull.get(i)).isFullVersion()) {
               _eventsListFull.remove(i);
               i--;
            }
         }
      }
      return _eventsListFull;
   }

   public void refreshEventPoints(List _eventsListFull, int _subsectionIndex) {
      if (mMap != null && _eventsListFull != null) {
         // A copy is filtered, so the caller's list is left unchanged.
         List eventsList = getEventList(new ArrayList(_eventsListFull));

         mSubsectionIndex = _subsectionIndex;
         mMap.clear();
         mCurrentMarkers.clear();

         // The bounds are reset on every refresh so that points from an earlier list do not widen
         // the new box.
         latMin = 160;
         lgMin = 160;
         latMax = -160;
         lgMax = -160;

         if (eventsList != null && eventsList.size() != 0) {
            int nbPoints = eventsList.size();

            // This must be set before markers are shown so their info windows use getInfoContents.
            mMap.setInfoWindowAdapter(this);

            for (int i = 0; i < nbPoints; i++) {
               GBEvent e = (GBEvent) eventsList.get(i);

               float longitude = Utils.isStringNonNull(e.getLongitude()) ? Float.valueOf(e.getLongitude()) : 0;
               float latitude = Utils.isStringNonNull(e.getLatitude()) ? Float.valueOf(e.getLatitude()) : 0;

               // An event is skipped only when both coordinates are 0, which is how a missing
               // coordinate pair ends up here. A single zero coordinate is still plotted.
               if (latitude != 0 || longitude != 0) {

                  LatLng p = new LatLng(latitude, longitude);
                  Marker marker = null;

                  // Events sharing an id get one marker; later duplicates are neither drawn nor
                  // counted in the bounds.
                  if (!hasMarkerForPlace(e.getId())) {
                     marker = mMap.addMarker(new MarkerOptions().position(p).title(e.getTitle()).snippet(e.getAddress()));

                     GBMapMarkerKeeper keeper = new GBMapMarkerKeeper(marker, e.getId(), i, e.getPinIconUrl(), e.getPinIconColor(), e);
                     mCurrentMarkers.put(marker, keeper);

                     setMaxAndMinLatAndLg(latitude, longitude);

                     if (e.getPinIconUrl() != null) {
                        // The icon is requested asynchronously; imageRetrieved receives the file
                        // path later and updates the matching marker.
                        DataManager.instance().getItemPhoto(e.getId(), e.getPinIconUrl(), EventMapListFragment.this, -1, -1);
                     }
                  }
               }
            }

            // This is true only when no marker was added in this pass, because the bounds are
            // still inverted.
            if (latMin > latMax || lgMin > lgMax) {
               return;
            }

            final LatLngBounds bounds = new LatLngBounds(new LatLng(latMin, lgMin), new LatLng(latMax, lgMax));
            GBLog.d(TAG, "mins: " + String.valueOf(latMin) + " " + String.valueOf(lgMin) + " maxs: " + String.valueOf(latMax) + " " + String.valueOf(lgMax));
            // Decides the framing once and then unregisters itself. A section default area takes
            // precedence when both its lat and lon differ from -180. Otherwise the map fits the
            // bounds, or, for a single event, zooms to 17 on it.
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
               @Override
               public void onCameraChange(CameraPosition arg0) {
                  float defaultlat = Settings.getGbsettingsSectionsDefaultmapareaLat(mSectionId);
                  float defaultlon = Settings.getGbsettingsSectionsDefaultmapareaLon(mSectionId);
                  int zoom = Settings.getGbsettingsSectionsDefaultmapareaZoom(mSectionId);

                  if (defaultlat != -180 && defaultlon != -180) {
                     // The configured zoom is clamped to 2..21. For example, 25 becomes 21 and 0
                     // becomes 2.
                     zoom = Math.max(2, zoom);
                     zoom = Math.min(21, zoom);

                     mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultlat, defaultlon), zoom));

                  } else if (nbPoints > 1) {
                     int maxPadding = 70;
                     mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, maxPadding));
                  } else {
                     // With one plotted point, the max corner equals that point, so it is used as
                     // the centre.
                     mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latMax, lgMax), 17));
                  }

                  mMap.setOnCameraChangeListener(null);
               }
            });
            // A one-pixel scroll causes a camera change, which fires the listener above and
            // applies the framing.
            mMap.moveCamera(CameraUpdateFactory.scrollBy(1, 1));
         } else {
            GBLog.w(TAG, "No places to draw");
         }
      } else {
         GBLog.w(TAG, "Map is null");
      }
   }

   private boolean hasMarkerForPlace(String _placeId) {
      // A linear scan over all markers; two null ids also count as equal under TextUtils.equals.
      for (Object keeper : mCurrentMarkers.values()) {
         if (TextUtils.equals(_placeId, ((GBMapMarkerKeeper) keeper).getPlaceId())) {
            return true;
         }
      }
      return false;
   }

   private void setMaxAndMinLatAndLg(float _lat, float _lg) {
      latMax = Math.max(_lat, latMax);
      latMin = Math.min(_lat, latMin);

      lgMax = Math.max(_lg, lgMax);
      lgMin = Math.min(_lg, lgMin);
   }

   @Override
   public View getInfoContents(Marker arg0) {
      // The returned view fills the default info-window frame, because getInfoWindow returns null.
      // The icon is tinted gray.
      View view = getActivity().getLayoutInflater().inflate(R.layout.maps_infos_window, null);

      TextView title = (TextView) view.findViewById(R.id.maps_info_title);
      TextView subtitle = (TextView) view.findViewById(R.id.maps_info_subtitle);
      ImageView icon = (ImageView) view.findViewById(R.id.maps_info_icon);

      title.setText(arg0.getTitle());
      subtitle.setText(arg0.getSnippet());
      icon.setColorFilter(Color.GRAY);

      return view;
   }

   @Override
   public View getInfoWindow(Marker arg0) {
      return null;
   }

   @Override
   public void imageRetrieved(String id, String path) {
      GBLog.i(TAG, "image retrieved: " + path + "    id = " + id);

      updateMarker(id, path);
   }

   private void updateMarker(String id, String path) {
      // Finds the first marker whose place id equals the image id, then replaces its icon. The
      // icon is decoded from the file, scaled to the screen density, and coloured with the
      // keeper's pin colour. It is centred on the point with anchor 0.5, 0.5.
      if (mMap != null && mCurrentMarkers.isEmpty() == false) {
         Iterator ite = mCurrentMarkers.values().iterator();
         GBMapMarkerKeeper markerKeeper = null;
         boolean found = false;

         while (ite.hasNext() && found == false) {
            markerKeeper = (GBMapMarkerKeeper) ite.next();
            if (id.contentEquals(markerKeeper.getPlaceId())) {
               found = true;
            }
         }

         if (found) {
            try {
               Bitmap bmp = BitmapFactory.decodeFile(path);

               markerKeeper.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(UiUtils.createColoredBitmap(createScaledPin(bmp), markerKeeper.getPinIconColor())));
               markerKeeper.getMarker().setAnchor(0.5f, 0.5f);
            } catch (Exception e) {
               // Any failure while decoding, scaling or tinting is logged, and the marker keeps
               // its default pin.
               GBLog.e(TAG, e.getMessage(), e);
            }
         }
      }
   }

   private Bitmap createScaledPin(Bitmap _pin) {
      Bitmap finalPin = null;

      // The source size is scaled by density / 4.5. For example, a 90-pixel-wide image at density
      // 3 becomes 60 pixels wide.
      int finalPinWidth = (int) (_pin.getWidth() * screenDensity / 4.5f);
      int finalPinHeight = (int) ((_pin.getHeight()) * screenDensity / 4.5f);
      finalPin = Bitmap.createScaledBitmap(_pin, finalPinWidth, finalPinHeight, true);

      return finalPin;
   }
}
