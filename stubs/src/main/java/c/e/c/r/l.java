package c.e.c.r;

/** Stand-in for Firebase's invalid-credentials exception. */
public class l extends c.e.c.j {
    public l(String message) {
        super(message);
    }
}
