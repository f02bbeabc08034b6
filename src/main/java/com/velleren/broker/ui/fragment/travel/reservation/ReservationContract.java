/*
 * Pairs the reservation screen's view callbacks with the presenter that submits a travel request
 * for a trip and reports the result back through them.
 */
package com.velleren.broker.ui.fragment.travel.reservation;

public interface ReservationContract {

    interface ReservationView {

        void onReservationCompletedSuccessfully();

        void displayError(String message);
    }

    interface ReservationPresenter {

        void addTravelRequest(
                String tripId,
                String phone,
                String email,
                String address,
                String details);
    }
}
