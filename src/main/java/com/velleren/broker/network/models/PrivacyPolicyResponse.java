/*
 * A response wrapper: success is an integer status, and the JSON data object is read into an
 * AboutObj.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyResponse {
    private int success;
    @SerializedName("data")
    private AboutObj privacyObj;

    public PrivacyPolicyResponse() {
    }

    public int getSuccess() {
        return success;
    }

    public AboutObj getPrivacyObj() {
        return privacyObj;
    }
}
