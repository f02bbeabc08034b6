/*
 * Loads the privacy policy for the privacy screen through the shared API helper. The language
 * comes from Util.getLocale, read once in the constructor, so a locale change after construction
 * is not picked up by this presenter. getTermsConditions subscribes on the io scheduler, delivers
 * on the main thread and reports the result to the view.
 */
package com.velleren.broker.ui.activity.privacy_policy;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.PrivacyPolicyResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PrivacyPolicyPresenter implements PrivacyPolicyContract.TermsPresenter{
    private Context context;
    private PrivacyPolicyContract.TermsView view;
    private ApiHelper apiHelper;
    private String lang;


    public PrivacyPolicyPresenter(Context context, PrivacyPolicyContract.TermsView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        // Captured once here; every later getTermsConditions call sends this same value.
        lang = Util.getLocale(context);
    }

    @Override
    public void getTermsConditions() {
        apiHelper.getPolicy(lang).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PrivacyPolicyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrivacyPolicyResponse termsConditionsResponse) {
                        if (termsConditionsResponse != null && termsConditionsResponse.getPrivacyObj() != null)
                            Log.d("termsssss",termsConditionsResponse.getPrivacyObj().getContent()+" ");
                        // A null response, or one whose success field is not 1, is reported with
                        // the generic message rather than passed to the view.
                        if (termsConditionsResponse == null || termsConditionsResponse.getSuccess() != 1) {
                            view.onGetTermsFailed(context.getString(R.string.something_wrong));
                            return;
                        }

                        view.onGetTermsSuccess(termsConditionsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the view as the same generic message as
                        // an unsuccessful response.
                        view.onGetTermsFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
