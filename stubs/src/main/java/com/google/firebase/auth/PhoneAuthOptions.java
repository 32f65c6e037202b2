package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's phone verification options. */
public class PhoneAuthOptions {
    public final FirebaseAuth auth;
    public final Long timeoutSeconds;
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;

    /**
     * The resend token, multi-factor and SMS-validation arguments are dropped, unlike Firebase's
     * options, which keep them.
     */
    public PhoneAuthOptions(FirebaseAuth auth, Long timeoutSeconds,
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Executor executor, String phoneNumber,
            Activity activity, Object resendToken, Object multiFactorSession, Object multiFactorInfo,
            boolean requireSmsValidation) {
        this.auth = auth;
        this.timeoutSeconds = timeoutSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }
}
