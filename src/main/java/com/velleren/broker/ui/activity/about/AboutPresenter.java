/*
 * Requests the about text through the shared AppApiHelper and passes the outcome to the view. The
 * call runs on an io thread and its result arrives on the main thread. Success requires a non-null
 * reply whose success field is 1.
 */
package com.velleren.broker.ui.activity.about;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.AboutResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the about text in the language read at construction.
 */
public class AboutPresenter implements AboutContract.AboutPresenter {
    private Context context;
    private AboutContract.AboutView view;
    private ApiHelper apiHelper;
    private String lang;

    public AboutPresenter(Context context, AboutContract.AboutView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        // The locale is read only once, here, so a later language change needs a new presenter.
        lang = Util.getLocale(context);
    }

    @Override
    public void getAbout() {
        // observeOn moves the callbacks to the main thread, and subscribeOn puts the network call
        // on io no matter where it appears in the chain.
        apiHelper.getAbout(lang)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AboutResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AboutResponse response) {
                        if (response != null && response.getSuccess() == 1) {
                            view.onGetAboutSuccess(response);
                        } else {
                            // Any other success value, such as 0, gets the same generic message;
                            // the reply's own content is not shown.
                            view.onGetAboutFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetAboutFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
