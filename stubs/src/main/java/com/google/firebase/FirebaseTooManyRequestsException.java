package com.google.firebase;

/** Stand-in for Firebase's too-many-requests exception. */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
