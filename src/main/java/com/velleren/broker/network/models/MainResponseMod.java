/*
 * MainResponse subtype adding an offers value of any JSON shape; its Parcel constructor only
 * delegates to the parent.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;

import com.velleren.broker.network.responses.main.MainResponse;
import com.google.gson.annotations.SerializedName;

public class MainResponseMod extends MainResponse {
    @SerializedName("offers")
    private Object offers;

    protected MainResponseMod(Parcel in) {
        super(in);
    }




}
