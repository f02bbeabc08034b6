/*
 * Lets the user pick a delivery point on a Google map and hands it to AddressDetailsFragment as
 * latitude and longitude arguments. When the map is ready, one marker is placed at a default
 * point, and long-presses or drags then move it. Each of these updates selectedLatLng, which is
 * the only value the confirm button reads. The marker m and selectedLatLng are shared between the
 * map callbacks and the click handler. A location client is built in initUI and connected between
 * onStart and onStop.
 */
package com.velleren.broker.ui.fragment.address;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.fragment.address.address_details.AddressDetailsFragment;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends BaseFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleMap map;
    /**
     * The latest chosen point. It is null until onMapReady runs, and the confirm click ignores
     * taps while it is null.
     */
    private LatLng selectedLatLng;
    private GoogleApiClient googleApiClient;
    /**
     * The single destination marker. Both moveMap and the long-press handler reuse it once it
     * exists, so neither adds a second marker.
     */
    private Marker m;

    /**
     * Set only when the hosting activity implements the listener; otherwise it stays null and
     * confirming does nothing.
     */
    private CategoriesFragment.MainActivityListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public MapFragment() {
        // Required empty public constructor
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    protected void initUI() {
        // The map is a child fragment in fragment_map. getMapAsync calls onMapReady later, so map
        // stays null until then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // googleApiClient is assigned only here, so initUI must have run before onStart connects
        // it.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {
            // A long-press moves the existing marker, or creates it on first use, and then makes
            // that point the selection.
            googleMap.setOnMapLongClickListener(latLng -> {
                if (m != null) {
                    m.setPosition(latLng);
                } else {
                    m = map.addMarker(new MarkerOptions().position(latLng)
                            .title("Your Destination").draggable(true));
                }
                selectedLatLng = latLng;
            });
            // A dragged marker's new point is the selection too.
            googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    selectedLatLng = marker.getPosition();
                }
            });

            // Default position, also used as the selection until the user picks another one
            selectedLatLng = new LatLng(26.0667, 50.557701);
            // moveMap dereferences map, so it is only reached inside the non-null check.
            moveMap(selectedLatLng.latitude, selectedLatLng.longitude);
        }
    }

    @OnClick(R.id.btn_confirm_address)
    public void onConfirmAddressClicked(View view) {
        // Before onMapReady there is no selection and the tap is ignored.
        if (selectedLatLng != null) {
            double longitude = selectedLatLng.longitude;
            double latitude = selectedLatLng.latitude;
            AddressDetailsFragment addressDetailsFragment = new AddressDetailsFragment();
            Bundle bundle = new Bundle();
            // The keys are AddressDetailsFragment's own constants, and it reads the coordinates
            // only when both keys are present.
            bundle.putDouble(AddressDetailsFragment.EXTRA_LAT, latitude);
            bundle.putDouble(AddressDetailsFragment.EXTRA_LNG, longitude);
            addressDetailsFragment.setArguments(bundle);
            if (mListener != null) {
                mListener.replaceFragment(addressDetailsFragment, getString(R.string.address_details));
            }
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the client to the fragment's started
        // period.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Places or moves the single marker to the point and jumps the camera there without animation.
     * It then animates the zoom to level 15 and turns on the on-screen zoom buttons. Requires map
     * to be non-null.
     */
    private void moveMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        if (m != null) {
            m.setPosition(latLng);
        } else {
            m = map.addMarker(new MarkerOptions().position(latLng)
                    .title("Your Destination").draggable(true));
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(15));
        map.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("", "Failed");
    }

    public void onBackPressed() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Pops the top two back-stack entries. With 3 entries, the id of entry 1 is passed and
        // INCLUSIVE removes entries 1 and 2, leaving one. Needs at least two entries on the stack.
        fm.popBackStack(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }
}
