/*
 * Click handler that opens WhatsApp's public send link for a fixed number with a preset greeting,
 * using ACTION_VIEW so any app that handles the link can take it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mimeria.cricketpredictionandtips.MainActivity;

public final class WhatsAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public WhatsAppListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The number and the text are appended without URL encoding, so the spaces and the "+"
        // reach Uri.parse as they are written.
        Uri uri = Uri.parse(new StringBuilder().append("https://api.whatsapp.com/send?phone=").append("+91 5550100199")
                .append("&text=Hello sir, I want match predictions and tips from you.").toString());
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
