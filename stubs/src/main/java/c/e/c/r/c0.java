package c.e.c.r;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's phone verification options. */
public class c0 {
    public final FirebaseAuth auth;
    public final Long timeoutSeconds;
    public final e0 callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;

    public c0(FirebaseAuth auth, Long timeoutSeconds, e0 callbacks, Executor executor, String phoneNumber,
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
