/*
 * Reply to an address request: an integer success code, a message string, and the resulting
 * AddAddressItem read from the JSON key address.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class AddAddressResponse {

    private int success;
    private String message;
    /**
     * Binds the key address to this field; if the reply omits that key, the getter returns null.
     */
    @SerializedName("address")
    private AddAddressItem addAddressItem;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAddAddressItem(AddAddressItem addAddressItem) {
        this.addAddressItem = addAddressItem;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public AddAddressItem getAddAddressItem() {
        return addAddressItem;
    }
}
