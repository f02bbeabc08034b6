/*
 * Another id and name pair filled by Gson, exposed through getters only.
 */
package com.velleren.broker.network.models;


public class PaymentMethod {
    private String id;
    private String name;

    public PaymentMethod() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
