/*
 * Pairs a presenter that adds and removes favorite items for a client id and reads the favorite
 * ids with a view told of each outcome, getting the item id on success or a message on failure.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.content.Context;

import java.util.List;

public interface AddFavContract {

    interface AddFavPresenrer {

        void addToFav(String clientId, String itemId);

        void removeFromFav(String clientId, String itemId);

        String getClientId();

        List<String> getFavorites(Context context);

    }

    interface AddFavView {

        void onAddToFavSuccess(String itemId);

        void onAddToFavFailed(String errorMessage);

        void onRemoveFavSuccess(String itemId);

        void onRemoveFavFailed(String errorMessage);

    }

}
