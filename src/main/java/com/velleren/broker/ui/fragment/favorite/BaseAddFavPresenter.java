/*
 * Sends favorite add and remove requests for a client to the server and reports the outcome to the
 * view. The network work runs on the IO scheduler and results arrive on the Android main thread.
 * When no client id is stored, it instead starts the login screen from the fragment with request
 * code 122, which the fragment's onActivityResult uses to retry. Responses are raw strings, cut to
 * start at the first brace, parsed with Gson, and counted as success only when their success field
 * is 1.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseAddFavPresenter implements AddFavContract.AddFavPresenrer {

    protected Context context;

    private ApiHelper apiHelper;

    protected AddFavContract.AddFavView view;

    protected BaseAddFavFragment frag;

    protected SharedPrefsHelper prefsHelper;

    /**
     * Locale read once at construction and sent with every request, so this instance does not pick
     * up a later locale change.
     */
    private String lang;

    public BaseAddFavPresenter(AddFavContract.AddFavView view, Context context, BaseAddFavFragment frag) {
        this.context = context;
        this.view = view;
        apiHelper = AppApiHelper.getInstance();
        this.frag = frag;
        prefsHelper = SharedPrefsHelper.getInstance();
        lang = Util.getLocale(context);
    }

    @Override
    public void addToFav(String clientId, String itemId) {

        // A null or whitespace-only client id counts as not logged in.
        if (clientId != null && !clientId.trim().isEmpty()) {

            // subscribeOn puts the request on the IO pool wherever it sits in the chain, and
            // observeOn moves onNext and onError to the main thread so the view can touch the UI.
            apiHelper.addFavorite(itemId, clientId, lang).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {

                    // Index of the first brace, or -1 if there is none: for text like abc{...}, x
                    // is 3 and three characters are deleted, while 0 or -1 leaves the text
                    // unchanged.
                    int x = s.indexOf("{");

                    StringBuilder builder = new StringBuilder(s);

                    // strip anything the server printed before the JSON body
                    if (x > 0)
                        builder.delete(0, x);


                    String result = builder.toString();


                    try {
                        Gson gson = new Gson();

                        SuccessIntMessageResponse response = gson.fromJson(result, SuccessIntMessageResponse.class);

                        // A null parse result, or any success value other than 1, is reported as a
                        // failure with the generic message.
                        if (response != null && response.getSuccess() == 1) {

                            // The item id goes back so the view can update the stored favorite
                            // list.
                            view.onAddToFavSuccess(itemId);

                        } else
                            view.onAddToFavFailed(context.getString(R.string.something_wrong));

                    } catch (Exception e) {
                        // Malformed JSON lands here and is reported like any other failure.
                        e.printStackTrace();
                        view.onAddToFavFailed(context.getString(R.string.something_wrong));
                    }

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "");
                    // Transport errors get the generic message, not the throwable's own text.
                    view.onAddToFavFailed(context.getString(R.string.something_wrong));
                }

                @Override
                public void onComplete() {

                }
            });

        } else {

            Intent loginIntent = new Intent(context, LoginActivity.class);
            // Started from the fragment rather than the context, so the result reaches that
            // fragment's onActivityResult.
            frag.startActivityForResult(loginIntent, 122);

        }

    }

    @Override
    public void removeFromFav(String clientId, String itemId) {

        // Same guard, parsing and reporting as addToFav, ending in the remove callbacks.
        if (clientId != null && !clientId.trim().isEmpty()) {

            apiHelper.deleteFavorite(itemId, clientId, lang).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    int x = s.indexOf("{");

                    StringBuilder builder = new StringBuilder(s);

                    // strip anything the server printed before the JSON body
                    if (x > 0)
                        builder.delete(0, x);


                    String result = builder.toString();


                    try {
                        Gson gson = new Gson();

                        SuccessIntMessageResponse response = gson.fromJson(result, SuccessIntMessageResponse.class);

                        if (response != null && response.getSuccess() == 1) {

                            view.onRemoveFavSuccess(itemId);

                        } else
                            view.onRemoveFavFailed(context.getString(R.string.something_wrong));


                    } catch (Exception e) {
                        e.printStackTrace();
                        view.onRemoveFavFailed(context.getString(R.string.something_wrong));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.onRemoveFavFailed(context.getString(R.string.something_wrong));
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            frag.startActivityForResult(loginIntent, 122);
        }

    }


    @Override
    public String getClientId() {
        // Read from shared preferences on every call, so a login completed in the meantime is
        // seen.
        return prefsHelper.getLoginUserId(context);
    }

    @Override
    public List<String> getFavorites(Context context) {
        return prefsHelper.getFavListString(context);
    }

}
