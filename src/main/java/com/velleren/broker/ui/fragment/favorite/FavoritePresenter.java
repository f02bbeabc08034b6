/*
 * Loads the user's favorite items from the server for the favorites screen, on top of the add and
 * remove handling it inherits. The response string is parsed into a list, items without main data
 * are dropped, and the rest go to the view. A failed or non-success response sends an error
 * message instead. It keeps its own context, API helper, view and preferences fields alongside the
 * parent's, and getClientId reads through its own helper.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.FavoriteListResponse;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenter extends BaseAddFavPresenter implements FavoriteContract.FavoritePresenter {

    private Context context;

    private ApiHelper apiHelper;

    private FavoriteContract.FavoriteView view;

    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * Read once when the presenter is built, like the parent's locale.
     */
    private String language;

    public FavoritePresenter(FavoriteContract.FavoriteView view, Context context, BaseAddFavFragment frag) {
        super(view, context, frag);
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        language = Util.getLocale(context);
    }

    @Override
    public void addToCart(Item item) {

    }

    @Override
    public void loadFavorite() {

        // Sent as it is: unlike add and remove, this path has no redirect to login.
        String clientId = getClientId();

        apiHelper.getFavorites(clientId, language).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                Gson gson = new Gson();

                // Unlike add and remove, the whole string is parsed without cutting away any text
                // before the first brace.
                FavoriteListResponse response = gson.fromJson(s, FavoriteListResponse.class);

                // Any success value other than 1 is a failure.
                if (response != null && response.getSuccess() == 1) {

                    List<Item> favList = new ArrayList<>();

                    List<Item> response_list = response.getItems();

                    for (Item item : response_list){

                        // Entries without main data are dropped, because the fragment reads ids
                        // and names from it.
                        if (item.getMainData()!=null)
                            favList.add(item);

                    }

                    view.onFavoriteLoaded(favList);

                } else {
                    view.onGetFavoriteListFailed(context.getString(R.string.something_wrong));
                }

            }

            @Override
            public void onError(Throwable e) {

                // Uses the exception's own message when it has non-blank text, otherwise the
                // generic one.
                if (e != null && e.getMessage() != null && !e.getMessage().trim().isEmpty())
                    view.onGetFavoriteListFailed(e.getMessage());
                else
                    view.onGetFavoriteListFailed(context.getString(R.string.something_wrong));

            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public String getClientId() {

        return sharedPrefsHelper.getLoginUserId(context);

    }


}
