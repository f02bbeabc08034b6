/*
 * Checks sign-up form input and either reports the first problem found or tells the view to move
 * on. No network call is made in onRegisterClicked.
 */
package com.velleren.broker.ui.activity.signup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

public class SignUpPresenter implements SignUpContract.SignUpPresenter {
    private SignUpContract.SignUpView view;
    private Context context;
    private ApiHelper apiHelper;
    private FirebaseAuth mAuth;
    private String verificationId;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    public SignUpPresenter(SignUpContract.SignUpView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
    }

    @Override
    public void onRegisterClicked(String email, String password, String firstName, String lastName,
                                  String phone, String lang) {
        // Checks run in a fixed order and stop at the first failure: empty email, password, first
        // name, phone, then phone length, then email format. A missing email and a missing
        // password together report only the email message.
        if (TextUtils.isEmpty(email)) {
            view.displayError(context.getString(R.string.validation_error_empty_email));
        } else if (TextUtils.isEmpty(password)) {
            view.displayError(context.getString(R.string.validation_error_empty_password));
        } else if (TextUtils.isEmpty(firstName)) {
            view.displayError(context.getString(R.string.validation_error_empty_user_name));
        } else if (TextUtils.isEmpty(phone)) {
            view.displayError(context.getString(R.string.validation_error_empty_phone));
        } else if (phone.length() < 8) {
            view.displayError(context.getString(R.string.valid_num));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.displayError(context.getString(R.string.invalid_email));
        }
        else {
            // Reached only when every check passes.
            view.navigate();
        }
    }

}
