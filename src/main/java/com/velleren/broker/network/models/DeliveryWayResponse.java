/*
 * Reply with an integer success code and the DeliveryWay list taken from the snake_case key
 * delivery_ways.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryWayResponse {
    private int success;
    @SerializedName("delivery_ways")
    private List<DeliveryWay> deliveryWays;

    public int getSuccess() {
        return success;
    }

    public List<DeliveryWay> getDeliveryWays() {
        return deliveryWays;
    }
}
