/*
 * Pairs a presenter that starts a notification fetch with a view that receives either the fetched
 * order notification list or an error message.
 */
package com.velleren.broker.ui.fragment.notification;

import com.velleren.broker.network.models.OrderNotification;

import java.util.List;

public interface NotificationContract {
    public interface NotificationView{

        void onNotificationListReturnedSuccessfully(List<OrderNotification> notificationList);
        void onNotificationListFailed(String errorMsg);
    }

    public interface NotificationPresenter{

        void fetchNotifications();
    }
}
