/*
 * Validates the contact fields of a travel request and, when all of them are filled in, sends the
 * request through ApiHelper and reports the outcome to the view. Validation runs synchronously on
 * the caller's thread and stops at the first blank field. The network call is subscribed on the io
 * scheduler and observed on the Android main thread, so the view callbacks for the response run on
 * the main thread. The raw string reply is cut at its first '{' and parsed with Gson as a
 * SuccessIntMessageResponse, and only success == 1 counts as completion.
 */
package com.velleren.broker.ui.fragment.travel.reservation;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReservationPresenter implements ReservationContract.ReservationPresenter {

    private ApiHelper apiHelper;
    private Context context;
    /**
     * Receives exactly one callback per submission: an error or a success.
     */
    private ReservationContract.ReservationView view;

    public ReservationPresenter(Context context, ReservationContract.ReservationView view) {

        this.context = context;
        this.view = view;
        this.apiHelper = AppApiHelper.getInstance();
    }

    @Override
    public void addTravelRequest(String tripId, String phone, String email, String address, String details) {

        // Fields are checked in the order phone, email, address, details, and whitespace-only
        // counts as empty; for example, a phone of "  " reports the empty-phone message and no
        // request is sent.
        if (phone.trim().isEmpty()) {

            view.displayError(context.getString(R.string.validation_error_empty_phone));
            return;
        }

        if (email.trim().isEmpty()) {

            view.displayError(context.getString(R.string.validation_error_empty_email));
            return;
        }

        if (address.trim().isEmpty()) {

            view.displayError(context.getString(R.string.validation_error_empty_address));
            return;
        }

        if (details.trim().isEmpty()) {

            view.displayError(context.getString(R.string.validation_error_empty_details));
            return;
        }

        // The locale from Util is sent along with the trip and contact fields.
        apiHelper.addTravelRequest(Util.getLocale(context),
                tripId,
                phone,
                email,
                address,
                details)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // strip anything the server prints before the JSON body
                        int index = s.indexOf('{');
                        // For a reply of "xx{...}", index is 2 and the first two characters are
                        // removed. When index is 0 or -1, the string is left unchanged and parsed
                        // as is.
                        StringBuilder responseStringBuilder = new StringBuilder(s);
                        if (index > 0)
                            responseStringBuilder.delete(0, index);
                        String response = responseStringBuilder.toString();
                        try {
                            SuccessIntMessageResponse inquiryTravelResponse = new Gson().fromJson(response, SuccessIntMessageResponse.class);
                            // A null parse result or any success value other than 1 is reported as
                            // the generic error.
                            if (inquiryTravelResponse != null && inquiryTravelResponse.getSuccess() == 1) {
                                // reservation completed successfully
                                view.onReservationCompletedSuccessfully();
                            } else {
                                // something went wrong ...
                                view.displayError(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
                            // Malformed JSON ends up here and is reported to the view like any
                            // other failure.
                            e.printStackTrace();
                            // something went wrong ...
                            view.displayError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport failures get the same generic message as a bad reply, so the
                        // view cannot tell them apart.
                        view.displayError(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
