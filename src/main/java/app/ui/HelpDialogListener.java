package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.mimeria.cricketpredictionandtips.MainActivity;
import com.mimeria.cricketpredictionandtips.R;

public final class HelpDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public HelpDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // A new dialog is built on every click.
        Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog);
        // Cancelable, so the back key closes it as well as the close button.
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = -2;
        layoutParams.height = -2;
        ((ImageButton) dialog.findViewById(R.id.close)).setOnClickListener(new CloseDialogListener(dialog));
        ((Button) dialog.findViewById(R.id.btn_call)).setOnClickListener(new CallDialogListener(mainActivity, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
