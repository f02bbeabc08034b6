/*
 * One favourite entry linking a client to an item, bound from the keys fav_id, client_id and
 * item_id.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class FavProduct {
    /**
     * Mapped as an int, so a missing fav_id deserializes to 0, while the two String ids become
     * null.
     */
    @SerializedName("fav_id")
    private int favId;

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("item_id")
    private String itemId;

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getFavId() {
        return favId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getItemId() {
        return itemId;
    }
}
