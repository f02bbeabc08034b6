/*
 * Pairs the contact screen with its presenter: getContactUs starts the request and one of the two
 * view callbacks reports it back.
 */
package com.velleren.broker.ui.activity.contact_us;

import com.velleren.broker.network.models.ContactUsResponse;

public interface ContactUsContract {
    /**
     * Callbacks from the contact request, delivered on the main thread.
     */
    interface ContactUsView {
        void onGetContactUsSuccess(ContactUsResponse response);
        void onGetContactUsFailed(String errorMessage);
    }

    interface ContactUsPresenter {
        void getContactUs();
    }
}
