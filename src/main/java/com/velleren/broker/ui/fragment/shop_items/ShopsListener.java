package com.velleren.broker.ui.fragment.shop_items;

import com.velleren.broker.network.models.Shop;

/**
 * Receives the shop the user picked.
 */
public interface ShopsListener {
    void onShopSelected(Shop shop);
}
