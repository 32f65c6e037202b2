package c.e.c.r;

/** Stand-in for Firebase's sign-in result. */
public class e_2 {
}
