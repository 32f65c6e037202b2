package app.ui;

import c.e.a.b.k.f_2;

import com.mimeria.cricketpredictionandtips.GetNumber;

public class SignUpSuccessListener implements f_2 {
    public SignUpSuccessListener(GetNumber number) {
    }

    /**
     * Receives the result of the users write from PhoneSubmitListener and ignores it.
     */
    @Override
    public void e(Object result) {
    }
}
