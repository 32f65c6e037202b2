package com.google.firebase.auth;

/** Stand-in for Firebase's user info of a sign-in provider. */
public interface UserInfo {
    /**
     * Firebase's UserInfo declares many more getters.
     */
    String getDisplayName();
}
