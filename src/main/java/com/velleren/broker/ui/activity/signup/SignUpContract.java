/*
 * Declares the sign-up view and presenter pair: the presenter gets the form values and answers
 * with an error or navigation.
 */
package com.velleren.broker.ui.activity.signup;

public interface SignUpContract {
    interface SignUpView{
        void displayError(String error);
        void navigate();
    }

    interface SignUpPresenter{
        void onRegisterClicked(String email, String password,String firstName,String lastName,String phone,String lang);
    }
}
