/*
 * Holds one notification about an order as Gson maps it. The JSON keys date, text and text_id fill
 * fields that have different names. Only the date and the text have setters, so orderId is set
 * only from JSON.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class OrderNotification {
    @SerializedName("date")
    private String notificationDate;
    @SerializedName("text")
    private String notificationStatus;
    @SerializedName("text_id")
    private String orderId;

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getOrderId() {
        return orderId;
    }
}
