package c.e.c.r;

import java.util.Collections;
import java.util.List;

/** Stand-in for Firebase's signed-in user: a phone sign-in gives a uid alone. */
public class s {
    public final String uid;

    public s(String uid) {
        this.uid = uid;
    }

    /** The display name. */
    public String Q() {
        return null;
    }

    /** The email. */
    public String i0() {
        return null;
    }

    public String k0() {
        return uid;
    }

    /** The sign-in providers' user infos. */
    public List<j0> m0() {
        return Collections.emptyList();
    }
}
