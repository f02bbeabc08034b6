/*
 * Holds the terms text and the conditions text of a terms reply as plain strings.
 */
package com.velleren.broker.network.models;

public class TermsObj {
    private String conditions;
    private String terms;

    public String getConditions() {
        return conditions;
    }

    public String getTerms() {
        return terms;
    }


}
