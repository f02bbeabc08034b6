/*
 * Pairs the about screen with its presenter: getAbout starts the request, and one of the two view
 * callbacks reports the outcome.
 */
package com.velleren.broker.ui.activity.about;

import com.velleren.broker.network.models.AboutResponse;

public interface AboutContract {
    /**
     * Callbacks from the about request, delivered on the main thread.
     */
    interface AboutView {
        void onGetAboutSuccess(AboutResponse response);
        void onGetAboutFailed(String errorMessage);
    }

    interface AboutPresenter {
        void getAbout();
    }
}
