/*
 * A country with an id and a name. Gson fills travellingCount from the JSON key travelling_count
 * and keeps it as a string, not a number.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

public class CountryItem {
    private String id;
    private String name;
    @SerializedName("travelling_count")
    private String travellingCount;

    public CountryItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTravellingCount() {
        return travellingCount;
    }
}
