/*
 * Runs the shop items screen's three network requests through the shared ApiHelper: loading a
 * shop's items, sorting a given set of item ids and filtering them by price. Each request runs on
 * the io scheduler and reports on the Android main thread, cuts any text before the first '{',
 * parses the rest with Gson, and passes the items to the view only when success equals 1,
 * otherwise a generic error string. Favorites are read from SharedPrefsHelper, and favorite add
 * and remove come from the base presenter.
 */
package com.velleren.broker.ui.fragment.shop_items;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.FilterResponse;
import com.velleren.broker.network.models.ShopItemsResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemsPresenter extends BaseAddFavPresenter implements ShopItemsContract.ShopItemsPresenter {

    private ApiHelper apiHelper;
    private SharedPrefsHelper prefsHelper;
    /**
     * Used to read localized error strings and stored favorites.
     */
    private Context context;
    private ShopItemsContract.ShopItemsView view;
    /**
     * Locale captured once at construction and sent with the load and price requests; sortItemList
     * reads the locale again on each call instead.
     */
    private String language;

    public ShopItemsPresenter(Context context, ShopItemsContract.ShopItemsView view, BaseAddFavFragment favFragment) {
        // The base presenter gets the same view and the fragment for favorite handling, and this
        // class keeps its own typed reference to the view as well.
        super(view, context, favFragment);
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        prefsHelper = SharedPrefsHelper.getInstance();
        language = Util.getLocale(context);
        this.view = view;
    }

    @Override
    public void loadShopItems(String shopId) {
        // subscribeOn puts the request on an io thread and observeOn delivers onNext and onError
        // on the main thread, where the view may update widgets.
        apiHelper.getCompanyItems(language, shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Anything before the first '{' is cut so Gson sees a JSON object; e.g.
                        // five stray characters and then '{' give index 5, and those five are
                        // deleted. With index 0 or no brace (-1) the string is left as it is, and
                        // a parse failure lands in the catch below.
                        int index = response.indexOf('{');
                        StringBuilder builder = new StringBuilder(response);
                        if (index > 0)
                            builder.delete(0, index);
                        final String removedStringResponse = builder.toString();
                        try {
                            ShopItemsResponse responseModel = new Gson().fromJson(removedStringResponse, ShopItemsResponse.class);
                            if(responseModel != null){
                                // Only success == 1 counts; a null model, any other value or a
                                // thrown exception all report the same generic message.
                                if(responseModel.getSuccess() == 1){
                                    view.onLoadItemsSuccess(responseModel.getItems());
                                }
                                else
                                    view.onLoadItemsFailed(context.getString(R.string.something_wrong));
                            }
                            else
                                view.onLoadItemsFailed(context.getString(R.string.something_wrong));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            view.onLoadItemsFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or stream maps to the same generic message as a bad
                        // response.
                        view.onLoadItemsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<String> getFavorites() {
        // Returns the favorite id strings stored in shared preferences.
        return prefsHelper.getFavListString(context);
    }

    @Override
    public void sortItemList(String sortOptionId, List<FilterId> filterIds) {
        // Each FilterId is turned into JSON by Gson and added as one object, in list order; an
        // entry whose JSON cannot be parsed is printed and skipped, and an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        for(FilterId id: filterIds){
            String json = new Gson().toJson(id);
            try {
                jsonArray.put(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String jsonArrayStr = jsonArray.toString();
        // Debug log of the sort id and the id payload being sent.
        Log.d("selectionnnnnn",sortOptionId+"   "+jsonArrayStr);
        apiHelper.sortItems(Util.getLocale(context), sortOptionId, jsonArrayStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        // Same leading-text cut as in loadShopItems, before parsing a
                        // FilterResponse.
                        int index = response.indexOf('{');
                        StringBuilder builder = new StringBuilder(response);
                        if (index > 0)
                            builder.delete(0, index);
                        final String removedStringResponse = builder.toString();

                        try{
                            FilterResponse filterResponse = new Gson().fromJson(removedStringResponse, FilterResponse.class);
                            // Sort results go to onFilterListReturned, the same callback as the
                            // price filter uses, so the fragment replaces its list in either case.
                            if(filterResponse != null && filterResponse.getSuccess() == 1){
                                view.onFilterListReturned(filterResponse.getItems());
                            }
                            else
                                view.onFilterFailed(context.getString(R.string.something_wrong));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            view.onFilterFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFilterFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void priceItemListFilter(int lowerPrice, int upperPrice, List<FilterId> filterIds) {
        // The id array is built the same way as in sortItemList.
        JSONArray jsonArray = new JSONArray();
        for(FilterId id: filterIds){
            String json = new Gson().toJson(id);
            try {
                jsonArray.put(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String jsonArrayStr = jsonArray.toString();
        // The price bounds are sent as given; nothing here checks their order.
        apiHelper.filterPriceRange(language, lowerPrice, upperPrice, jsonArrayStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        int index = response.indexOf('{');
                        StringBuilder builder = new StringBuilder(response);
                        if (index > 0)
                            builder.delete(0, index);
                        final String removedStringResponse = builder.toString();

                        try {
                            FilterResponse filterResponse = new Gson().fromJson(removedStringResponse, FilterResponse.class);
                            // Same success rule as the sort response: only success == 1 delivers
                            // items, and everything else reports the generic message.
                            if(filterResponse != null && filterResponse.getSuccess() == 1){
                                view.onFilterListReturned(filterResponse.getItems());
                            }
                            else
                                view.onFilterFailed(context.getString(R.string.something_wrong));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            view.onFilterFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFilterFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
