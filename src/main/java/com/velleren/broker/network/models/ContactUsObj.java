/*
 * Holds a type string and a value string, both filled by Gson from keys with the same names.
 */
package com.velleren.broker.network.models;


/**
 * One way to reach the shop: type is phone, web, facebook, instagram or twitter.
 */
public class ContactUsObj {
    private String type;
    private String value;

    public ContactUsObj() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
