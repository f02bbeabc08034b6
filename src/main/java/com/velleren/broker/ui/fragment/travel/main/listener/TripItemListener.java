/*
 * Callback that is told which Trip a user has selected.
 */
package com.velleren.broker.ui.fragment.travel.main.listener;

import com.velleren.broker.network.models.Trip;

public interface TripItemListener {

    void onTripSelected(Trip trip);
}
