/*
 * Single callback that gives the host the OrderNotification the user clicked.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.OrderNotification;

public interface NotificationListener {
    void onNotificationClicked(OrderNotification notification);
}
