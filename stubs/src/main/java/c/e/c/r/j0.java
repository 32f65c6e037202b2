package c.e.c.r;

/** Stand-in for Firebase's user info of a sign-in provider. */
public interface j0 {
    /** The display name. */
    String Q();
}
