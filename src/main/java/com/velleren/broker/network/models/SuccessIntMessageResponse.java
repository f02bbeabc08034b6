/*
 * Carries the integer success flag and the message text of a reply that returns no other data.
 */
package com.velleren.broker.network.models;

public class SuccessIntMessageResponse {
    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }

}
