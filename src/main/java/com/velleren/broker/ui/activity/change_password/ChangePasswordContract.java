/*
 * Pairs the reset screen with its presenter. sendVerificationRequest must run first to obtain a
 * code, and changePassword then checks that code and updates the password.
 */
package com.velleren.broker.ui.activity.change_password;

public interface ChangePasswordContract {
    /**
     * Callbacks from the code check and the password update, delivered on the main thread.
     */
    interface ChangePasswordView {
        void onChangePasswordSuccess(String message);
        void onChangePasswordFailed(String errorMessage);
    }

    interface ChangePasswordPresenter {
        void sendVerificationRequest();
        void changePassword(String code, String password, String confirmPassword);
    }
}
