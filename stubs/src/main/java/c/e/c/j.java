package c.e.c;

/** Stand-in for Firebase's exception. */
public class j extends Exception {
    public j(String message) {
        super(message);
    }
}
