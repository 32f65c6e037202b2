/*
 * Displays the activity_admin_get_data layout and adds no behavior of its own.
 */
package com.mimeria.cricketpredictionandtips;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class adminGetData extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_get_data);
    }
}
