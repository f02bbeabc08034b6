/*
 * Reply holding a success code and the delivery fee as unparsed text.
 */
package com.velleren.broker.network.models;

public class DeliveryFeesResponse {
    private int success;
    private String fees;

    public int getSuccess() {
        return success;
    }

    public String getFees() {
        return fees;
    }
}
