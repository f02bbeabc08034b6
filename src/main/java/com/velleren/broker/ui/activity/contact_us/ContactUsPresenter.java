/*
 * Requests the contact entries through the shared ApiHelper on the io scheduler and hands the
 * reply to the view on the main thread. The language is fixed when the presenter is built, so a
 * presenter made before a locale change keeps asking in the old language.
 */
package com.velleren.broker.ui.activity.contact_us;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.ContactUsResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the ways to reach the shop in the language read at construction.
 */
public class ContactUsPresenter implements ContactUsContract.ContactUsPresenter {
    private Context context;
    private ContactUsContract.ContactUsView view;
    private ApiHelper apiHelper;
    private String lang;

    public ContactUsPresenter(Context context, ContactUsContract.ContactUsView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        lang = Util.getLocale(context);
    }

    @Override
    public void getContactUs() {
        apiHelper.getContactUs(lang)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ContactUsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactUsResponse response) {
                        // Only a reply with success 1 reaches onGetContactUsSuccess, so the view
                        // gets a non-null response; a null reply or any other success value
                        // becomes the generic error.
                        if (response != null && response.getSuccess() == 1) {
                            view.onGetContactUsSuccess(response);
                        } else {
                            view.onGetContactUsFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request gives the view the same generic text rather
                        // than the exception's message.
                        view.onGetContactUsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
