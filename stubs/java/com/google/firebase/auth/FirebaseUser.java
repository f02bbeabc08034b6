package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's user: the one who signed in.
 */
public class FirebaseUser {
}
