/*
 * Loads home data and records ad views through the shared ApiHelper, running each request on the
 * io scheduler and reporting to the view on the main thread. Home data arrives as a raw string:
 * text before the first '{' is stripped, and the rest is parsed with Gson into MainResponse, or
 * into MainResponseMod if that parse throws. A successful parse also stores the client
 * availability flag and clears the stored login id when that flag is 0. Favorite handling comes
 * from the base presenter.
 */
package com.velleren.broker.ui.fragment.main;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.MainResponseMod;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainFragmentPresenter extends BaseAddFavPresenter implements MainFragmentContract.MainFragmentPresenter {

    /**
     * The view receives every result. The language is read once in the constructor, so a later
     * locale change is not seen by this instance.
     */
    private MainFragmentContract.MainFragmentView view;
    private Context context;
    private ApiHelper apiHelper;
    private String language;

    /**
     * The base class gets the view, the context and the fragment for favorite handling.
     */
    public MainFragmentPresenter(MainFragmentContract.MainFragmentView view, Context context, BaseAddFavFragment baseFragment) {
        super(view, context, baseFragment);
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        language = Util.getLocale(context);
    }

    @Override
    public void getMainData() {
        // Asks for home data with the current language and the stored login user id. The call runs
        // on the io scheduler and results come back on the main thread, where the view can update
        // its widgets.
        apiHelper.getAll(language,SharedPrefsHelper.getInstance().getLoginUserId(context)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String response) {
                        // Trim leading output that precedes the JSON body
                        int index = response.indexOf('{');
                        StringBuilder sb = new StringBuilder(response);
                        // Only text before the first '{' is removed: for "ok{...}" the index is 2
                        // and the result is "{...}". With no brace (-1) or a leading brace (0),
                        // the string is kept as is.
                        if (index > 0) {
                            sb.delete(0, index);
                        }
                        response = sb.toString();

                        Log.d("responseeee", response + " ");
                        try {
                            // Gson returns null for an empty body, and then no callback reaches
                            // the view.
                            MainResponse mainResponse = new Gson().fromJson(response , MainResponse.class);
                            if (mainResponse != null) {
                                // A success flag of 1 is required; any other value reports the
                                // generic error.
                                if (mainResponse.getSuccess() == 1) {
                                    view.onGetMainDataSuccess(mainResponse);
                                    Log.d("successssss", mainResponse.getClient_available() + "  ");
                                    // Stores the client availability from the response. A value of
                                    // 0 clears the stored login user id, so later requests are
                                    // sent with an empty user id.
                                    SharedPrefsHelper.getInstance() . setClientAvailable(context,mainResponse.getClient_available());
                                    if ( SharedPrefsHelper.getInstance().getClientAvailable(context) == 0)
                                        SharedPrefsHelper.getInstance().setLoginUserId(context,"");

                                } else
                                    view.onGetMainDataFailed(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try{
                                MainResponseMod mainResponseMod = new Gson().fromJson(response, MainResponseMod.class);
                                if (mainResponseMod.getSuccess() == 1) {
                                    view.onGetMainDataSuccess(mainResponseMod);}
                                else
                                    view.onGetMainDataFailed(context.getString(R.string.something_wrong));
                            }catch (Exception e2){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetMainDataFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void addAdView(String adId) {
        apiHelper.addAdsView(language,adId,getClientId()).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Observer<SuccessIntMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SuccessIntMessageResponse successIntMessageResponse) {
                if (successIntMessageResponse != null && successIntMessageResponse.getSuccess() == 1)
                    view.onAdViewAddedSuccessfully(successIntMessageResponse.getMessage());
                else view.onAdViewAddFailed(context.getString(R.string.something_wrong));
            }

            @Override
            public void onError(Throwable e) {
                view.onAdViewAddFailed(context.getString(R.string.something_wrong));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
