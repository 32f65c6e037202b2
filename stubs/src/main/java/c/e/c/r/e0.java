package c.e.c.r;

/** Stand-in for Firebase's phone verification callbacks. */
public abstract class e0 {
    /** The code was sent. */
    public abstract void b(String verificationId, d0 token);

    /** Verification completed without a typed code. */
    public abstract void c(b0 credential);

    /** Verification failed. */
    public abstract void d(c.e.c.j e);
}
