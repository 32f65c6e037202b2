package c.e.c.r;

/** Stand-in for Firebase's phone credential: a verification id and the code typed for it. */
public class b0 {
    public final String verificationId;
    public final String smsCode;

    public b0(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public static b0 k0(String verificationId, String smsCode) {
        return new b0(verificationId, smsCode);
    }
}
