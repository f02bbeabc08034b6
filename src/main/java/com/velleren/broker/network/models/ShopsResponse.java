/*
 * Holds the shops of a reply, read from the companies key into a list of Shop, together with the
 * integer success flag. Setters let callers fill one by hand.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopsResponse {
    private int success;
    @SerializedName("companies")
    private List<Shop> shops;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }

    public int getSuccess() {
        return success;
    }

    public List<Shop> getShops() {
        return shops;
    }


}
