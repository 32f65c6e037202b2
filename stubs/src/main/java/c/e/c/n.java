package c.e.c;

/** Stand-in for Firebase's too-many-requests exception. */
public class n extends j {
    public n(String message) {
        super(message);
    }
}
