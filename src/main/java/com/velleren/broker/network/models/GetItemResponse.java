/*
 * Reply holding a success code and a single Item under the key item.
 */
package com.velleren.broker.network.models;

public class GetItemResponse {
    private int success;
    private Item item;

    public int getSuccess() {
        return success;
    }

    public Item getItem() {
        return item;
    }
}
