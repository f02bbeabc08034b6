/*
 * Holds one text field, content, which Gson fills from JSON.
 */
package com.velleren.broker.network.models;


public class AboutObj {
    private String content;

    public AboutObj() {
    }

    public String getContent() {
        return content;
    }
}
