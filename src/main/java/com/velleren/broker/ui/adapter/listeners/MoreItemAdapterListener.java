/*
 * Item click callbacks that take either a full Item or only its id, plus favorite clicks.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.Item;

public interface MoreItemAdapterListener {
    void onMoreItemClicked(Item item);
    void onMoreItemClicked(String id);
    void onFavoriteClicked(Item item);
}
