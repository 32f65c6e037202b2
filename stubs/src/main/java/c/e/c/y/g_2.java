package c.e.c.y;

/** Stand-in for Firestore's field value. */
public abstract class g_2 {
    /** The marker that the write replaces by the time of the write. */
    public static final e_2 a = new e_2();

    public static final class e_2 extends g_2 {
    }
}
