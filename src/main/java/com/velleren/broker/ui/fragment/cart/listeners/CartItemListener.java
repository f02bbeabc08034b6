/*
 * Callback pair a cart entry uses to request deletion or an add-to-favorites action.
 */
package com.velleren.broker.ui.fragment.cart.listeners;

import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.ItemObj;

public interface CartItemListener {
    void onDeleteItem(CartItem cartItem);

    void onAddFav(ItemObj item);
}
