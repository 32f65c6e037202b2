/*
 * Shows the phone-entry screen and wires its done button to a PhoneSubmitListener, passing it the
 * activity, the phone field and a date-and-time string that is captured once when the screen is
 * created.
 */
package com.mimeria.cricketpredictionandtips;

import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.ui.PhoneSubmitListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetNumber extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_number);
        Button buttonDone = findViewById(R.id.button3);
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        // The day is two digits, the month an abbreviated name and the year four digits, using the
        // device's locale.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        SimpleDateFormat simpleTime = new SimpleDateFormat("", Locale.getDefault());
        // The stamp is fixed at creation, so a submit made later still carries the moment this
        // screen opened; the two parts are joined by two spaces.
        String nowTimeAndDate = simpleDate.format(currentTime) + "  " + simpleTime.format(currentTime);
        EditText editText = findViewById(R.id.editTextPhone);
        buttonDone.setOnClickListener(new PhoneSubmitListener(this, editText, nowTimeAndDate));
    }
}
