/*
 * Links the profile edit screen to its presenter. The presenter supplies the stored account values
 * that fill the form, validates and sends updates, and reports back through displayError or
 * onUpdateSucces.
 */
package com.velleren.broker.ui.fragment.update_account;

public interface UpdateProfileContract {
    interface UpdateProfileView {

        void displayError(String err);

        void onUpdateSucces();
    }

    interface UpdateProfilePresenter {
        void onUpdateClicked(String email, String password, String confirmPassword, String name, String phone, String clientId);

        /**
         * Same as the overload above, plus the local path of a picked image to upload.
         */
        void onUpdateClicked(String email, String password, String confirmPassword, String name, String phone, String clientId, String img);

        String getClientId();

        String getName();

        String getEmail();

        String getPhone();

        String getUserImg();

        String getPassword();

    }
}
