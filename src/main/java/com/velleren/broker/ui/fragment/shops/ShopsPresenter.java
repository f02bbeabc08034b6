/*
 * Fetches the combined data response for the current locale and the logged-in user, and hands it
 * to the shops view. The request runs on an IO thread and its result is delivered on the main
 * thread. The raw string is trimmed to start at its first brace and parsed with Gson into
 * MainResponse, and the view hears of success only when the success flag is 1. Every other
 * outcome, network errors included, reaches onLoadShopsFailed with the same generic message.
 */
package com.velleren.broker.ui.fragment.shops;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopsPresenter implements ShopsContract.ShopsPresenter {

    private ShopsContract.ShopsView view;
    private ApiHelper apiHelper;
    private Context context;
    private String language;

    public ShopsPresenter(Context context, ShopsContract.ShopsView view) {
        this.context = context;
        this.view = view;
        this.apiHelper = AppApiHelper.getInstance();
        // Read once here, so a later locale change is not seen by this presenter.
        this.language = Util.getLocale(context);
    }

    @Override
    public void loadShops() {
        // Unlike the language, the user id is read from shared preferences on every load.
        apiHelper.getAll(
                language,
                SharedPrefsHelper.getInstance().getLoginUserId(context)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Drop any text the server prints before the JSON object
                        int start = response.indexOf('{');

                        StringBuilder strBuilder = new StringBuilder(response);

                        if (start > 0) {
                            strBuilder.delete(0, start);
                        }

                        response = strBuilder.toString();

                        // Parse errors land in the catch and report the same failure as a bad
                        // flag.
                        try {
                            Gson gson = new Gson();

                            MainResponse mainResponse = gson.fromJson(response, MainResponse.class);

                            if (mainResponse != null) {

                                // Any value other than 1 counts as a failure.
                                if (mainResponse.getSuccess() == 1) {

                                    view.onLoadShopsSuccess(mainResponse);
                                } else {
                                    view.onLoadShopsFailed(context.getString(R.string.something_wrong));
                                }

                            } else {

                                view.onLoadShopsFailed(context.getString(R.string.something_wrong));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onLoadShopsFailed(context.getString(R.string.something_wrong));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadShopsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
