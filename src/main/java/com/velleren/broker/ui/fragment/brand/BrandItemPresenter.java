/*
 * Sends item-filter requests for a brand screen and reports the parsed results back to the view.
 * Both public methods turn the FilterId list into a JSON array string with Gson and org.json, then
 * pass it with the locale to ApiHelper. The call runs on the io scheduler, and the reply is
 * handled on the Android main thread. Each reply is trimmed to its first '{' and parsed as
 * FilterResponse, then handed to view.onFilterListReturned when success is 1. Every other outcome,
 * including a network error, calls view.onFilterFailed with the same localized message.
 */
package com.velleren.broker.ui.fragment.brand;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.FilterResponse;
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

public class BrandItemPresenter extends BaseAddFavPresenter implements BrandItemContract.BrandItemPresenter {


    private BrandItemContract.BrandItemView view;

    private Context context;

    private ApiHelper apiHelper;


    /**
     * The locale is read once at construction; priceItemListFilter uses this cached value, while
     * sortItemList reads the locale again on each call.
     */
    private String language;


    public BrandItemPresenter(final BrandItemContract.BrandItemView view, final Context context, BaseAddFavFragment baseAddFavFragment) {
        super(view, context, baseAddFavFragment);
        this.context = context;
        this.view = view;

        this.prefsHelper = SharedPrefsHelper.getInstance();
        this.apiHelper = AppApiHelper.getInstance();
        language = Util.getLocale(context);
    }


    @Override
    public void priceItemListFilter(int from_price, int to_price, List<FilterId> idList) {
        // Each FilterId is serialized with Gson and reparsed into a JSONObject so the array
        // stringifies as a JSON list of objects; an entry that fails to reparse is only logged and
        // left out, and an empty list yields "[]".
        JSONArray filterArray = new JSONArray();
        for (FilterId id : idList) {
            String json = new Gson().toJson(id);

            try {
                JSONObject object = new JSONObject(json);

                filterArray.put(object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String filterStr = filterArray.toString();
        // observeOn puts onNext and onError on the main thread so the view can be updated, while
        // subscribeOn sends the request itself to the io scheduler wherever it appears in the
        // chain.
        apiHelper.filterPriceRange(language, from_price, to_price, filterStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // Anything before the first '{' is dropped: "ok{...}" has index 2, so "ok"
                        // is deleted; at index 0 or -1 the string is kept whole.
                        int index = result.indexOf('{');
                        StringBuilder sb = new StringBuilder(result);
                        if (index > 0)
                            sb.delete(0, index);

                        String json = sb.toString();
                        try {


                            Gson gson = new Gson();
                            FilterResponse filterResponse = gson
                                    .fromJson(json, FilterResponse.class);
                            // A null result (Gson returns null for empty input) and a success
                            // value other than 1 both fall back to the generic failure message.
                            if (filterResponse != null) {
                                if (filterResponse.getSuccess() == 1) {
                                    view.onFilterListReturned(filterResponse.getItems());
                                } else {
                                    view.onFilterFailed(context.getString(R.string.something_wrong));
                                }
                            } else {
                                view.onFilterFailed(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onFilterFailed(context.getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No error detail reaches the view; it only gets the localized message.
                        view.onFilterFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sortItemList(String sort_method, List<FilterId> idList) {
        JSONArray filterArray = new JSONArray();
        for (FilterId id : idList) {
            String json = new Gson().toJson(id);

            try {
                JSONObject object = new JSONObject(json);

                filterArray.put(object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String filterStr = filterArray.toString();
        // Logs the sort key and the filter JSON before each request.
        Log.d("sortttttttttt", sort_method + "  " + filterStr);
        // Same request-and-parse flow as priceItemListFilter, with the sort key in place of the
        // price bounds and the locale read at call time.
        apiHelper.sortItems(Util.getLocale(context), sort_method, filterStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        int index = result.indexOf('{');
                        StringBuilder sb = new StringBuilder(result);
                        if (index > 0)
                            sb.delete(0, index);

                        String json = sb.toString();
                        try {


                            Gson gson = new Gson();
                            FilterResponse filterResponse = gson
                                    .fromJson(json, FilterResponse.class);
                            if (filterResponse != null) {
                                if (filterResponse.getSuccess() == 1) {
                                    view.onFilterListReturned(filterResponse.getItems());
                                } else {
                                    view.onFilterFailed(context.getString(R.string.something_wrong));
                                }
                            } else {
                                view.onFilterFailed(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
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
