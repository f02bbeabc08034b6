/*
 * Wraps one id so that Gson writes it as an object with an id.
 */
package com.velleren.broker.network.models;

/**
 * One shown item's id, sent in the items list of a filter or sort request.
 */
public class FilterId {
    private String id;

    public FilterId(String id) {
        this.id = id;
    }
}
