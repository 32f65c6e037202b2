package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase's invalid-credentials exception. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * Takes only a message; Firebase's class also takes an error code.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
