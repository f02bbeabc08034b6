/*
 * Deserialized reply pairing an integer success flag with the AboutObj found under the JSON key
 * data.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class AboutResponse {
    private int success;
    @SerializedName("data")
    private AboutObj aboutObj;

    public int getSuccess() {
        return success;
    }
    public AboutObj getAboutObj() {
        return aboutObj;
    }
}
