/*
 * Reply with an integer success code and a list of OrderNotification taken from the JSON key data;
 * the setters also let it be filled by hand.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class NotificationResponse {

    private int success;
    private List<OrderNotification> data;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setData(List<OrderNotification> data) {
        this.data = data;
    }

    public int getSuccess() {
        return success;
    }

    public List<OrderNotification> getData() {
        return data;
    }

}
