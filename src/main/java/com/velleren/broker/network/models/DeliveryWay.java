/*
 * An id and name pair that Gson fills from JSON, exposed through getters only.
 */
package com.velleren.broker.network.models;


public class DeliveryWay {
    private String id;
    private String name;

    public DeliveryWay() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
