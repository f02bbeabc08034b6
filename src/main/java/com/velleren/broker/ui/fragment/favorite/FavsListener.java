/*
 * Actions a favorites list row reports: remove, add to cart, or open details.
 */
package com.velleren.broker.ui.fragment.favorite;

import com.velleren.broker.network.models.Item;

public interface FavsListener {

    void onRemoveFromFavClicked(Item item);

    void onAddToCartClicked(Item item);

    void onOpenProductDetails(Item item);

}
