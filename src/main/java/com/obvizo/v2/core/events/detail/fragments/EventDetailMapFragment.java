/*
 * Shows one event's location on a Google map. newInstance copies the event's title, address and
 * coordinates into the fragment arguments, and onCreate reads them back into fields through
 * recoverBundle. Each onResume asks for the map asynchronously, puts a single marker with its info
 * window open, and centres the camera on it.
 */
package com.obvizo.v2.core.events.detail.fragments;

import android.os.Bundle;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class EventDetailMapFragment extends SupportMapFragment {

   /***************************************** STATIC METHODS ************************************************/
   public static EventDetailMapFragment newInstance(final GBEvent event) {
      EventDetailMapFragment f = new EventDetailMapFragment();

      Bundle b = new Bundle();

      b.putString("location", event.getTitle());
      b.putString("address", event.getAddress());
      // Coordinates arrive as strings and an absent one is stored as 0, so an event with neither
      // value is pinned at latitude 0, longitude 0.
      b.putFloat("longitude", Utils.isStringNonNull(event.getLongitude()) ? Float.valueOf(event.getLongitude()) : 0);
      b.putFloat("latitude", Utils.isStringNonNull(event.getLatitude()) ? Float.valueOf(event.getLatitude()) : 0);

      f.setArguments(b);

      return f;
   }

   /****************************************** MEMBERS *************************************************/
   private static final String TAG = "EventDetailMapFragment";

   private String mLocation;

   private String mAddress;

   private float mLongitude;

   private float mLatitude;

   /****************************************** METHODS ************************************************/
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Bundle args = getArguments();

      // The fields must be filled here, before onResume, because the map callback reads them to
      // place the marker.
      recoverBundle(args);
   }

   @Override
   public void onResume() {

      getMapAsync(new OnMapReadyCallback() {
         @Override
         public void onMapReady(GoogleMap map) {
            if (map != null) {
               if (GBGeolocModuleManager.getInstance().isModuleActivated() && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance()
                     .getBridgeImplementation()).isForegroundPermissionGranted()) {
                  // The my-location layer is turned on only when the geoloc module is active and
                  // foreground location permission has been granted.
                  map.setMyLocationEnabled(true);
               }
               // The map object is kept across resumes, so it is cleared first; otherwise each
               // resume would stack another marker on the same spot.
               map.clear();
               LatLng locateEvent = new LatLng(mLatitude, mLongitude);
               Marker marker = map.addMarker(new MarkerOptions().position(locateEvent).title(mLocation).snippet(mAddress));
               // Opening the info window at once shows the title and address without waiting for a
               // tap.
               marker.showInfoWindow();
               // Zoom 14 is a fixed street-level view centred on the event.
               map.moveCamera(CameraUpdateFactory.newLatLngZoom(locateEvent, 14));
            } else {
               GBLog.w(TAG, "Map is null");
            }
         }
      });

      super.onResume();
   }

   protected void recoverBundle(Bundle bundle) {
      // With no arguments the fields keep their defaults: null texts and coordinates of 0.
      if (bundle != null) {
         mLocation = bundle.getString("location");
         mAddress = bundle.getString("address");

         mLongitude = bundle.getFloat("longitude");
         mLatitude = bundle.getFloat("latitude");
      }
   }
}
