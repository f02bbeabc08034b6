/*
 * Holds the list of trips from the travels key and the integer success flag. Setters let the
 * object be built by hand as well as by Gson.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class TravelResponse {

    private int success;
    private List<Trip> travels;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTravels(List<Trip> travels) {
        this.travels = travels;
    }

    public int getSuccess() {
        return success;
    }

    public List<Trip> getTravels() {
        return travels;
    }


}
