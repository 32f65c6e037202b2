/*
 * Success callback for adding the user document; it ignores both the activity passed in and the
 * result, so a completed write has no visible effect.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import com.mimeria.cricketpredictionandtips.GetNumber;

public class SignUpSuccessListener implements OnSuccessListener {
    public SignUpSuccessListener(GetNumber number) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
