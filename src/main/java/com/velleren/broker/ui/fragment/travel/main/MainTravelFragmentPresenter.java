/*
 * Loads trips and countries for the travel main screen and reports the results to the view. Each
 * of the three requests runs on the io scheduler and delivers on the Android main thread. The raw
 * string body is trimmed, parsed with Gson and checked for success == 1 before the view's success
 * callback is called; any other outcome reaches the failure callback with the generic
 * something_wrong text. The language read from the locale at construction goes with every request,
 * and the two trip requests share the same trip callbacks.
 */
package com.velleren.broker.ui.fragment.travel.main;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.CountryResponse;
import com.velleren.broker.network.models.TravelResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainTravelFragmentPresenter implements MainTravelFragmentContract.MainFragmentPresenter {

    private Context context;
    private MainTravelFragmentContract.MainFragmentView view;
    private ApiHelper apiHelper;
    private String language;

    public MainTravelFragmentPresenter(Context context,MainTravelFragmentContract.MainFragmentView view){
        this.context= context;
        this.view = view;
        this.apiHelper = AppApiHelper.getInstance();
        // Read once here, so a later locale change is not picked up by this instance.
        language = Util.getLocale(context);
    }

    @Override
    public void getTripList() {

        // observeOn puts onNext on the main thread so the view can touch widgets; subscribeOn runs
        // the call on io no matter where it sits in the chain.
        apiHelper.getAllTravels(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        //Workaround for the incorrect response returned by the server
                        // We are removing extra characters from the string to make is a correct json
                        int bodyStartIndex = response.indexOf(0x7B);
                        StringBuilder stringBuilder = new StringBuilder(response);
                        // Everything before the first 0x7B character is deleted. For example, a
                        // match at index 3 makes delete(0, 3) drop three leading characters; index
                        // 0 means nothing precedes it, and -1 (no match) leaves the string
                        // unchanged for Gson to reject.
                        if (bodyStartIndex > 0) {
                            stringBuilder.delete(0, bodyStartIndex);
                        }

                        String body = stringBuilder.toString();


                        try{
                        Gson gson = new Gson();
                        TravelResponse tripsListResponse = gson.fromJson(body,TravelResponse.class);
                            // A null parse result, such as Gson returns for an empty body, or any
                            // success value other than 1 is reported as a failure.
                            if(tripsListResponse != null && tripsListResponse.getSuccess() == 1){
                                view.onTripListReturnedSuccessfuly(tripsListResponse.getTravels());
                            }else {
                                view.onGetTripListFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception exception){
                            // Parse errors are caught here and reported as failures instead of
                            // reaching onError; an exception thrown by the view's success callback
                            // inside the try also ends up here.
                            exception.printStackTrace();
                            view.onGetTripListFailed(context.getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // onError covers failures of the request itself; the throwable's message
                        // is dropped and the fixed something_wrong text is shown instead.
                        view.onGetTripListFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void fetchCountries() {
        // Uses the same trimming and parsing as getTripList but maps the body into CountryResponse
        // and reports through the country callbacks, passing the whole response so the view picks
        // out the list.
        apiHelper.getCountries(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        //Workaround for the incorrect response returned by the server
                        // We are removing extra characters from the string to make is a correct json
                        int bodyStartIndex = response.indexOf(0x7B);
                        StringBuilder stringBuilder = new StringBuilder(response);
                        if (bodyStartIndex > 0) {
                            stringBuilder.delete(0, bodyStartIndex);
                        }

                        String body = stringBuilder.toString();

                        try{
                            Gson gson = new Gson();
                            CountryResponse countryResponse = gson.fromJson(body,CountryResponse.class);
                            if(countryResponse != null && countryResponse.getSuccess() == 1){
                                view.onCountryListReturnedSuccessfully(countryResponse);
                            }else {
                                view.onCountryListFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                            view.onCountryListFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCountryListFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getTripsByCountry(String id) {
        // The country id goes to the API together with language; results reach the same trip
        // callbacks as getTripList, so the view cannot tell a filtered list from the full one.
        apiHelper.getTravelsByCountry(language,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        //Workaround for the incorrect response returned by the server
                        // We are removing extra characters from the string to make is a correct json
                        int bodyStartIndex = response.indexOf(0x7B);
                        StringBuilder stringBuilder = new StringBuilder(response);
                        if (bodyStartIndex > 0) {
                            stringBuilder.delete(0, bodyStartIndex);
                        }

                        String body = stringBuilder.toString();


                        try{
                            Gson gson = new Gson();
                            TravelResponse tripsListResponse = gson.fromJson(body,TravelResponse.class);
                            if(tripsListResponse != null && tripsListResponse.getSuccess() == 1){
                                view.onTripListReturnedSuccessfuly(tripsListResponse.getTravels());
                            }else {
                                view.onGetTripListFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                            view.onGetTripListFailed(context.getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetTripListFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
