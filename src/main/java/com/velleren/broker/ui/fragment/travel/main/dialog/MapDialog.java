/*
 * Lets the user pick a point on a Google Maps MapView by long-clicking or by dragging the marker,
 * then confirm it. The map loads asynchronously. Once it is ready, a single draggable marker is
 * placed at a fixed starting point, which becomes the selection. Long-clicks and drag ends update
 * selectedLatLng, and the confirm button hands its latitude and longitude to the
 * MapLocationSelectedListener, then closes the dialog.
 */
package com.velleren.broker.ui.fragment.travel.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.velleren.broker.R;
import com.velleren.broker.ui.fragment.travel.main.listener.MapLocationSelectedListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapDialog extends Dialog {

    private GoogleMap googleMap;
    private MapLocationSelectedListener listener;
    /**
     * The one marker on the map. It is created on first use and moved afterwards, so repeated
     * picks never add a second marker.
     */
    private Marker m;
    private LatLng selectedLatLng;

    public MapDialog(Context context, MapLocationSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_map);
        MapView mapView = findViewById(R.id.mapView);
        // Initializes the Maps SDK before the map view is created and asked for its map.
        MapsInitializer.initialize(getContext());
        mapView.onCreate(onSaveInstanceState());
        // The MapView depends on these forwarded lifecycle calls to start up and show the map.
        mapView.onResume();
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            if (googleMap != null) {
                // The lambda parameter shadows the field, so the field is set through this.
                googleMap.setOnMapLongClickListener(selectedLatLng -> {
                    if (m != null) {
                        m.setPosition(selectedLatLng);
                    } else {
                        m = googleMap.addMarker(new MarkerOptions().position(selectedLatLng).title("Your Destination").draggable(true));
                    }
                    this.selectedLatLng = selectedLatLng;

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
                // Default location is preselected until the user long-clicks elsewhere
                selectedLatLng = new LatLng(26.0667, 50.557701);
                // This is only reached with a non-null googleMap, which moveMap uses without a
                // check of its own.
                moveMap(selectedLatLng.latitude, selectedLatLng.longitude);
            }
        });
        Button confirmBtn = findViewById(R.id.btn_confirm_address);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the map is ready nothing is selected, so confirming then just closes the
                // dialog without calling the listener.
                if (listener != null && selectedLatLng != null) {
                    listener.onLocationSelected(selectedLatLng.latitude, selectedLatLng.longitude);
                }
                dismiss();
            }
        });
    }

    private void moveMap(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        if (m != null) {
            m.setPosition(latLng);
        } else {
            m = googleMap.addMarker(new MarkerOptions().position(latLng).title("Your Destination").draggable(true));
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng)); // Move Camera to the Location
        // moveCamera jumps straight to the point, then the zoom to level 15 is animated.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15f)); // Set Zoom on Map
        googleMap.getUiSettings().setZoomControlsEnabled(true); // Show Zoom Button on Screen

    }

    /**
     * Replaces the constructor's listener. The confirm button reads the field when tapped, so the
     * new listener takes effect for later clicks.
     */
    public void setListener(MapLocationSelectedListener listener) {
        this.listener = listener;
    }

}
