/*
 * Failure callback for adding the user document; it ignores both the activity passed in and the
 * exception, so a failed write has no visible effect.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

import com.mimeria.cricketpredictionandtips.GetNumber;

public class SignUpFailureListener implements OnFailureListener {
    public SignUpFailureListener(GetNumber number) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
