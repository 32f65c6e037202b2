package app.ui;

import c.e.a.b.k.e_2;

import com.mimeria.cricketpredictionandtips.GetNumber;

public class SignUpFailureListener implements e_2 {
    public SignUpFailureListener(GetNumber number) {
    }

    /**
     * Receives the failure of the users write from PhoneSubmitListener and ignores it.
     */
    @Override
    public void b(Exception e) {
    }
}
