/*
 * Holds a login reply that Gson fills field by field: an int success code, a Client under the JSON
 * key "clinet", a message, and an address.
 */
package com.velleren.broker.network.responses.authenticaton;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {


    private int success;
    private Client clinet;
    String message;

    /**
     * Typed as Object, so Gson builds whatever JSON shape arrives here, such as a map, a list or a
     * string.
     */
    @SerializedName("clinet_address")
    private Object clientAddress;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setClinet(Client clinet) {
        this.clinet = clinet;
    }

    public void setClientAddress(Object clientAddress) {
        this.clientAddress = clientAddress;
    }

    public int getSuccess() {
        return success;
    }

    public Client getClinet() {
        return clinet;
    }

    public Object getClientAddress() {
        return clientAddress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
