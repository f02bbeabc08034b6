package com.velleren.broker.network.models;


public class PrivacyObj {
    private String content;

    public PrivacyObj() {
    }

    public String getContent() {
        return content;
    }
}
