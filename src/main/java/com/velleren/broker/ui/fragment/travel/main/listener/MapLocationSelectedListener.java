/*
 * Callback that reports a chosen map point as latitude and longitude.
 */
package com.velleren.broker.ui.fragment.travel.main.listener;

public interface MapLocationSelectedListener {
    void onLocationSelected(double lat, double lng);
}
