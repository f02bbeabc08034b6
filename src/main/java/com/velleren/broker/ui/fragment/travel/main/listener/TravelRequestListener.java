/*
 * Callback carrying the email, phone, address and details a user submits for a travel request.
 */
package com.velleren.broker.ui.fragment.travel.main.listener;

public interface TravelRequestListener {

    void onSubmitTravelClicked(String email, String phone, String address, String details);
}
