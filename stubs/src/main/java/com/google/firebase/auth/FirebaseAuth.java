package com.google.firebase.auth;

import c.e.c.r.b0;
import c.e.c.r.e_2;
import c.e.c.r.l;
import c.e.c.r.s;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service that can't be had here): phone sign-in against the
 * codes that c.e.a.c.a_2.T0 sent, kept in this process.
 */
public class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user, or null. */
    public s f;
    public final Object h_2 = new Object();
    /** The language code of the messages sent. */
    public String i_3;
    /** Each verification id and the code sent for it. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Numbers that are verified at once, with no code sent (instant verification). */
    public final Set<String> instantlyVerified = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Signs in with a phone credential when its code is the one sent for its verification id. */
    public Task<e_2> f(b0 credential) {
        String code;
        synchronized (sentCodes) {
            code = sentCodes.get(credential.verificationId);
        }
        if (code == null || !code.equals(credential.smsCode)) {
            return Tasks.forException(new l("The sms verification code is invalid"));
        }
        f = new s(UUID.randomUUID().toString());
        return Tasks.forResult(new e_2());
    }
}
