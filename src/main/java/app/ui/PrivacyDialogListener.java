/*
 * On click, shows a titleless, cancelable dialog built from R.layout.privacy whose close button
 * dismisses it, sized to wrap its content.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mimeria.cricketpredictionandtips.MainActivity;
import com.mimeria.cricketpredictionandtips.R;

public final class PrivacyDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
        // The size is applied after show(), once the window has been displayed with its defaults.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
