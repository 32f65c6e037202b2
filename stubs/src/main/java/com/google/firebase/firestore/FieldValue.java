package com.google.firebase.firestore;

/** Stand-in for Firestore's field value. */
public abstract class FieldValue {
    /** The marker that the write replaces by the time of the write. */
    public static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
    };

    /**
     * Firebase's class also has delete and increment.
     */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
