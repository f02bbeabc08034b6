/*
 * Fetches the logged-in user's current or previous orders from the network and reports them to the
 * requests view. Each request reads the user id from shared preferences and the locale from the
 * context. The work runs on an IO thread and results are delivered on the main thread. A response
 * counts as successful only when its success field is 1. Anything else, and any stream error,
 * reaches the view as a generic failure message. Login errors from the parent presenter go to the
 * same failure callback.
 */
package com.velleren.broker.ui.fragment.my_requests;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.UserRequestsResponse;
import com.velleren.broker.network.responses.authenticaton.LoginResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.login.LoginPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CurrentRequestsPresenter extends LoginPresenter implements CurrentRequestsContract.CurrentRequestsPresenter {
    private CurrentRequestsContract.CurrentRequestsView view;
    private ApiHelper apiHelper;
    private Context context;
    private SharedPrefsHelper sharedPrefsHelper;
    /**
     * Read once in the constructor, while the requests below read the locale again on each call.
     */
    private String language;

    public CurrentRequestsPresenter(Context context, CurrentRequestsContract.CurrentRequestsView view) {
        super(context);
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        language = Util.getLocale(context);
    }

    @Override
    public void getCurrentRequests() {
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers onNext and
        // onError on the Android main thread, so the view callbacks can update the UI.
        apiHelper.getClientCurrentOrders(sharedPrefsHelper.getLoginUserId(context), Util.getLocale(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserRequestsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserRequestsResponse userOrdersResponse) {
                        // The orders list is passed on as is, so a successful response without
                        // orders can reach the view as null; both fragments treat that as an empty
                        // list.
                        if (userOrdersResponse != null && userOrdersResponse.getSuccess() == 1)
                            view.onGetRequestsCompletedSuccessfully(userOrdersResponse.getOrders());
                        else
                            view.onGetRequestsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the stream is reported with the same generic text as an
                        // unsuccessful response.
                        view.onGetRequestsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPrevRequests() {
        // Same flow as getCurrentRequests; only the endpoint differs.
        apiHelper.getClientPrevOrders(sharedPrefsHelper.getLoginUserId(context), Util.getLocale(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserRequestsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserRequestsResponse userOrdersResponse) {
                        if (userOrdersResponse != null &&  userOrdersResponse.getSuccess() == 1)
                            view.onGetRequestsCompletedSuccessfully(userOrdersResponse.getOrders());
                        else
                            view.onGetRequestsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetRequestsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onLoginError(String message) {
        // Lets a login failure from the parent presenter stop the refresh like any other failure,
        // and this callback passes its message through.
        view.onGetRequestsFailed(message);
    }

    @Override
    protected void handleLoginResponse(LoginResponse response) { }
}
