package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service that can't be had here): phone sign-in against the
 * codes that PhoneAuthProvider.verifyPhoneNumber sent, kept in this process.
 */
public class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user, or null. */
    public FirebaseUser currentUser;
    public final Object languageCodeLock = new Object();
    /** The language code of the messages sent. */
    public String languageCode;
    /** Each verification id and the code sent for it. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Numbers that are verified at once, with no code sent (instant verification). */
    public final Set<String> instantlyVerified = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in with a phone credential when its code is the one sent for its verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        // Unlike Firebase, which checks the credential with its servers and finishes later, this
        // code compares against sentCodes in memory and returns a task that is already complete.
        String code;
        synchronized (sentCodes) {
            code = sentCodes.get(credential.verificationId);
        }
        if (code == null || !code.equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The sms verification code is invalid"));
        }
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(new AuthResult());
    }
}
