/*
 * Checks a complaint's title and details, then posts them through the shared ApiHelper with the
 * stored client id and the current locale. The result goes back to the view. A blank field, a
 * reply without success 1 and a network error each end in onAddComplaintFailed; a successful reply
 * ends in onAddComplaintSuccess.
 */
package com.velleren.broker.ui.activity.complaint;

import android.content.Context;
import android.text.TextUtils;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the logged-in client's complaint once its title and details are filled.
 */
public class ComplaintPresenter implements ComplaintContract.ComplaintPresenter {
    private Context context;
    private ComplaintContract.ComplaintView view;
    private ApiHelper apiHelper;

    public ComplaintPresenter(Context context, ComplaintContract.ComplaintView view) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
    }

    @Override
    public void addComplaint(String title, String details) {
        // Fields are trimmed, so one holding only spaces counts as empty; the title is checked
        // first, so with both blank only the title message is sent.
        if (TextUtils.isEmpty(title.trim())) {
            view.onAddComplaintFailed(context.getString(R.string.enter_title));
            return;
        }
        if (TextUtils.isEmpty(details.trim())) {
            view.onAddComplaintFailed(context.getString(R.string.enter_details));
            return;
        }
        String clientId = SharedPrefsHelper.getInstance().getLoginUserId(context);
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn brings the results back to the main thread, so the view callbacks can touch
        // views.
        apiHelper.addComplaint(Util.getLocale(context), clientId, details, title)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SuccessIntMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessIntMessageResponse response) {
                        // Only a reply whose success field is 1 counts, and then the server's own
                        // message is shown; any other reply, or a null one, gets the generic error
                        // text.
                        if (response != null && response.getSuccess() == 1) {
                            view.onAddComplaintSuccess(response.getMessage());
                        } else {
                            view.onAddComplaintFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAddComplaintFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
