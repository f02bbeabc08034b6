/*
 * Serves the travel form: it reads the logged-in user's email and phone from shared preferences
 * and sends a travel inquiry through the API helper, reporting the outcome to the view. The
 * request runs on the io scheduler and its result is observed on the main thread. There the
 * response text is trimmed to start at its first brace, parsed with Gson and checked for a success
 * value of 1. Every failure path (a non-1 value, a null parse, a parse exception or a stream
 * error) ends in displayError with one generic message.
 */
package com.velleren.broker.ui.fragment.travel.form;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelFormPresenter implements TravelFormContract.TravelFormPresenter {

    private Context context;
    private TravelFormContract.TravelFormView view;
    private SharedPrefsHelper prefsHelper;
    private ApiHelper apiHelper;
    /**
     * Locale code read once in the constructor; a later language change takes effect only when a
     * new presenter is built.
     */
    private String language;

    public TravelFormPresenter(Context context, TravelFormContract.TravelFormView view) {
        this.context = context;
        this.view = view;

        prefsHelper = SharedPrefsHelper.getInstance();
        apiHelper = AppApiHelper.getInstance();

        language= Util.getLocale(context);
    }

    @Override
    public void onAddTravelClicked(String departureCountry, String arrivalCity,
                                   long departureDate, long returnDate, String region, String days,
                                   String aviation, String travellingDuration, String adultNum,
                                   String childNum, String infantNum, String hotelStars,
                                   String infoRequests, String email, String phone) {
        // Only reports an error for a null or blank departure country; no request is sent from
        // here.
        if (departureCountry == null || departureCountry.trim().isEmpty()) {
            view.displayError(context.getString(R.string.invalid_departure_country));
        }


    }

    @Override
    public String getEmail() {
        return prefsHelper.getLoginUserEmail(context);
    }

    @Override
    public String getPhone() {
        return prefsHelper.getLoginUserPhone(context);
    }

    @Override
    public void addInquiryTravel(String wsCode, String memberid, String latfrom, String longfrom,
                                 String latto, String longto, long datefrom, long dateto,
                                 String days, String region, String nbr_adults,
                                 String nbr_child, String nbr_baby, String infos) {

        // Formats the epoch millis in the device's default time zone, with the same pattern the
        // fragment displays.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateFromStr = dateFormat.format(new Date(datefrom));
        String dateToStr = dateFormat.format(new Date(dateto));

        // memberid moves to the last position of the API call; the other values keep the order
        // received. The request runs on an io thread and its results come back on the main thread,
        // where the view can be updated.
        apiHelper.addInquiryTravel(language, wsCode, latfrom, longfrom, latto, longto,
                dateFromStr, dateToStr, days, region, nbr_adults, nbr_child, nbr_baby,
                infos, memberid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Example: for text such as "Notice{...}" the index is 6 and the first six
                        // characters are removed. An index of 0, or -1 when there is no brace,
                        // leaves the text as it is, and Gson then decides whether it parses.
                        int index = response.indexOf('{');

                        // Drop anything the server printed before the JSON body
                        StringBuilder responseBuilder = new StringBuilder(response);
                        if (index > 0) {
                            responseBuilder.delete(0, index);
                        }

                        response = responseBuilder.toString();
                        try {
                            Gson gson = new Gson();
                            SuccessIntMessageResponse inquiryTravelResponse = gson.fromJson(response, SuccessIntMessageResponse.class);
                            // A null result, as Gson gives for an empty body, or any success value
                            // other than 1 counts as failure.
                            if (inquiryTravelResponse != null && inquiryTravelResponse.getSuccess() == 1) {
                                view.onInquiryCompletedSuccessfully();
                            } else {
                                view.displayError(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.displayError(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request stream show the same message as a bad response.
                        view.displayError(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
