/*
 * Defines the two-way contract between the travel main screen and its presenter: the view calls
 * the three presenter requests, and each request answers through a matching success or failure
 * callback.
 */
package com.velleren.broker.ui.fragment.travel.main;

import com.velleren.broker.network.models.CountryResponse;
import com.velleren.broker.network.models.Trip;

import java.util.List;

public interface MainTravelFragmentContract {

    interface MainFragmentPresenter {
        void getTripList();
        void fetchCountries();
        void getTripsByCountry(String id);
    }

    interface MainFragmentView {

        /**
         * getTripList and getTripsByCountry both answer through this pair of callbacks.
         */
        void onTripListReturnedSuccessfuly(List<Trip> tripList);
        void onGetTripListFailed(String error);
        void onCountryListReturnedSuccessfully(CountryResponse response);
        void onCountryListFailed(String error);

    }
}
