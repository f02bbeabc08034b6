package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's error for a wrong verification code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
