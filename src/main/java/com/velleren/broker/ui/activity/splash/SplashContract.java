/*
 * Pairs the splash screen's callbacks for the home-data request with the presenter's two load
 * operations.
 */
package com.velleren.broker.ui.activity.splash;

import com.velleren.broker.network.responses.main.MainResponse;

public interface SplashContract  {
    interface SplashView {
        void onGetAllSuccess(MainResponse response);

        void onGetAllFailed(String errorMessage);
    }


    interface SplashPresenter {
        void getAll();
        void getFav();

    }
}
