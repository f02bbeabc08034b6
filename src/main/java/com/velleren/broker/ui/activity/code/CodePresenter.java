/*
 * Verifies a phone number with Firebase and, once the number is proven, registers the user on the
 * app's own server. sendVerificationRequest starts the SMS flow. Both automatic completion and a
 * typed code end in signInWithPhoneAuthCredential, and a successful sign-in triggers registerUser.
 * The server reply is saved to shared preferences. Every outcome is reported back through the
 * view, so the view's progress state relies on one closing callback per attempt. The signup
 * details given to the constructor are held only for that final registration call.
 */
package com.velleren.broker.ui.activity.code;

import android.app.Activity;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.responses.authenticaton.Client;
import com.velleren.broker.network.responses.authenticaton.RegisterResponse;
import com.velleren.broker.ui.Util;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CodePresenter implements CodeContract.CodePresenter {

    private Activity context;
    private ApiHelper apiHelper;
    /**
     * verificationId is set by onCodeSent and read by verifyVerificationCode; lang is read from
     * the device locale once and sent with registration.
     */
    private String verificationId, lang;
    private FirebaseAuth mAuth;
    private CodeContract.CodeView view;
    private SharedPrefsHelper sharedPrefsHelper;
    private String name,email,phone,password;

    public CodePresenter(Activity context,String name,String email, String phone,String password,final CodeContract.CodeView view) {
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        lang = Util.getLocale(context);
        mAuth = FirebaseAuth.getInstance();
        this.view = view;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.sharedPrefsHelper = SharedPrefsHelper.getInstance();
    }

    @Override
    public void verifyVerificationCode(String code) {

        // Uses the id stored by onCodeSent, so calling this before a code has been sent passes a
        // null id to getCredential.
        signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(verificationId, code));

    }

    @Override
    public void sendVerificationRequest(String phoneNum) {
        // The number arrives without a prefix, which is added here; for example 12345678 becomes
        // +97312345678.
        String phoneNumber = "+973" + phoneNum;

        // Initializes Firebase before the request below, which asks for an SMS with a 120-second
        // timeout and reports progress to the three callbacks.
        FirebaseApp.initializeApp(context);
        //request the SMS code, with callbacks for the verification states
        PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(
                        phoneNumber,
                        120,
                        TimeUnit.SECONDS,
                        context,
                        new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                            // Called when Firebase completes verification without the user typing
                            // the code, so the credential goes straight to sign-in.
                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

                                Log.d("ppppp","1111111111111");

                                    signInWithPhoneAuthCredential(phoneAuthCredential);

                            }

                            // Any request failure is shown with Firebase's own message text.
                            @Override
                            public void onVerificationFailed(FirebaseException e) {
                                view.onVerificationFailed(e.getMessage());
                                Log.d("error",e.getMessage()+"   nn");
                            }

                            @Override
                            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                super.onCodeSent(s, forceResendingToken);

                                // Stored here for verifyVerificationCode and also passed to the
                                // view, which keeps its own copy for building the credential.
                                verificationId = s;
                                view.onCodeSent(s, forceResendingToken.toString());
                            }
                        });
    }

    @Override
    public void signInWithPhoneAuthCredential(PhoneAuthCredential phoneAuthCredential) {
        mAuth.signInWithCredential(phoneAuthCredential)
                .addOnCompleteListener(context, task -> {
                    // Only a successful Firebase sign-in leads to server registration; both
                    // failure branches end in onVerificationFailed so the view dismisses its
                    // dialog.
                    if (task.isSuccessful()) {
                        //register user on our server
                        registerUser();
                        Log.d("ppppp","33333333");
                    } else {
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            // A wrong code is refused, whoever signed in before on this device.
                            view.onVerificationFailed(context.getString(R.string.incorrect_code));
                        } else {
                            Log.i("", "Failure");
                            // Any other sign-in failure gets a generic message; the exception text
                            // is only logged.
                            view.onVerificationFailed(context.getString(R.string.phone_ver_failed));
                            Log.d("error",task.getException().getMessage()+"   n5n");

                        }

                    }

                });
    }

    @Override
    public void registerUser() {
        //since the phone is already verified with firebase and passed the input code, we can register it to our data now
        Observable<RegisterResponse> authObservable = apiHelper.registerUser(email,password,name,"",phone,lang);
        // The request runs on an io thread and its result is delivered on the main thread, so the
        // callbacks below may touch the view.
        authObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResponse response) {

                        if (response != null) {
                            // A success flag of 1 marks an accepted registration; any other value
                            // shows the server's message.
                            if (response.getSuccess()==1) {

                                // The returned client, not the values typed at signup, is what
                                // gets stored, so later screens see the server's record.
                                Client client = response.getClinet();

                                sharedPrefsHelper.setLoginUserName(context, client.getName());

                                sharedPrefsHelper.setLoginUserEmail(context, client.getEmail());

                                sharedPrefsHelper.setLoginUserPhone(context, client.getPhone());

                                sharedPrefsHelper.setLoginUserId(context, client.getId());
                                // Marks a client as stored in preferences before the view is told
                                // to open the main screen.
                                sharedPrefsHelper.setClientAvailable(context,1);
                                sharedPrefsHelper.setPassword(context,client.getPassword());
                                view.onVerificationSuccess();

                            }else{
                                view.onVerificationFailed(response.getMessage());
                            }
                        } else {
                            // A null body and a transport error below both fall back to the same
                            // generic message.
                            view.onVerificationFailed(context.getString(R.string.something_wrong));
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onVerificationFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
}
