/*
 * Serves the order confirmation screen by reading the logged-in client's name and id from shared
 * preferences and fetching an order's details by id. The request runs on the IO scheduler and its
 * result is delivered on the main thread. A success value of 1 passes the order to the view;
 * anything else reports a failure.
 */
package com.velleren.broker.ui.fragment.confirm_order;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.OrderDetailsResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfirmOrderPresenter implements ConfirmOrderContract.ConfirmOrderPresenter {
    // data
    private ConfirmOrderContract.ConfirmOrderView view;

    private SharedPrefsHelper prefsHelper;

    private Context context;

    private ApiHelper apiHelper;

    private String language;



    public ConfirmOrderPresenter(Context context, ConfirmOrderContract.ConfirmOrderView view) {
        this.context = context;
        this.view = view;

        prefsHelper = SharedPrefsHelper.getInstance();
        apiHelper = AppApiHelper.getInstance();

        // The locale is fixed when the presenter is built and is sent with every detail request.
        language = Util.getLocale(context);
    }

    @Override
    public String getClientName() {
        String name = prefsHelper.getLoginUserName(context);
        return name;
    }

    @Override
    public String getClientId() {
        String id = prefsHelper.getLoginUserId(context);
        return id;
    }

    @Override
    public void getOrderDetails(String orderId) {
        Log.d("order_id",orderId);
        apiHelper.getOrderDetails(orderId, language)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailsResponse orderDetailsResponse) {
                        // A null response, or any success value other than 1, counts as failure
                        // and gets the generic message.
                        if (orderDetailsResponse != null && orderDetailsResponse.getSuccess() == 1) {
                            view.onGetOrderSuccess(orderDetailsResponse.getOrder());
                        } else {
                            view.onGetOrderFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors pass the throwable's own message to the view, unlike the
                        // generic text used for a bad response.
                        view.onGetOrderFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
