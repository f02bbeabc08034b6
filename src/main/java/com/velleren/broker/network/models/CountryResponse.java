/*
 * Reply with an integer success code and a list of CountryItem read from the key countries; the
 * setters also allow filling it by hand.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class CountryResponse {
    private int success;
    private List<CountryItem> countries;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setCountries(List<CountryItem> countries) {
        this.countries = countries;
    }

    public int getSuccess() {
        return success;
    }

    public List<CountryItem> getCountries() {
        return countries;
    }
}
