/*
 * Body of a password update: the constructor sets all four fields, and with no getters Gson reads
 * them by reflection, sending clientId as "client_id".
 */
package com.velleren.broker.network.responses.authenticaton;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordRequest {
    private String lang;
    private String phone;
    private String password;
    @SerializedName("client_id")
    private String clientId;


    public UpdatePasswordRequest(String lang, String phone, String password, String clientId) {
        this.lang = lang;
        this.phone = phone;
        this.password = password;
        this.clientId = clientId;
    }
}
