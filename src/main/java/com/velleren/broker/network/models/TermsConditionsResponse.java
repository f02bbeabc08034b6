/*
 * Wraps a TermsObj read from the JSON key data rather than from the field name, together with the
 * integer success flag.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class TermsConditionsResponse {
    private int success;
    @SerializedName("data")
    private TermsObj termsObj;

    public int getSuccess() {
        return success;
    }


    public TermsObj getTermsObj() {
        return termsObj;
    }
}
