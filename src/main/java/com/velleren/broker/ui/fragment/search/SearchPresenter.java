/*
 * Serves the search screen and inherits favorite handling from BaseAddFavPresenter. Item search is
 * a synchronous name match over the item pool given at construction. Price filtering and sorting
 * serialize the caller's current ids into a JSON array string, call the API on the io scheduler,
 * and deliver results on the main thread. Their raw text responses are trimmed to start at the
 * first '{' before Gson parsing, and success must equal 1. Every failure reaches the view through
 * onFilterFailed with the generic error string, including failures of the shop search.
 */
package com.velleren.broker.ui.fragment.search;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.FilterResponse;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.SearchCompanyResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BaseAddFavPresenter implements SearchContract.SearchPresenter {

    private Context context;

    private SearchContract.SearchView view;
    private ApiHelper apiHelper;
    private List<Item> itemList;
    /**
     * Locale captured once at construction; sortItemList reads it again on each call instead.
     */
    private String lang;


    public SearchPresenter(SearchContract.SearchView view, Context context, BaseAddFavFragment favFragment , List<Item> itemList) {
        super(view,context,favFragment);
        this.view = view;
        this.context = context;
        this.itemList = itemList;
        apiHelper = AppApiHelper.getInstance();
        lang = Util.getLocale(context);
    }

    @Override
    public List<Item> searchItem(String searchText) {
        List<Item> searchResponse = new ArrayList<>();
        for (Item item : itemList) {
            if (item.getMainData()!=null &&(item.getMainData().getNameAr().contains(searchText.trim()) ||
                    item.getMainData().getNameEn().contains(searchText.trim()))) {
                searchResponse.add(item);
            }
        }
        return searchResponse;
    }



    @Override
    public void priceItemListFilter(int minValue, int maxValue,List<FilterId> currentIdList) {

        // Each FilterId goes through Gson to a JSONObject and is added in list order. An entry
        // that fails to parse is printed and left out, so the array can be shorter than the input.
        JSONArray jsonArray = new JSONArray();
        for (FilterId filterId : currentIdList) {

            String stringFav = new Gson().toJson(filterId);
            try {
                jsonArray.put(new JSONObject(stringFav));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String currentIds = jsonArray.toString();


        // subscribeOn runs the request on io while observeOn delivers the callbacks on the main
        // thread. The Disposable is not kept, so the request is never cancelled from here.
        apiHelper.filterPriceRange(lang,minValue,maxValue,currentIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Strip anything the server prints before the JSON object
                        int index = response.indexOf('{');
                        // For example, when the '{' sits at index 5, the first 5 characters are
                        // removed. Index 0 keeps the text as is. With no brace the index is -1, so
                        // the text is also kept, and Gson then fails or returns a non-success
                        // object, both of which lead to the failure path.
                        StringBuilder sb = new StringBuilder(response);
                        if (index > 0) {
                            sb.delete(0, index);
                        }
                        response = sb.toString();
                        try {
                            FilterResponse filterResponse = new Gson().fromJson(response,FilterResponse.class);
                            // A null response or any success value other than 1 is treated as a
                            // failure.
                            if (filterResponse != null && filterResponse.getSuccess() == 1) {
                               view.onFilterListReturned(filterResponse.getItems());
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

    @Override
    public void searchShops(String text) {
        // The text is sent untrimmed, unlike in searchItem.
        apiHelper.getSearchCompany(lang,text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SearchCompanyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchCompanyResponse searchCompanyResponse) {
                        if (searchCompanyResponse != null && searchCompanyResponse.getSuccess() == 1) {
                            view.onSearchShopsSuccess(searchCompanyResponse.getCompanies());
                        } else {
                            // Shop search failures are reported through onFilterFailed, so the
                            // view shows the generic error toast.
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
    public void sortItemList(String selection, List<FilterId> currentIdList) {


        JSONArray jsonArray = new JSONArray();
        for (FilterId filterId : currentIdList) {

            String stringFav = new Gson().toJson(filterId);
            try {
                jsonArray.put(new JSONObject(stringFav));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String currentIds = jsonArray.toString();
        // Logs the sort selection and the id payload in debug builds.
        Log.d("selectionnnnnn",selection + "   " + currentIds);

        // The parsing below matches priceItemListFilter, and results go to the same
        // onFilterListReturned callback.
        apiHelper.sortItems(Util.getLocale(context),selection,currentIds).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Strip anything the server prints before the JSON object
                        int index = s.indexOf('{');
                        StringBuilder sb = new StringBuilder(s);
                        if (index > 0) {
                            sb.delete(0, index);
                        }
                        s = sb.toString();
                        try {
                            FilterResponse sortResponse = new Gson().fromJson(s,FilterResponse.class);
                            if (sortResponse != null && sortResponse.getSuccess() == 1) {
                                view.onFilterListReturned(sortResponse.getItems());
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
