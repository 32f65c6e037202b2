package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Cloud Firestore (a server database that can't be had here): collections in memory. */
public class FirebaseFirestore {
    public static final FirebaseFirestore instance = new FirebaseFirestore();

    public final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        // Firebase's getInstance throws when no FirebaseApp is initialized, but this one needs
        // none.
        return instance;
    }

    /** The collection of that name, created on first use. */
    public synchronized CollectionReference collection(String name) {
        return collections.computeIfAbsent(name, key -> new CollectionReference());
    }
}
