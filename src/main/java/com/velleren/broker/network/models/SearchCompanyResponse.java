/*
 * Holds the shops found by a company search, mapped from the companies key, along with the reply's
 * integer success flag.
 */
package com.velleren.broker.network.models;

import java.util.List;

public class SearchCompanyResponse {
    private int success;
    private List<Shop> companies;

    public int getSuccess() {
        return success;
    }

    public List<Shop> getCompanies() {
        return companies;
    }
}
