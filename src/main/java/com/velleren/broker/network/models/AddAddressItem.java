/*
 * Mutable address record exchanged as JSON, with every value held as a String and plain setters
 * and getters that store and return it unchanged. Gson binds fields by name, and the annotations
 * map the keys client_id, id and flat_number.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class AddAddressItem {
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("id")
    private String id;
    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    private String date;
    private String region;
    private String building;
    private String lang;
    private String block;
    /**
     * Renaming the Java field leaves the JSON key flat_number intact because the annotation pins
     * it.
     */
    @SerializedName("flat_number")
    private String flatNum;
    /**
     * The coordinate is text, so turning lat into a number is up to whoever reads it.
     */
    private String lat;
    /**
     * Null when the JSON has no note key, like any unset field here.
     */
    private String note;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getClientId() {
        return clientId;
    }

    public String getId() {
        return id;
    }
    public String getDate() {
        return date;
    }
    public String getRegion() {
        return region;
    }

    public String getBuilding() {
        return building;
    }

    public String getLang() {
        return lang;
    }

    public String getBlock() {
        return block;
    }

    public String getFlatNum() {
        return flatNum;
    }

    public String getLat() {
        return lat;
    }

    public String getNote() {
        return note;
    }
}
