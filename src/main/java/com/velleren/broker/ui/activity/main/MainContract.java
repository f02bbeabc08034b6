/*
 * Declares the main screen's presenter and view pair: the presenter loads splash data, applies the
 * locale and logs out, and reports splash results back through the view.
 */
package com.velleren.broker.ui.activity.main;

import android.content.Context;

import com.velleren.broker.network.models.SplashResponse;

public interface MainContract {

    interface MainPresenter{
        String getClientId();
        void setLocale(Context context);
        void getSplash();
        void logoutUser();
    }

    interface MainView{
        void onGetSplashSuccess(SplashResponse splashResponse);
        void onGetSplashFailed(String error);
    }
}
