/*
 * Order payload holding the addresses as a raw JsonObject under address, the details under
 * detials_data and a MasterOrderData under master_data.
 */
package com.velleren.broker.network.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LoginOrder {

    @SerializedName("address")
    private JsonObject addresses;
    /**
     * Typed as Object so that any JSON shape can bind here. The setter accepts only Details, but
     * the getter returns Object, so callers must cast.
     */
    @SerializedName("detials_data")
    private Object detailsOrderData;
    @SerializedName("master_data")
    private MasterOrderData masterOrderData;

    public void setAddresses(JsonObject addresses) {
        this.addresses = addresses;
    }

    public void setDetailsOrderData(Details detailsOrderData) {
        this.detailsOrderData = detailsOrderData;
    }

    public void setMasterOrderData(MasterOrderData masterOrderData) {
        this.masterOrderData = masterOrderData;
    }

    public Object getDetailsOrderData() {
        return detailsOrderData;
    }


    public JsonObject getAddresses() {
        return addresses;
    }

    public MasterOrderData getMasterOrderData() {
        return masterOrderData;
    }
}
