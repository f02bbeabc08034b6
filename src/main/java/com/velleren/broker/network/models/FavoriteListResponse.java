/*
 * Reply with an integer success code and the favourite products as full Item objects under the
 * JSON key items.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class FavoriteListResponse {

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
