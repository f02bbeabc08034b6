package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's error for a wrong verification code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * Takes no error code, unlike Firebase's exception.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
