/*
 * Single callback that reports the DeliveryWay chosen in a list.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.DeliveryWay;

public interface DeliveryWaySelectionListener {
    void onDeliveryWaySelected(DeliveryWay deliveryWay);
}
