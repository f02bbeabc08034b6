package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication's phone sign-in (the sign-in service is not rebuilt here):
 * signing in succeeds only with the code that PhoneAuthProvider sent for that verification; a
 * wrong code fails with FirebaseAuthInvalidCredentialsException.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * In this stub the task yields a FirebaseUser, not Firebase's AuthResult, and the code is
     * checked locally.
     */
    public Task<FirebaseUser> signInWithCredential(PhoneAuthCredential credential) {
        String phone = PhoneAuthProvider.getInstance().check(credential);
        if (phone == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        return Tasks.forResult(new FirebaseUser());
    }
}
