/*
 * Holds the orders listed for a user in a reply, as ItemOrder entries, together with the integer
 * success flag.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class UserRequestsResponse {
    private int success;
    private List<ItemOrder> orders;


    public int getSuccess() {
        return success;
    }


    public List<ItemOrder> getOrders() {
        return orders;
    }

}
