/*
 * Cart listing reply: an integer success code, the CartItem entries under items, and an item count
 * read from count_item.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponse {

    private int success;
    private List<CartItem> items;
    /**
     * The count arrives as a String, so it must be parsed before any arithmetic.
     */
    @SerializedName("count_item")
    private String countItem;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    public int getSuccess() {
        return success;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public String getCountItem() {
        return countItem;
    }
}
