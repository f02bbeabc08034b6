/*
 * Reads the logged-in user's name, email and image URL from the SharedPrefsHelper singleton for
 * the account screen, passing the stored context on each read. The view reference is kept, but no
 * method calls back into it.
 */
package com.velleren.broker.ui.fragment.account;

import android.content.Context;

import com.velleren.broker.local.SharedPrefsHelper;

public class ViewAccountPresenter implements ViewAccountContract.ViewAccountPresenter {

    private   ViewAccountContract.ViewAccountView view;
    private Context context;
    private SharedPrefsHelper prefsHelper;

    public ViewAccountPresenter(ViewAccountContract.ViewAccountView view, Context context) {
        this.view = view;
        this.context = context;
        prefsHelper = SharedPrefsHelper.getInstance();
    }

    public String getUsername() {
        return prefsHelper.getLoginUserName(context);
    }

    public String getUserEmail() {
        return prefsHelper.getLoginUserEmail(context);
    }

    public String getUserImage() {
        return prefsHelper.getLoginUserImage(context);
    }
}
