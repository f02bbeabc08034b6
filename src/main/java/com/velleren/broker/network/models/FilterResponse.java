/*
 * Reply returning filtered products: an integer success code and a list of Item read from the JSON
 * key items.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class FilterResponse {
    private int success;
    private List<Item> items;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getSuccess() {
        return success;
    }

    public List<Item> getItems() {
        return items;
    }
}
