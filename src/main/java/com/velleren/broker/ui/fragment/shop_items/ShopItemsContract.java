/*
 * Contract between the shop items screen and its presenter: the presenter loads, sorts and
 * price-filters a shop's items and answers through the view's success and failure callbacks, while
 * both sides also extend the favorite add and remove contract.
 */
package com.velleren.broker.ui.fragment.shop_items;

import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

import java.util.List;

public interface ShopItemsContract {
    interface ShopItemsView extends AddFavContract.AddFavView{
        void onLoadItemsSuccess(List<Item> itemList);
        void onLoadItemsFailed(String errMsg);
        void onFilterListReturned(List<Item> filteredList);
        void onFilterFailed(String errMsg);
    }

    interface ShopItemsPresenter extends AddFavContract.AddFavPresenrer{
        void loadShopItems(String id);
        List<String> getFavorites();
        void sortItemList(String sortId, List<FilterId> filterIds);
        void priceItemListFilter(int lowerPrice, int upperPrice, List<FilterId> filterIds);
    }

}
