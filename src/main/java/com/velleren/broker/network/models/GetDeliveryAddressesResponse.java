/*
 * Reply with a success code and the client's saved addresses, binding the JSON key client_address
 * to a list of the database-side DeliveryAddress model.
 */
package com.velleren.broker.network.models;

import com.velleren.broker.db.models.DeliveryAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeliveryAddressesResponse {
    private int success;
    @SerializedName("client_address")
    private List<DeliveryAddress> deliveryAddresses;

    public int getSuccess() {
        return success;
    }

    public List<DeliveryAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }
}
