/*
 * Loads the home data and the favorite list for the splash screen through the shared ApiHelper,
 * running on an io thread and delivering results on the main thread. getAll parses the raw string
 * reply into MainResponse, reports it to the view, and stores the client-availability flag,
 * replacing the stored login id with an empty string when that flag is 0. getFav reads the stored
 * login id, parses the favorites reply and saves the ids of its items through SharedPrefsHelper.
 * Both calls use the locale captured once at construction.
 */
package com.velleren.broker.ui.activity.splash;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.FavoriteListResponse;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenter implements SplashContract.SplashPresenter {
    private Context context;
    private SplashContract.SplashView view;
    private ApiHelper apiHelper;
    /**
     * Locale code read once in the constructor, so later locale changes are not seen by this
     * instance.
     */
    private String language;

    public SplashPresenter(Context context, SplashContract.SplashView view) {
        this.context = context;
        this.view = view;
        apiHelper= AppApiHelper.getInstance();
        // sharedPrefsHelper must be set here, because getClientId and getFav read this field
        // directly.
        sharedPrefsHelper = SharedPrefsHelper.getInstance();

        language =Util.getLocale(context);
    }
    public void getAll(){


        apiHelper.getAll(language, SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Anything before the first '{' is dropped before parsing. For example, a
                        // reply starting "ab{" has n = 2, so its two leading characters are
                        // deleted, while n of 0 or -1 leaves the string unchanged.
                        int n = response.indexOf('{');
                        StringBuilder body = new StringBuilder(response);
                        if (n > 0) body.delete(0, n); //delete everything before first `{`
                        String outputGetHome = body.toString();
                        try {
                            MainResponse mainResponse = new Gson().fromJson(outputGetHome, MainResponse.class);
                            if (mainResponse!=null){
                                // Only success == 1 counts as success. A null parse result, such
                                // as from an empty body, triggers neither callback, and parse
                                // exceptions are only printed.
                                if (mainResponse.getSuccess()==1) {
                                    view.onGetAllSuccess(mainResponse);
                                    Log.d("successss",mainResponse.getClient_available()+"  ");
                                    // The availability flag is stored after the view callback and
                                    // then read back. A value of 0 replaces the login id with an
                                    // empty string, which the blank check in SplashActivity treats
                                    // as no client.
                                    SharedPrefsHelper.getInstance().setClientAvailable(context,mainResponse.getClient_available());
                                    if(SharedPrefsHelper.getInstance().getClientAvailable(context)==0){
                                        SharedPrefsHelper.getInstance().setLoginUserId(context,"");
                                    }
                                }else {
                                    view.onGetAllFailed(context.getString(R.string.something_wrong));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetAllFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private SharedPrefsHelper sharedPrefsHelper ;

    public void getFav() {
        // The id is read when the call is made. SplashActivity calls getFav right after getAll,
        // before getAll's reply can be delivered on the main thread and clear it.
        String userId =getClientId();
        apiHelper.getFavorites(userId,language)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(String value) {
                        Gson gson = new Gson();
                        try {
                            FavoriteListResponse favoriteListResponse = gson.fromJson(value, FavoriteListResponse.class);
                            if (favoriteListResponse != null) {
                                if (favoriteListResponse.getSuccess() == 1) {
                                    List<Item> items = favoriteListResponse.getItems();
                                    // An empty list clears the stored favorites. A missing list,
                                    // errors and failed responses leave them unchanged.
                                    if (items != null) {

                                        ArrayList<String> favList = new ArrayList<>();

                                        for (int x = 0; x < items.size(); x++) {

                                            // Items with no main data or no id are skipped, so a
                                            // reply of three items where one lacks an id stores
                                            // two ids.
                                            if (items.get(x).getMainData() != null) {
                                                if (items.get(x).getMainData().getId() != null) {
                                                    favList.add(items.get(x).getMainData().getId());
                                                }
                                            }

                                        }
                                        sharedPrefsHelper.putFavListString(favList, context);

                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the login id stored through SharedPrefsHelper for this context. The activity checks
     * it for null or blank before calling getFav.
     */
    public String getClientId() {
        return sharedPrefsHelper.getLoginUserId(context);

    }
}
