package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

/** Stand-in for Firebase's signed-in user: a phone sign-in gives a uid alone. */
public class FirebaseUser {
    public final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getUid() {
        return uid;
    }

    /** The sign-in providers' user infos. */
    public List<UserInfo> getProviderData() {
        // Always empty here; Firebase lists a UserInfo for each linked provider.
        return Collections.emptyList();
    }
}
