/*
 * Holds one order address as Gson maps it from JSON, with every part kept as a string and a plain
 * setter and getter for each field. Two fields take their JSON keys from annotations, and the rest
 * match their field names. Nothing is checked or parsed here, so a field stays null when its key
 * is missing from the reply.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class OrderAddress {
    private String id;
        /**
         * Filled from the JSON key client_id rather than from the field name. Renaming the field
         * keeps the mapping, but changing the annotation breaks it.
         */
        @SerializedName("client_id")
    private String clientId;
    private String note;
    /**
     * Stored as a string like every other field here. This class does no numeric parsing, so
     * callers convert it if they need a number.
     */
    private String lat;
    /**
     * Read from flat_number. getFlatNum and setFlatNum work on this field under its shorter name.
     */
    @SerializedName("flat_number")
    private String flatNum;
    private String block;
    private String lang;
    private String building;
    private String region;
    private String date;
    private String road;

    public void setId(String id) {
        this.id = id;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getNote() {
        return note;
    }

    public String getLat() {
        return lat;
    }

    public String getFlatNum() {
        return flatNum;
    }

    public String getBlock() {
        return block;
    }

    public String getLang() {
        return lang;
    }

    public String getBuilding() {
        return building;
    }

    public String getRegion() {
        return region;
    }

    public String getDate() {
        return date;
    }

    public String getRoad() {
        return road;
    }


}
