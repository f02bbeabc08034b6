/*
 * Wraps one order from a details reply, together with the integer success flag that Gson fills
 * beside it.
 */
package com.velleren.broker.network.models;

public class OrderDetailsResponse {
    private ItemOrder order;
    private int success;

    public int getSuccess() {
        return success;
    }


    public ItemOrder getOrder() {
        return order;
    }

}
