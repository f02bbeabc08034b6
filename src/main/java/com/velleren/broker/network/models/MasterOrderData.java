/*
 * Mutable header record of an order: total, id, client and address ids, status, added and updated
 * dates, notes, payment method, promocode id and service tax, all strings bound from snake_case
 * JSON keys. The setters and getters just store and return values; nothing is parsed, validated or
 * cross-checked between fields.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class MasterOrderData {


    /**
     * total and id carry no annotation, so their JSON keys are the field names themselves.
     */
    private String total;
    private String id;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("status")
    private String status;
    @SerializedName("address_id")
    private String addressId;
    @SerializedName("date_added")
    private String dateAdded;
    /**
     * Dates stay as the raw text received; no format is assumed or checked here.
     */
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("notes")
    private String notes;
    @SerializedName("payment_method")
    private String paymentMethod;
    /**
     * Null when the JSON omits promocode_id, the same as for any other absent key.
     */
    @SerializedName("promocode_id")
    private String promocodeId;
    /**
     * Tax is text like total, so any calculation with it needs parsing first.
     */
    @SerializedName("service_tax")
    private String serviceTax;


    public void setTotal(String total) {
        this.total = total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public String getTotal() {
        return total;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getStatus() {
        return status;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getNotes() {
        return notes;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

}
