/*
 * Defines the two sides of the cart screen: a presenter that the view asks to load cart items,
 * delete an item, check a promo code and fetch delivery ways and their fees, and a view that has
 * one success and one failure callback for each of those requests. Through AddFavView the view
 * also takes the favorite add and remove callbacks.
 */
package com.velleren.broker.ui.fragment.cart;

import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.DeliveryFeesResponse;
import com.velleren.broker.network.models.DeliveryWay;
import com.velleren.broker.network.models.Promocode;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

import java.util.List;

public interface CartContract {
    interface CartPresenter{
        void fetchCartItems();
        void deleteItem(CartItem cartItem);
        void checkPromocode(String code);
        void getDeliveryWays();
        /**
         * wayId is the id of a DeliveryWay, as CartFragment passes getId() of the chosen way.
         */
        void getDeliveryFees(String wayId);
    }

    interface CartView extends AddFavContract.AddFavView {
        void onCartItemsReturned(List<CartItem> cartItems, String cartSize);
        void onGetCartsFailed(String errorMsg);
        void onDeletedFromCartSuccess(String successMessage);
        void onDeleteFromCartFailed(String errorMessage);
        void onGetPromocodeSuccess(Promocode promocode);
        void onGetPromocodeFailed(String errorMessage);
        void onDeliveryWaysReturnedSuccessfully(List<DeliveryWay> deliveryWays);
        void onDeliveryWaysFailed(String errorMessage);
        void onDeliveryFeesReturnedSuccessfully(DeliveryFeesResponse deliveryFeesResponse);
        void onDeliveryFeesFailed(String errorMessage);

    }
}
