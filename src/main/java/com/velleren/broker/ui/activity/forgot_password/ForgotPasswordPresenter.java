/*
 * Asks the API whether a phone number is registered and reports the result to the view. The
 * language is read once in the constructor and sent with every request. The request runs on the io
 * scheduler and its result is delivered on the main thread, so the view callbacks can touch
 * widgets. A reply whose success is 1 counts as a match. Any other value, or a transport error,
 * turns into the generic something_wrong message. getClientId reads the stored login user id, not
 * a value from the reply.
 */
package com.velleren.broker.ui.activity.forgot_password;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.CheckNumExistRequest;
import com.velleren.broker.network.responses.authenticaton.CheckNumExistResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordPresenter implements ForgotPasswordContract.ForgotPasswordPresenter {

    private ForgotPasswordContract.ForgotPasswordView view;
    private ApiHelper apiHelper;
    private Context context;
    private String lang;


    public ForgotPasswordPresenter(Context context,ForgotPasswordContract.ForgotPasswordView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        // Captured once, so a locale change after construction is not picked up by this presenter.
        lang = Util.getLocale(context);
    }


    @Override
    public void verifyPhone(String phone) {
        // The phone is sent as typed, without the prefix the activity adds when it opens the next
        // screen.
        apiHelper.checkNumExist(new CheckNumExistRequest(lang, phone))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckNumExistResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckNumExistResponse checkNumExistResponse) {
                        // Only a success value of exactly 1 is a match; any other value gives the
                        // generic failure.
                        if (checkNumExistResponse.getSuccess() == 1)
                            view.onForgotPasswordSuccess();
                        else
                            view.onForgotPasswordFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's detail is dropped; the view always gets the same generic
                        // text.
                        view.onForgotPasswordFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public String getClientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

}
