/*
 * Wraps a list of OrderItemDetail read from the JSON key detials; getDetails and setDetails read
 * and replace that list.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Details {

    @SerializedName("detials")
    private List<OrderItemDetail> detials;
    private String test;

    public void setDetails(List<OrderItemDetail> details) {
        this.detials = details;
    }

    public List<OrderItemDetail> getDetails() {
        return detials;
    }

}
