/*
 * Pairs a presenter that filters items by a price range or sorts them, given the ids of the items
 * to work on, with a view that receives the resulting items or an error message; both sides also
 * carry the favorite add and remove contract.
 */
package com.velleren.broker.ui.fragment.brand;

import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

import java.util.List;

public interface BrandItemContract {
    interface BrandItemPresenter extends AddFavContract.AddFavPresenrer {
        void priceItemListFilter(int minPrice, int maxPrice, List<FilterId> itemIdList);
        void sortItemList(String sortOption, List<FilterId> itemIdList);
    }

    interface BrandItemView extends AddFavContract.AddFavView {
        void onFilterListReturned(List<Item> itemList);

        void onFilterFailed(String msg);
    }
}
