/*
 * A registration reply with an integer success, a message, and the client read from the JSON key
 * clinet, spelled as written.
 */
package com.velleren.broker.network.responses.authenticaton;


public class RegisterResponse {
    private int success;
    private String message;
    private Client clinet;

    public RegisterResponse() {
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Client getClinet() {
        return clinet;
    }
}
