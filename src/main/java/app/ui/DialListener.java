/*
 * Click handler that opens the dialer with a fixed number filled in; ACTION_DIAL does not place
 * the call, so no call permission is involved.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mimeria.cricketpredictionandtips.MainActivity;

public final class DialListener implements View.OnClickListener {
    public final MainActivity activity;

    public DialListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100199")));
    }
}
