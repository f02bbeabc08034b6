/*
 * Implements the main screen presenter on top of the shared preferences helper and the API helper.
 * getSplash sends the stored language to the splash endpoint, off the main thread, and reports one
 * of two view callbacks. setLocale applies a language and saves it, so a later getSplash sends
 * that same value. logoutUser wipes stored preferences but keeps the user token.
 */
package com.velleren.broker.ui.activity.main;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.eventbus.CartNumEvent;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SplashResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements MainContract.MainPresenter {
    private MainContract.MainView view;
    private Context context;
    /**
     * Taken from the shared AppApiHelper instance when the presenter is built, so every presenter
     * that calls getInstance() works through the same helper.
     */
    private ApiHelper apiHelper = AppApiHelper.getInstance();

    public MainPresenter(MainContract.MainView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public String getClientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

    @Override
    public void logoutUser(){
        // The token is read before the wipe because clearSharedPreferences would remove it;
        // writing it back afterwards leaves the token as the only stored value restored here.
        String userToken = SharedPrefsHelper.getInstance().getUserToken(context);
        SharedPrefsHelper.getInstance().clearSharedPreferences(context);
        SharedPrefsHelper.getInstance().setUserToken(context,userToken);
        // Posts a CartNumEvent carrying an empty string on the default EventBus, so subscribers
        // can react to the logout.
        EventBus.getDefault().post(new CartNumEvent(""));
    }

    @Override
    public void setLocale(Context context) {
        String lang = SharedPrefsHelper.getInstance().getLanguage(context);
        // A stored value that is null or only whitespace falls back to Util.getLocale; for example
        // "  " is replaced by that locale.
        if (lang == null || lang.trim().isEmpty())
            lang = Util.getLocale(context);
        Util.setLocale(context, lang);
        // Saving the chosen language means later calls read it back from preferences instead of
        // falling back again.
        SharedPrefsHelper.getInstance().putLanguage(context, lang);
    }

    @Override
    public void getSplash() {
        String lang = SharedPrefsHelper.getInstance().getLanguage(context);
        // Network work runs on the io scheduler and results are delivered on the Android main
        // thread, so the view callbacks may touch UI widgets.
        apiHelper.getSplashResponse(lang).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SplashResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SplashResponse splashResponse) {
                        // Only a non-null response with success equal to 1 counts as success; a
                        // response with success 0 is reported with the same generic message as a
                        // network error.
                        if (splashResponse == null || splashResponse.getSuccess() != 1) {
                            view.onGetSplashFailed(context.getString(R.string.something_wrong));
                            return;
                        }
                        view.onGetSplashSuccess(splashResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetSplashFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
