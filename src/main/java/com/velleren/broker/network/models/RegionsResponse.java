/*
 * Holds the list of regions from a reply and its integer success flag. Setters allow building one
 * by hand, and the list is null when the regions key is missing.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class RegionsResponse {
    private int success;
    private List<Region> regions;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    public int getSuccess() {
        return success;
    }

    public List<Region> getRegions() {
        return regions;
    }
}
