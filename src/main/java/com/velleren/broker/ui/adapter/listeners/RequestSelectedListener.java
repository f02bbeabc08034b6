/*
 * Callbacks for opening an ItemOrder or choosing to follow it.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.ItemOrder;

public interface RequestSelectedListener {
    void onOrderSelected(ItemOrder order);
    void onFollowOrderSelected(ItemOrder order);
}
