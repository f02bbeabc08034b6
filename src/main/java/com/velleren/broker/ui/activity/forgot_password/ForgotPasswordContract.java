/*
 * Pairs the forgot-password screen with its presenter: the view calls verifyPhone, and the
 * presenter answers through one of the two view callbacks.
 */
package com.velleren.broker.ui.activity.forgot_password;

public interface ForgotPasswordContract {

    interface ForgotPasswordView {

        void onForgotPasswordSuccess();

        void onForgotPasswordFailed(String error);
    }

    interface ForgotPasswordPresenter{

        void verifyPhone(String phone);

        String getClientId();
    }
}
