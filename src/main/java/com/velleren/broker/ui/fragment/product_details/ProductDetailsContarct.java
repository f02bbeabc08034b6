/*
 * Defines the product details contract: the view extends the favourite view with callbacks for
 * cart, item loading and rating results, and the presenter extends the favourite presenter with
 * the matching requests.
 */
package com.velleren.broker.ui.fragment.product_details;

import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

public interface ProductDetailsContarct {

    public interface ProductDetailsView extends AddFavContract.AddFavView {


        void onAddToCartFailed(String errorMsg);

        void onAddToCartSuccess(String orderId);

        void onReturnItemSuccess(Item item);

        void onReturnItemFailed(String errorMsg);

        void onAddRateFailed(String errorMsg);

        void onAddRateSuccess();
    }

    public interface ProductDetailsPresenter extends AddFavContract.AddFavPresenrer {

        void onAddToCartClicked(String productId, String colorId, int quantity,String sizeId);

        void getItemById(String itemId);

        void addRateComment(String itemId, String ratingValue, String commentText,String clientId);

        /**
         * getClientId and addToFav are declared again from the favourite presenter with the same
         * signatures.
         */
        @Override
        String getClientId();

        @Override
        void addToFav(String itemId,String clientId);
    }
}
