/*
 * Holds a list of items and the integer success flag of a reply. The items are read from the JSON
 * key companies, the same key ShopsResponse reads as shops. Only the element type decides how the
 * entries are mapped.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopItemsResponse {
    private int success;
    @SerializedName("companies")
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
