/*
 * Fetches the user's order notifications for the fragment. Locale and helpers are captured once in
 * the constructor, while the user id is read from shared preferences on each fetch. The request
 * runs on an io thread and the string reply is handled on the main thread: text before the first
 * brace is cut, the rest is parsed as JSON, and the view receives either the data list or a
 * generic error message.
 */
package com.velleren.broker.ui.fragment.notification;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.NotificationResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationPresenter implements NotificationContract.NotificationPresenter {

    private Context context;
    private NotificationContract.NotificationView view;
    private SharedPrefsHelper prefsHelper;
    private String language;
    private ApiHelper apiHelper;


    public NotificationPresenter(Context context, NotificationContract.NotificationView view) {
        this.context = context;
        this.view = view;
        prefsHelper = SharedPrefsHelper.getInstance();
        // The language is read only once, so a locale change after construction does not affect
        // later fetches.
        language = Util.getLocale(context);
        apiHelper = AppApiHelper.getInstance();
    }

    @Override
    public void fetchNotifications() {

        String clientId = prefsHelper.getLoginUserId(context);

        apiHelper.getNotifications(language, clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // strip any text the server emits before the JSON body
                        int startIndex = s.indexOf('{');
                        StringBuilder stringBuilder = new StringBuilder(s);

                        // Only a positive index trims: -1 (no brace) and 0 (already starts with
                        // one) leave the string unchanged, while "ok{...}" has index 2 and loses
                        // its first two characters.
                        if (startIndex > 0) {
                            stringBuilder.delete(0, startIndex);
                        }

                        String cleanJson = stringBuilder.toString();

                        try {
                            NotificationResponse response =
                                    new Gson().fromJson(cleanJson, NotificationResponse.class);

                            // A reply that parses but has no data list is handled like a parse
                            // exception and reported as the same generic failure.
                            if (response != null && response.getData() != null) {
                                view.onNotificationListReturnedSuccessfully(response.getData());
                            } else {
                                view.onNotificationListFailed(context.getString(R.string.something_wrong));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onNotificationListFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network or stream errors produce the same generic message, so the view
                        // cannot tell the kinds of failure apart.
                        view.onNotificationListFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
