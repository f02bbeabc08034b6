/*
 * Wraps a list of order lines. getDetails returns the detials field itself, not a copy.
 */
package com.velleren.broker.network.models;

import java.util.ArrayList;

public class detailsObj{
    private ArrayList< OrderItemDetail> detials;

    public ArrayList<OrderItemDetail> getDetails() {
        return detials;
    }


}
