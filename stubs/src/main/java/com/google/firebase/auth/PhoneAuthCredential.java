package com.google.firebase.auth;

/** Stand-in for Firebase's phone credential: a verification id and the code typed for it. */
public class PhoneAuthCredential {
    /**
     * Firebase's class has no public fields.
     */
    public final String verificationId;
    public final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
