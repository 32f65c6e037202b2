package c.e.c.r;

import java.io.Serializable;

/** Stand-in for Firebase's token to resend a verification code. */
public class d0 implements Serializable {
}
