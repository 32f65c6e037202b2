package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stand-in for Firebase's phone-number verification (a sign-in service): instead of an SMS, the
 * code is written to the log under the tag "FirebaseAuth".
 */
public class PhoneAuthProvider {
    public static final SecureRandom random = new SecureRandom();

    /** Starts phone-number verification with the given options. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String number = options.phoneNumber;
        if (!number.matches("\\+[0-9]+")) {
            options.executor.execute(() -> options.callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect: " + number)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (options.auth.sentCodes) {
            options.auth.sentCodes.put(verificationId, code);
        }
        if (options.auth.instantlyVerified.contains(number)) {
            options.executor.execute(() -> options.callbacks.onVerificationCompleted(
                    new PhoneAuthCredential(verificationId, code)));
            return;
        }
        // Firebase sends an SMS, but this stub only logs the code. It also ignores the timeout and
        // the resend token, and never calls onCodeAutoRetrievalTimeOut.
        Log.i("FirebaseAuth", "SMS to " + number + ": verification code " + code);
        options.executor.execute(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Token to resend a verification code. */
    public static class ForceResendingToken implements Serializable {
    }

    /** Phone verification callbacks. */
    public abstract static class OnVerificationStateChangedCallbacks {
        /** The code was sent. */
        public abstract void onCodeSent(String verificationId, ForceResendingToken token);

        /** Verification completed without a typed code. */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        /** Verification failed. */
        public abstract void onVerificationFailed(FirebaseException e);
    }
}
