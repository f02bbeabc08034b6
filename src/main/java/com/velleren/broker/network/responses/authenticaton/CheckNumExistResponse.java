/*
 * Gson fills this holder from a JSON reply. It holds an int success flag and the client id read
 * from "client_id".
 */
package com.velleren.broker.network.responses.authenticaton;

import com.google.gson.annotations.SerializedName;

public class CheckNumExistResponse {

    private int success;
    @SerializedName("client_id")
    private String clientId;


    public int getSuccess() {
        return success;
    }

    public String getClientId() {
        return clientId;
    }





}
