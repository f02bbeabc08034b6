/*
 * Runs the address form: it validates input, sends add or update requests, loads the region list
 * through the shared API helper and reports each outcome to the view. Each request returns a raw
 * string observable that runs on the io scheduler and delivers to the main thread. There, address
 * responses are trimmed to the first brace, parsed with Gson and checked for a success value of 1.
 * Each failure, whether a non-1 flag, a parse exception or a stream error, becomes a localized
 * error message on the view. The logged-in client id and phone are read from shared preferences on
 * each call rather than kept in fields.
 */
package com.velleren.broker.ui.fragment.address.address_details;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.AddAddressItem;
import com.velleren.broker.network.models.AddAddressResponse;
import com.velleren.broker.network.models.RegionsResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressDetailsPresenter implements AddressDetailsContract.AddressDetailsPresenter {

    private Context context;
    private SharedPrefsHelper sharedPrefsHelper;
    private ApiHelper apiHelper;
    private AddressDetailsContract.AddressDetailsView view;
    /**
     * Captured once in the constructor and sent by loadRegions, so the region request uses the
     * locale as it was when this presenter was created.
     */
    private String language;


    public AddressDetailsPresenter(Context context, AddressDetailsContract.AddressDetailsView view) {
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        this.view = view;
        language = Util.getLocale(context);
    }

    @Override
    public void onAddAddressClicked(String lat, String lng, String region_id, String block, String road, String building, String floor, String clientPhone, String comments) {

        // Checks run in a fixed order and only the first empty field is reported, so with both
        // region and block empty the user sees only the region message. TextUtils.isEmpty treats
        // null and "" alike. Latitude, longitude, floor and comments are not checked and may be
        // sent empty.
        if (TextUtils.isEmpty(region_id)) {
            view.displayError(context.getString(R.string.region_cannot_be_empty));
           }
        else if (TextUtils.isEmpty(block)) {
            view.displayError(context.getString(R.string.block_cannot_be_empty));
           }
        else if (TextUtils.isEmpty(road)) {
            view.displayError(context.getString(R.string.road_cannot_be_empty));
            }
        else if (TextUtils.isEmpty(building)) {
            view.displayError(context.getString(R.string.building_cannot_be_empty));
          }
        else if (TextUtils.isEmpty(clientPhone)) {
            view.displayError(context.getString(R.string.clientphone_cannot_be_empty));
          }
        else {


            // Loading is shown only after validation passes, and both onNext and onError dismiss
            // it.
            view.displayLoading();

            // subscribeOn moves the network call to the io scheduler whatever its place in the
            // chain, while observeOn delivers onNext and onError on the main thread so the view
            // can be touched directly.
            apiHelper.addClientAddress(lat, lng, region_id, block, road, building, floor, clientPhone, comments, getClientId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String response) {

                            // Drop anything the server prints before the JSON object
                            int index = response.indexOf("{");
                            StringBuilder builder = new StringBuilder(response);
                            // indexOf returns -1 when there is no brace and 0 when the body
                            // already starts with one, and in both cases nothing is removed. For
                            // "Notice: x\n{...}" the index is 10, so the first 10 characters are
                            // deleted before parsing.
                            if (index > 0) {
                                builder.delete(0, index);
                            }
                            String cleanResponse = builder.toString();

                            // Any exception in this block is caught and shown as the add failure
                            // message. This includes a null pointer when Gson yields null for an
                            // empty body.
                            try {
                                Gson gson = new Gson();
                                AddAddressResponse addressResponse = gson.fromJson(cleanResponse, AddAddressResponse.class);

                                // Only a success value of exactly 1 counts as success; any other
                                // number goes to the error branch.
                                if (addressResponse.getSuccess() == 1) {

                                    AddAddressItem addAddressItem = addressResponse.getAddAddressItem();
                                    DeliveryAddress newAddress = new DeliveryAddress(addAddressItem.getLang()
                                            , addAddressItem.getLat()
                                            , clientPhone
                                            , region_id
                                            , block
                                            , road
                                            , building
                                            , floor, comments  ,comments);

                                    newAddress.setId(addAddressItem.getId());

                                    // The view receives the parsed response object, not the
                                    // DeliveryAddress built above.
                                    view.onAddAddressSuccess(addressResponse);

                                } else {
                                    view.displayError(context.getString(R.string.add_address_failed));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                view.displayError(context.getString(R.string.add_address_failed));
                            }
                            // Runs after both the success and the failure branch, so the loading
                            // indicator is cleared whatever the parse outcome.
                            view.dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "");
                            view.displayError(context.getString(R.string.add_address_failed));
                            view.dismissLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onUpdateAddressClieked(String lat, String lng, String region_id, String block, String road, String building, String floor, String clientPhone, String comments, String clientAddressId) {
        // Sends the same fields as the add request plus the address id. It runs no field checks
        // and does not call displayLoading, but its response handling mirrors the add path.
        apiHelper.updateClientAddress(lat, lng, region_id, block, road, building, floor, clientPhone, comments, getClientId(), clientAddressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Drop anything the server prints before the JSON object
                        int index = response.indexOf("{");
                        StringBuilder builder = new StringBuilder(response);
                        if (index > 0) {
                            builder.delete(0, index);
                        }
                        String cleanResponse = builder.toString();

                        try {
                            Gson gson = new Gson();
                            AddAddressResponse addressResponse = gson.fromJson(cleanResponse, AddAddressResponse.class);

                            if (addressResponse.getSuccess() == 1) {
                                AddAddressItem addAddressItem = addressResponse.getAddAddressItem();
                                // Combines the coordinates returned by the server with the contact
                                // fields the user entered, then takes the server's id; this object
                                // is what the view receives on success.
                                DeliveryAddress newAddress = new DeliveryAddress(addAddressItem.getLang()
                                        , addAddressItem.getLat()
                                        , clientPhone
                                        , region_id
                                        , block
                                        , road
                                        , building
                                        , floor, comments  ,comments);
                                newAddress.setId(addAddressItem.getId());
                                view.onUpdateAddressSuccess(newAddress);
                            } else {
                                // A rejected update shows the same add-failure message as a
                                // rejected add.
                                view.displayError(context.getString(R.string.add_address_failed));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            view.displayError(context.getString(R.string.add_address_failed));
                        }
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                        view.displayError(context.getString(R.string.add_address_failed));
                        view.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void loadRegions() {

        // The body is parsed as it arrives, without the brace trimming used for address responses.
        apiHelper.getRegions(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String responseBody) {

                        try {
                            Gson gson = new Gson();
                            RegionsResponse regionsResponse = gson.fromJson(responseBody, RegionsResponse.class);
                            // A non-1 flag, a parse exception and a stream error all report the
                            // same something_wrong message through onGetRegionsFailed.
                            if (regionsResponse.getSuccess() == 1) {
                                view.onGetRegionsSuccess(regionsResponse.getRegions());
                            } else {
                                view.onGetRegionsFailed(context.getString(R.string.something_wrong));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onGetRegionsFailed(context.getString(R.string.something_wrong));
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetRegionsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }




    /**
     * Read from shared preferences on every call, so both address requests send the id of whoever
     * is logged in when the request is made.
     */
    public String getClientId() {
        return sharedPrefsHelper.getLoginUserId(context);
    }

    @Override
    public String getClientPhone() {
        return sharedPrefsHelper.getLoginUserPhone(context);
    }
}
