/*
 * Runs the home screen. It forces light mode, inflates the home layout, gives each image button a
 * click listener from app.ui, and makes the text button open a share chooser with a plain-text
 * message. The options menu comes from R.menu.menu. SignOut is a menu click handler that wipes the
 * app's private preferences and replaces this screen with Register.
 */
package com.mimeria.cricketpredictionandtips;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.ui.DialListener;
import app.ui.HelpDialogListener;
import app.ui.PrivacyDialogListener;
import app.ui.WhatsAppListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class MainActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    public MainActivity() {
    }

    /**
     * The MenuItem parameter matches the signature Android expects for a menu item's onClick
     * handler. Clearing the preferences file named after the app removes every key in it,
     * including the registration flag that Register stores.
     */
    public void SignOut(MenuItem item) {
        SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.clear();
        // apply writes to disk in the background, so the next screen starts without waiting for
        // the write.
        edit.apply();
        startActivity( new Intent( MainActivity.this, Register.class));
        // Finishing here keeps Back from returning to the home screen after signing out.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is inflated with the light theme already in
        // force.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_main);

        ImageButton whatsApp = findViewById(R.id.button4);
        ImageButton dialNum = findViewById(R.id.button5);
        ImageButton legalPrivacy = findViewById(R.id.button6);
        ImageButton helpSection = findViewById(R.id.button7);
        Button shareAppButton = findViewById(R.id.button8);
        getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#3F51B5"));

        // Share App with Friends Button
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with a text/plain type lets any app that accepts shared text receive
                // it; the same message is used as both subject and body, and createChooser makes
                // the picker appear every time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Please download Prediction app from the link ";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });

        whatsApp.setOnClickListener(new WhatsAppListener(this));

        dialNum.setOnClickListener(new DialListener(this));

        helpSection.setOnClickListener(new HelpDialogListener(this));

        legalPrivacy.setOnClickListener(new PrivacyDialogListener(this));


    }
    // Menu Options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }
}
