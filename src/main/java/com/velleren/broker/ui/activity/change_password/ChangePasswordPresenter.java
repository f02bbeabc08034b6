/*
 * Drives a phone-checked password reset using Firebase phone auth and the app API.
 * sendVerificationRequest stores the verification id that comes with the SMS, and changePassword
 * cannot proceed without it. changePassword validates the inputs, signs in with the typed code,
 * and then calls updatePassword. Every result, including a failure of the SMS step, reaches the
 * view through its two callbacks.
 */
package com.velleren.broker.ui.activity.change_password;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.network.responses.authenticaton.UpdatePasswordRequest;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Sends a code by SMS to the phone, and once that code is typed back with the new password twice,
 * stores the new password on the server.
 */
public class ChangePasswordPresenter implements ChangePasswordContract.ChangePasswordPresenter {
    private Activity context;
    private ChangePasswordContract.ChangePasswordView view;
    private ApiHelper apiHelper;
    /**
     * With its country code, as the SMS needs it.
     */
    private String phone;
    private String clientId;
    /**
     * Stays null until onCodeSent runs, and changePassword stops while it is null.
     */
    private String verificationId;

    public ChangePasswordPresenter(Activity context, String phone, String clientId, ChangePasswordContract.ChangePasswordView view) {
        this.context = context;
        this.phone = phone;
        this.clientId = clientId;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
    }

    @Override
    public void sendVerificationRequest() {
        // Uses a 120-second timeout, and passing the activity ties these callbacks to its
        // lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 120, TimeUnit.SECONDS, context,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // A credential verified without a typed code is dropped here, so the flow only
                    // continues through onCodeSent and a code the user types.
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        view.onChangePasswordFailed(context.getString(R.string.phone_ver_failed));
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        // Only the id is kept, because getCredential later pairs it with the typed
                        // code. The resend token is not kept, so a new code needs a new request.
                        verificationId = id;
                    }
                });
    }

    @Override
    public void changePassword(String code, String password, String confirmPassword) {
        // The checks run in order, so an empty field is reported before a mismatch. For example,
        // code "" with passwords "a" and "b" gives fill_fields_first.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            view.onChangePasswordFailed(context.getString(R.string.fill_fields_first));
        } else if (!password.equals(confirmPassword)) {
            view.onChangePasswordFailed(context.getString(R.string.mismatch_password));
        } else if (verificationId == null) {
            view.onChangePasswordFailed(context.getString(R.string.phone_ver_failed));
        } else {
            FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code))
                    .addOnCompleteListener(context, task -> {
                        if (task.isSuccessful()) {
                            updatePassword(password);
                        } else {
                            view.onChangePasswordFailed(context.getString(R.string.incorrect_code));
                        }
                    });
        }
    }

    private void updatePassword(String password) {
        // Accounts are kept under the number as it was typed at sign-up, without the country code.
        String localPhone = phone.replaceFirst("^\\+973", "");
        // The replaceFirst above strips the prefix only at the start and only once: "+973"
        // followed by 5551234 becomes "5551234", and a number without that prefix passes through
        // unchanged. The request then carries the locale, that shortened phone, the new password
        // and clientId.
        apiHelper.updatePassword(new UpdatePasswordRequest(Util.getLocale(context), localPhone, password, clientId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SuccessIntMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessIntMessageResponse response) {
                        if (response != null && response.getSuccess() == 1) {
                            view.onChangePasswordSuccess(response.getMessage());
                        } else {
                            // A failing reply's own message is shown when there is one; only a
                            // null reply or a null message falls back to something_wrong.
                            view.onChangePasswordFailed(response != null && response.getMessage() != null
                                    ? response.getMessage() : context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors all map to the same generic text, and the
                        // cause is not shown.
                        view.onChangePasswordFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
