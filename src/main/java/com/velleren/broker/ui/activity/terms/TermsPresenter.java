/*
 * Fetches the terms and conditions for the locale read at construction, running the request on an
 * io thread and delivering the result on the main thread. A reply with success equal to 1 goes to
 * onGetTermsSuccess. A null reply, any other success value or a stream error sends the localized
 * generic error message to onGetTermsFailed.
 */
package com.velleren.broker.ui.activity.terms;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.TermsConditionsResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TermsPresenter implements TermsContract.TermsPresenter {
    private Context context;
    private TermsContract.TermsView view;
    private ApiHelper apiHelper;
    /**
     * Locale code captured once, and every request uses this value.
     */
    private String lang;

    public TermsPresenter(Context context, TermsContract.TermsView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        lang=Util.getLocale(context);
    }

    @Override
    public void getTermsConditions() {
        apiHelper.getTermsConditions(lang)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TermsConditionsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TermsConditionsResponse response) {
                        // Null is checked first so getSuccess is never called on a missing reply.
                        // A reply with success 0, for example, reaches the failure callback.
                        if (response!=null && response.getSuccess()==1){
                            view.onGetTermsSuccess(response);
                        }else{
                            view.onGetTermsFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetTermsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
