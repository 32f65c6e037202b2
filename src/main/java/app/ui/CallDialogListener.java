/*
 * Click handler that dismisses its dialog and then opens the phone dialer with a fixed number
 * through ACTION_DIAL, which only fills in the number and leaves placing the call to the user.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mimeria.cricketpredictionandtips.MainActivity;

public final class CallDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100199")));
    }

    public CallDialogListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
