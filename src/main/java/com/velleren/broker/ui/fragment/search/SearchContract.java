/*
 * Pairs the search screen's view callbacks with its presenter operations, and both sides extend
 * the add-to-favorite contract so favorites can be toggled on the same screen. Item search returns
 * its matches directly to the caller, while price filtering, sorting and shop search answer later
 * through the view's success and failure callbacks.
 */
package com.velleren.broker.ui.fragment.search;

import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

import java.util.List;

public interface SearchContract {

    interface SearchView extends AddFavContract.AddFavView{

        void onFilterListReturned(List<Item> itemList);

        void onFilterFailed(String message);

        void onSearchShopsSuccess(List<Shop> companies);

        void onSearchShopsFailed(String message);

    }

    interface SearchPresenter extends AddFavContract.AddFavPresenrer{

        List<Item> searchItem(String text);

        void priceItemListFilter(int minValue, int maxValue,List<FilterId> currentIdList);

        void searchShops(String text);

        void sortItemList(String selection, List<FilterId>  filterId);

    }
}
