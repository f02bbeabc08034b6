/*
 * Pairs the code screen's view callbacks with the presenter actions it triggers: the presenter
 * sends and checks SMS codes and reports each outcome back through CodeView.
 */
package com.velleren.broker.ui.activity.code;

import com.google.firebase.auth.PhoneAuthCredential;

public interface CodeContract {

    interface CodeView{

        void onCodeConfirmedSuccessfully();

        void invalidCode(String errorMsg);

        void onCodeSent(String verificationId,String token);

        void onVerificationFailed(String errorMsg);
        void onVerificationSuccess();
    }

    interface CodePresenter{

        void verifyVerificationCode(String code);

        void sendVerificationRequest(String phoneNum);

        void registerUser();

        void signInWithPhoneAuthCredential(PhoneAuthCredential credential);
    }
}
