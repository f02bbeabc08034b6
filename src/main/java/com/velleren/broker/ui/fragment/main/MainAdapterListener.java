/*
 * Callbacks from item lists for toggling a favorite or opening an item's details.
 */
package com.velleren.broker.ui.fragment.main;

import com.velleren.broker.network.models.Item;

public interface MainAdapterListener {
    void onFavClicked(Item item);
    void onItemSelected(Item item);
}
