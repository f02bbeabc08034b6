/*
 * Reply holding an integer success code and the list of ContactUsObj entries found under the JSON
 * key contact.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUsResponse {
    private int success;
    @SerializedName("contact")
    private List<ContactUsObj> contact;

    public int getSuccess() {
        return success;
    }


    public List<ContactUsObj> getContact() {
        return contact;
    }
}
