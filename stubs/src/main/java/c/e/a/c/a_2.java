package c.e.a.c;

import android.util.Log;

import c.e.c.r.b0;
import c.e.c.r.c0;
import c.e.c.r.d0;
import c.e.c.r.l;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stand-in for Firebase's phone-number verification (a sign-in service): instead of an SMS, the
 * code is written to the log under the tag "FirebaseAuth".
 */
public class a_2 {
    public static final SecureRandom random = new SecureRandom();

    /** Starts phone-number verification with the given options. */
    public static void T0(c0 options) {
        String number = options.phoneNumber;
        if (!number.matches("\\+[0-9]+")) {
            options.executor.execute(() -> options.callbacks.d(
                    new l("The format of the phone number provided is incorrect: " + number)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (options.auth.sentCodes) {
            options.auth.sentCodes.put(verificationId, code);
        }
        if (options.auth.instantlyVerified.contains(number)) {
            options.executor.execute(() -> options.callbacks.c(new b0(verificationId, code)));
            return;
        }
        Log.i("FirebaseAuth", "SMS to " + number + ": verification code " + code);
        options.executor.execute(() -> options.callbacks.b(verificationId, new d0()));
    }
}
