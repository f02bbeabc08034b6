/*
 * Fetches and deletes the client's delivery addresses through the AppApiHelper singleton and
 * passes each result to the view. The client id is read from SharedPrefsHelper on every call.
 * Requests run on the io scheduler and results are observed on the Android main thread, so the
 * view callbacks can update the UI directly. Only a response whose success field equals 1 counts
 * as success; anything else, including a null response or a stream error, is reported with the
 * generic something_wrong string.
 */
package com.velleren.broker.ui.fragment.address;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.network.models.GetDeliveryAddressesResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter implements AddressContract.AddressPresenter {

    private AddressContract.AddressView view;
    private Context context;
    private SharedPrefsHelper sharedPrefsHelper;
    private ApiHelper apiHelper;
    /**
     * The locale is captured once here and used by deleteAddress, while getAddressList reads it
     * afresh on each call.
     */
    private String lang;

    public AddressPresenter(AddressContract.AddressView view, Context context) {
        this.view = view;
        this.context = context;
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        apiHelper = AppApiHelper.getInstance();
        lang = Util.getLocale(context);
    }

    @Override
    public void getAddressList() {
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain;
        // observeOn moves onNext and onError to the main thread.
        apiHelper.getclientAddresses(Util.getLocale(context), getClientId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetDeliveryAddressesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetDeliveryAddressesResponse response) {
                        if (response != null && response.getSuccess() == 1) {
                            view.onAddressListReturned(response.getDeliveryAddresses());
                        } else
                            view.onGetDeliveryAddressFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetDeliveryAddressFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getClientName() {
        return sharedPrefsHelper.getLoginUserName(context);
    }

    @Override
    public String getClientId() {
        return sharedPrefsHelper.getLoginUserId(context);
    }

    @Override
    public void deleteAddress(DeliveryAddress deliveryAddress) {
        // This endpoint's result is typed as raw String rather than a model, so the body is
        // trimmed and parsed with Gson below.
        apiHelper.deleteAddress(getClientId(), deliveryAddress.getId(), lang)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // strip any text the server prints before the JSON body
                        int start = s.indexOf('{');
                        StringBuilder sb = new StringBuilder(s);
                        // Only a positive index trims. For ok{"success":1}, start is 2 and the
                        // first two characters are cut. At 0 nothing is cut, and with no brace
                        // (-1) the whole text is parsed as it is.
                        if (start > 0)
                            sb.delete(0, start);
                        String json = sb.toString();
                        try {
                            SuccessIntMessageResponse response = new Gson().fromJson(json, SuccessIntMessageResponse.class);
                            if (response != null && response.getSuccess() == 1)
                                view.onDeleteAddressSuccess(deliveryAddress);
                            else
                                view.onDeleteAddressFailed(context.getString(R.string.something_wrong));
                        } catch (Exception e) {
                            // Malformed JSON or any other exception while parsing is reported as
                            // the same generic failure as an unsuccessful response.
                            e.printStackTrace();
                            view.onDeleteAddressFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteAddressFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
