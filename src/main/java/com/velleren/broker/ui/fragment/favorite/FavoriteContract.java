/*
 * Extends the favorite add/remove contract with loading the user's favorite items and a cart
 * action, plus view callbacks for the loaded list or a load error.
 */
package com.velleren.broker.ui.fragment.favorite;

import com.velleren.broker.network.models.Item;

import java.util.List;

public interface FavoriteContract {

    interface FavoritePresenter extends AddFavContract.AddFavPresenrer {

        void addToCart(Item item);

        void loadFavorite();


    }

    interface FavoriteView extends AddFavContract.AddFavView {

        void onFavoriteLoaded(List<Item> favoriteList);

        void onGetFavoriteListFailed(String errorMessage);

    }

}
