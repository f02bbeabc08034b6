/*
 * Request body that Gson serializes with the keys lang and phone.
 */
package com.velleren.broker.network.models;

public class CheckNumExistRequest {

    public CheckNumExistRequest(String lang, String phoneNumber) {
        this.lang = lang;
        this.phone = phoneNumber;
    }

    private String lang;
    private String phone;
}
