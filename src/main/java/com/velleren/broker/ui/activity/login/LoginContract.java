/*
 * Defines how the login screen and its presenter talk: the presenter checks input, logs in and
 * loads favourites, and answers through the view callbacks.
 */
package com.velleren.broker.ui.activity.login;

import com.velleren.broker.network.models.Item;

import java.util.List;

public interface LoginContract {

    interface LoginView {

        void onLoginSuccess();

        void displayError(String error);

        void onLoginFailure(String error);

        void displayProgress();

        void onGetFavSuccess(List<Item> items);

        void onGetFavFailed(String error);

    }

    interface LoginPresenter {

        void onLoginClicked(String phone, String password, String locale, String deciceToken, String deviceType);
        /**
         * loadCartNum is not declared here, so the activity holds the concrete LoginPresenter type
         * to call it.
         */
        void loadFavorite();
    }
}
